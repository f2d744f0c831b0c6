/*
 * Holds the connect parameters a broker sends back to a client: transaction buffer size,
 * fault-tolerance and replication bits, the broker's product name and version, feature flags and
 * the client flow-control monitor interval. The constructor picks a wire version no higher than
 * the client's. serialize, both unserialize overloads and length must agree on the field order:
 * version, buffer size and bit byte first, then name and version numbers from version 2, flags
 * from 3 and the monitor interval from 4. Fields that a lower version does not carry keep their
 * defaults after reading.
 */
package progress.message.zclient;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import progress.message.util.StreamUtil;
import progress.message.util.StringUtil;
import progress.message.util.VersionData;

public final class BrokerConnectParms
{
    /**
     * This is the highest wire layout this class writes, and the constructor never picks a higher
     * one.
     */
    private static final byte CURRENT_VERSION = 4;
    
    private short m_version;
    private long m_brokerTransactionBufferSize;
    /**
     * NP_REPL_MASK backs getNPReplUpgrade and BROKER_FT_MASK backs getFaultTolerantBroker; a
     * version 0 record carries only the fault-tolerant bit, as a boolean.
     */
    private byte  m_bitField1 = 0;

    private static final byte NP_REPL_MASK = 0x01;
    private static final byte BROKER_FT_MASK = 0x02;
    
    private String m_name;
    private short m_majorVersion;
    private byte m_minorVersion;
    private byte m_pointVersion;
    private int m_buildNumber;

    /**
     * Holds the bits BROKER_FC_EVENTS_MASK and BROKER_IS_ENTERPRISE_MASK, which are sent only from
     * version 3.
     */
    private short m_flags;
    public static final short BROKER_FC_EVENTS_MASK = 0x0001;
    public static final short BROKER_IS_ENTERPRISE_MASK = 0x0002;
    

    /**
     * The -999 default stays when no client parameters are given or when a record below version 4
     * is read.
     */
    private int m_clientFCMonitorInterval = -999;


    public BrokerConnectParms() {}

    
    public BrokerConnectParms(
        long brokerTransactionBufferSize, 
        boolean faultTolerantBroker, 
        boolean npReplUpgrade, 
        ClientConnectParms ccp, 
        int clientDefaultFCMonitorInterval,
        boolean isEnterprise)
    {
        m_brokerTransactionBufferSize = brokerTransactionBufferSize;
        
        // Takes the client's version when it is lower, else CURRENT_VERSION. For example, a client
        // at version 2 yields 2, so flags and the monitor interval are set here but never
        // serialized. A null ccp gives version 0, the layout that carries only a boolean.
        if (ccp == null)
            m_version = 0;
        else if (ccp.getVersion() < CURRENT_VERSION)
            m_version = ccp.getVersion();
        else
            m_version = CURRENT_VERSION;

        if (npReplUpgrade)
            m_bitField1 |= NP_REPL_MASK;
        if (faultTolerantBroker)
            m_bitField1 |= BROKER_FT_MASK;
            
        m_name = "SonicMQ/Java";
        m_majorVersion = Version.MAJOR_VERSION;
        m_minorVersion = Version.MINOR_VERSION;
        m_pointVersion = Version.POINT_VERSION;
        m_buildNumber = Version.BUILD_NUMBER;

        if (isEnterprise)
            m_flags |= BROKER_IS_ENTERPRISE_MASK;

        if (ccp != null)
        {
            if (ccp.supportsBrokerFcEvents())
                m_flags |= BROKER_FC_EVENTS_MASK;

            //Take the client-broker configured value, if
            //it exists. Otherwise use client's default.
            
            m_clientFCMonitorInterval = ccp.getClientFCMonitorInterval();
            // A client value of -1 means none was configured, so the broker's default is used; any
            // other value, -999 included, is kept as is.
            m_clientFCMonitorInterval =
                (m_clientFCMonitorInterval == -1
                    ? clientDefaultFCMonitorInterval
                    : m_clientFCMonitorInterval);
        }
    }


    public long getBrokerTransactionBufferSize() { return m_brokerTransactionBufferSize; }
    public final boolean getFaultTolerantBroker() { return (m_bitField1 & BROKER_FT_MASK) > 0; }
    public boolean getNPReplUpgrade() { return (m_bitField1 & NP_REPL_MASK) > 0; }

    public boolean supportsBrokerFcEvents() { return (m_flags & BROKER_FC_EVENTS_MASK) > 0; }
    
    public boolean isEnterpriseEdition() { return (m_flags & BROKER_IS_ENTERPRISE_MASK) > 0; }
    
    public int getClientFCMonitorInterval() { return m_clientFCMonitorInterval; }

