/*
 * Counts wire bytes per char: 1 for 0x0001-0x007F, 3 above 0x07FF, otherwise 2, so the NUL char
 * takes 2. For example, "aé€" gives 2+1+2+3 = 8.
 */
package progress.message.util;

public final class StringUtil
{
    /**
     * Bytes that DataOutput.writeUTF puts on the wire for s, its 2-byte length prefix included.
     */
    public static int lengthUTF(String s)
    {
        int length = 2;
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c >= 0x0001 && c <= 0x007F)
                length += 1;
            else if (c > 0x07FF)
                length += 3;
            else
                length += 2;
        }
        return length;
    }
}
