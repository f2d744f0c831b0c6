/*
 * Plays both sides of one connect handshake through byte arrays, with no socket involved. The
 * client's record is serialized first. The broker unserializes it and builds its reply from it,
 * and the client then reads that reply. Finally it prints the broker's product version next to the
 * local provider version. The steps must run in this order because the broker's reply is built
 * from the client record it received.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;

import progress.message.jimpl.ConnectionMetaData;
import progress.message.util.VersionData;
import progress.message.zclient.BrokerConnectParms;
import progress.message.zclient.ClientConnectParms;

/**
 * One connect handshake in memory: the client sends its record, the broker answers, the client
 * reads the reply.
 */
public class ConnectExample
{
    public static void main(String[] args) throws Exception
    {
        // Client: FC monitor interval -1 leaves the choice to the broker.
        ByteArrayOutputStream toBroker = new ByteArrayOutputStream();
        new ClientConnectParms(65536, 30000, 0, 0, -1).serialize(toBroker);

        // Broker: reads the client's record and answers with a default interval of 30.
        ClientConnectParms ccp = ClientConnectParms.unserialize(new ByteArrayInputStream(toBroker.toByteArray()));
        ByteArrayOutputStream toClient = new ByteArrayOutputStream();
        // The client sent -1, so the reply's client FC monitor interval becomes this default of
        // 30.
        new BrokerConnectParms(131072, false, false, ccp, 30, false).serialize(toClient);

        // Client: reads the reply.
        DataInput in = new DataInputStream(new ByteArrayInputStream(toClient.toByteArray()));
        BrokerConnectParms reply = BrokerConnectParms.unserialize(in);
        VersionData peer = reply.getProductVersion();
        System.out.println("Broker reply: " + reply);
        System.out.println("Broker product: " + peer.getMajorVersion() + "." + peer.getMinorVersion() + "."
            + peer.getPointVersion() + " build " + peer.getBuildNumber());
        System.out.println("Provider version: " + new ConnectionMetaData().getProviderVersion());
    }
}
