/*
 * Round-trips client and broker connect records through byte arrays and checks that each field
 * survives. It also checks that length() predicts the serialized size, and how the layout shrinks
 * for older record versions. The bytes helpers serialize a record, and dataIn lets each test read
 * the same bytes through both unserialize overloads, InputStream and DataInput. The older-version
 * tests show which fields fall back to defaults when they are absent: a null product version, no
 * FC-event support and a monitor interval of -999.
 */
package progress.message.zclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

import progress.message.util.VersionData;

public class ConnectParmsTest
{
    private static byte[] bytes(ClientConnectParms ccp) throws IOException
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ccp.serialize(os);
        return os.toByteArray();
    }

    private static byte[] bytes(BrokerConnectParms bcp) throws IOException
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bcp.serialize(os);
        return os.toByteArray();
    }

    /**
     * Wraps the bytes in a DataInputStream so tests reach the DataInput overload of unserialize
     * instead of the InputStream one.
     */
    private static DataInput dataIn(byte[] b)
    {
        return new DataInputStream(new ByteArrayInputStream(b));
    }

    @Test
    public void clientRecordRoundTripThroughEachReader() throws IOException
    {
        ClientConnectParms ccp = new ClientConnectParms(1000, 2000, 7, 8, 15);
        byte[] b = bytes(ccp);
        // length() must equal the bytes actually written, so a change to serialize that is not
        // mirrored in length() fails here.
        assertEquals(b.length, ccp.length());
        assertEquals(ccp.toString(), ClientConnectParms.unserialize(new ByteArrayInputStream(b)).toString());
        assertEquals(ccp.toString(), ClientConnectParms.unserialize(dataIn(b)).toString());

        // Setting the clone's resume socket id must leave the original at 7, so the clone holds
        // its own field values.
        ClientConnectParms copy = (ClientConnectParms) ccp.clone();
        copy.setResumeSocketId(99);
        assertEquals(7, ccp.getResumeSocketId());
        assertEquals(ccp.getClientResumeSeqNr(), copy.getClientResumeSeqNr());
    }

    @Test
    public void brokerReplyBuiltFromClientRecordRoundTrip() throws IOException
    {
        BrokerConnectParms bcp = new BrokerConnectParms(5000, true, false, new ClientConnectParms(1000, 2000, 7, 8, -1), 30, true);
        byte[] b = bytes(bcp);
        assertEquals(b.length, bcp.length());

        BrokerConnectParms viaStream = BrokerConnectParms.unserialize(new ByteArrayInputStream(b));
        BrokerConnectParms viaData = BrokerConnectParms.unserialize(dataIn(b));
        assertEquals(bcp.toString(), viaStream.toString());
        assertEquals(bcp.toString(), viaData.toString());
        // Serializing what was read must reproduce the same bytes, so a round trip loses and
        // reorders no field.
        assertArrayEquals(b, bytes(viaStream));
        assertArrayEquals(b, bytes(viaData));
        assertTrue(viaStream.supportsBrokerFcEvents());
        assertTrue(viaStream.isEnterpriseEdition());
        assertTrue(viaStream.getFaultTolerantBroker());
        assertEquals(30, viaStream.getClientFCMonitorInterval());
    }

    @Test
    public void productVersionReadFromReceivedRecords() throws IOException
    {
        ClientConnectParms ccp = new ClientConnectParms(1000, 2000, 7, 8, 15);
        VersionData client = ClientConnectParms.unserialize(dataIn(bytes(ccp))).getProductVersion();
        VersionData broker = BrokerConnectParms.unserialize(dataIn(bytes(new BrokerConnectParms(5000, false, false, ccp, 30, false)))).getProductVersion();
        for (VersionData v : Arrays.asList(client, broker))
        {
            assertNotEquals("", v.getName());
            assertEquals(12, v.getMajorVersion());
            assertEquals(0, v.getMinorVersion());
            assertEquals(3, v.getPointVersion());
            assertEquals(409, v.getBuildNumber());
        }
    }

    @Test
    public void clientRecordLoweredToVersion1KeepsDefaults() throws IOException
    {
        ClientConnectParms ccp = new ClientConnectParms(1000, 2000, 7, 8, 15);
        // Lowering the version before serializing writes the older layout. The resume sequence
        // number 8 still survives, so it belongs to the version 1 fields.
        ccp.setVersion((short) 1);
        ClientConnectParms read = ClientConnectParms.unserialize(new ByteArrayInputStream(bytes(ccp)));
        assertEquals(1, read.getVersion());
        assertEquals(8, read.getClientResumeSeqNr());
        assertNull(read.getProductVersion());
        assertFalse(read.supportsBrokerFcEvents());
        assertEquals(-999, read.getClientFCMonitorInterval());
    }

    @Test
    public void brokerReplyToVersion2ClientIsWrittenAtVersion2() throws IOException
    {
        ClientConnectParms ccp = new ClientConnectParms(1000, 2000, 7, 8, 15);
        ccp.setVersion((short) 2);
        // The reply is written at the client's record version, so its first short is 2. Enterprise
        // edition and the monitor interval read back as false and -999 even though true and 30
        // were passed.
        byte[] b = bytes(new BrokerConnectParms(5000, false, false, ccp, 30, true));
        assertEquals(2, dataIn(b).readShort());
        BrokerConnectParms read = BrokerConnectParms.unserialize(dataIn(b));
        assertEquals(12, read.getProductVersion().getMajorVersion());
        assertFalse(read.isEnterpriseEdition());
        assertEquals(-999, read.getClientFCMonitorInterval());
    }

    @Test
    public void monitorIntervalMinusOneBecomesDefaultOthersKept()
    {
        // Only -1 is replaced by the default of 30; any other client interval, here 10, is passed
        // through unchanged.
        assertEquals(30, new BrokerConnectParms(0, false, false, new ClientConnectParms(0, 0, 0, 0, -1), 30, false).getClientFCMonitorInterval());
        assertEquals(10, new BrokerConnectParms(0, false, false, new ClientConnectParms(0, 0, 0, 0, 10), 30, false).getClientFCMonitorInterval());
    }

    @Test
    public void noClientRecordGivesVersion0Layout() throws IOException
    {
        // With no client record the broker writes an 11-byte version 0 layout. The NPRepl upgrade
        // flag passed as true reads back false, and no product version is present.
        byte[] b = bytes(new BrokerConnectParms(5000, true, true, null, 30, false));
        assertEquals(11, b.length);
        BrokerConnectParms read = BrokerConnectParms.unserialize(new ByteArrayInputStream(b));
        assertTrue(read.getFaultTolerantBroker());
        assertFalse(read.getNPReplUpgrade());
        assertEquals(5000, read.getBrokerTransactionBufferSize());
        assertNull(read.getProductVersion());
    }

    @Test(expected = EOFException.class)
    public void truncatedRecordThrowsEOF() throws IOException
    {
        // Dropping the last byte makes the reader hit the end of the stream, which surfaces as
        // EOFException rather than as default values.
        byte[] b = bytes(new ClientConnectParms(1000, 2000, 7, 8, 15));
        ClientConnectParms.unserialize(new ByteArrayInputStream(Arrays.copyOf(b, b.length - 1)));
    }
}
