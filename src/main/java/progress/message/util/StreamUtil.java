/*
 * Static helpers that write or read one big-endian record field on a raw stream, wrapping it in a
 * fresh DataOutputStream or DataInputStream on each call. Neither wrapper buffers, so every byte
 * goes straight to or comes straight from the underlying stream. Consecutive calls on one stream
 * therefore stay in step, and a field written with writeX reads back with the matching readX in
 * the same order.
 */
package progress.message.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes and reads record fields in java.io.DataOutput's byte layout, so a record written here can
 * be read through a DataInput too. A stream that ends early throws EOFException.
 */
public final class StreamUtil
{
    public static void writeShort(short value, OutputStream os) throws IOException
    {
        new DataOutputStream(os).writeShort(value);
    }

    public static void writeLong(long value, OutputStream os) throws IOException
    {
        new DataOutputStream(os).writeLong(value);
    }

    public static void writeInt(int value, OutputStream os) throws IOException
    {
        new DataOutputStream(os).writeInt(value);
    }

    public static void writeByte(byte value, OutputStream os) throws IOException
    {
        new DataOutputStream(os).writeByte(value);
    }

    public static void writeBoolean(boolean value, OutputStream os) throws IOException
    {
        new DataOutputStream(os).writeBoolean(value);
    }

    public static void writeUTF(String value, OutputStream os) throws IOException
    {
        // Writes a 2-byte length and then the modified UTF-8 bytes, which StringUtil.lengthUTF
        // counts. A string that encodes to more than 65535 bytes throws UTFDataFormatException.
        new DataOutputStream(os).writeUTF(value);
    }

    public static short readShort(InputStream in) throws IOException
    {
        return new DataInputStream(in).readShort();
    }

    public static long readLong(InputStream in) throws IOException
    {
        return new DataInputStream(in).readLong();
    }

    public static int readInt(InputStream in) throws IOException
    {
        return new DataInputStream(in).readInt();
    }

    public static byte readByte(InputStream in) throws IOException
    {
        return new DataInputStream(in).readByte();
    }

    public static boolean readBoolean(InputStream in) throws IOException
    {
        return new DataInputStream(in).readBoolean();
    }

    public static String readUTF(InputStream in) throws IOException
    {
        return new DataInputStream(in).readUTF();
    }
}