    /**
     * Reads the layout that serialize writes, gating each group on the version read first. A
     * version 0 record has its boolean turned into the fault-tolerant bit, and every other bit
     * stays 0.
     */
    public static BrokerConnectParms unserialize(DataInput in) throws IOException 
    {
        BrokerConnectParms parms = new BrokerConnectParms();

        short version = in.readShort();
        parms.m_version = version;

        parms.m_brokerTransactionBufferSize = in.readLong();

        if (version >= 1)
        {
            parms.m_bitField1 = in.readByte();
        }
        else
        {
            // convert old fault tolerant boolean 
            if (in.readBoolean())
                parms.m_bitField1 |= BROKER_FT_MASK;
        }

        if (version >= 2)
        {
            parms.m_name = in.readUTF();
            parms.m_majorVersion = in.readShort();
            parms.m_minorVersion = in.readByte();
            parms.m_pointVersion = in.readByte();
            parms.m_buildNumber = in.readInt();
        }

        if (version >= 3)
        {
            parms.m_flags = in.readShort();
        }

        if (version >= 4)
        {
            parms.m_clientFCMonitorInterval = in.readInt();
        }

        return parms;
    }

    /**
     * Writes fields in the same order the unserialize methods read them and skips groups newer
     * than m_version. A null name is written as an empty string, so readers always get a string.
     */
    public void serialize(OutputStream os) throws IOException 
    {
        StreamUtil.writeShort(m_version, os);
        StreamUtil.writeLong(m_brokerTransactionBufferSize, os);

        if (m_version >= 1)
        {
            StreamUtil.writeByte(m_bitField1, os);
        }
        else 
        {
            // convert to faultTolerantBroker boolean 
            StreamUtil.writeBoolean(this.getFaultTolerantBroker(), os);
        }

        if (m_version >= 2)
        {
            if (m_name == null) StreamUtil.writeUTF("", os);
            else StreamUtil.writeUTF(m_name, os);
            StreamUtil.writeShort(m_majorVersion, os);
            StreamUtil.writeByte(m_minorVersion, os);
            StreamUtil.writeByte(m_pointVersion, os);
            StreamUtil.writeInt(m_buildNumber, os);
        }

        if (m_version >= 3)
        {
            StreamUtil.writeShort(m_flags, os);
        }

        if (m_version >= 4)
        {
            StreamUtil.writeInt(m_clientFCMonitorInterval, os);
        }
    }

    /**
     * Reads the same layout as the DataInput overload, but through StreamUtil from a raw stream;
     * the two must change together with serialize.
     */
    public static BrokerConnectParms unserialize(InputStream in) throws IOException 
    {
        BrokerConnectParms parms = new BrokerConnectParms();

        short version = StreamUtil.readShort(in);
        parms.m_version = version;

        parms.m_brokerTransactionBufferSize = StreamUtil.readLong(in);
        if (version >= 1)
        {
            parms.m_bitField1 = StreamUtil.readByte(in);
        }
        else
        {
            // convert old fault tolerant boolean 
            if (StreamUtil.readBoolean(in))
                parms.m_bitField1 |= BROKER_FT_MASK;
        }

        if (version >= 2)
        {
            parms.m_name = StreamUtil.readUTF(in);
            parms.m_majorVersion = StreamUtil.readShort(in);
            parms.m_minorVersion = StreamUtil.readByte(in);
            parms.m_pointVersion = StreamUtil.readByte(in);
            parms.m_buildNumber = StreamUtil.readInt(in);
        }

        if (version >= 3)
        {
            parms.m_flags = StreamUtil.readShort(in);
        }
        if (version >= 4)
        {
            parms.m_clientFCMonitorInterval = StreamUtil.readInt(in);
        }
        return parms;
    }

    /*
      we always assume that if the peer wants to write a version 2 of this param, it will write the remaining fields
    */
    public int length() // keep this in sync with serialize
    { 
        // 11 counts the version short, the buffer-size long and the bit byte. The later 10 counts
        // the major short, the minor and point bytes, the build int and the flags short. The total
        // covers every version 4 field whatever m_version holds.
        int size = 11;
        if (m_name != null) size += StringUtil.lengthUTF(m_name);
        else size += StringUtil.lengthUTF("");
        size += 10;
        // client-fc-monitor-interval
        size += 4;
        return size;

        //version short 2
        //tx buffer long 8
        //bitfield byte 1
        //name string
        //major version short 2
        //minor version byte 1
        //point version byte 1
        //build int 4
        //FC Event Flags 2
        //client-fc-monitor-interval 4
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Version="+m_version);
        sb.append(",TXBufferSize="+m_brokerTransactionBufferSize);
        sb.append(",FT="+getFaultTolerantBroker());
        sb.append(",NPReplUpgrade="+getNPReplUpgrade());

        sb.append(",Name="+m_name);
        sb.append(",pdtVers= "+m_majorVersion+"."+m_minorVersion+"."+m_pointVersion+" B "+m_buildNumber);

        sb.append(",Flags="+m_flags);

        sb.append(",FCMonitorInt="+m_clientFCMonitorInterval);
        
        return sb.toString();
    }
    
    public VersionData getProductVersion()
    {
    	// A zero major version means the version 2 fields were never set, as after reading a
    	// record below version 2, so no VersionData is built.
    	if (m_majorVersion == 0) return null;
    	return new VersionData(m_name, m_majorVersion, m_minorVersion, m_pointVersion, m_buildNumber);
    }

}
