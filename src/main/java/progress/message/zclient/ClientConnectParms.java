/*
 * Holds the connect parameters a client sends to a broker: transaction buffer size, fault-tolerant
 * reconnect timeout, resume socket id and sequence number, the client's product name and version,
 * feature flags and its flow-control monitor interval. The version field decides which groups
 * serialize writes and which the two unserialize overloads read. The order is the version and four
 * longs, then name and version numbers from version 2, flags from 3 and the interval from 4.
 * BrokerConnectParms reads getVersion, getClientFCMonitorInterval and supportsBrokerFcEvents when
 * it builds its reply.
 */
package progress.message.zclient;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import progress.message.util.StreamUtil;
import progress.message.util.StringUtil;
import progress.message.util.VersionData;

public final class ClientConnectParms
    implements IResumeCredentials,
               Cloneable
{

    static final byte CURRENT_VERSION = 4;
    
    /**
     * Every constructor starts at CURRENT_VERSION. setVersion can lower it, and BrokerConnectParms
     * then answers with a version no higher than this.
     */
    private short m_version = CURRENT_VERSION;
    private long m_clientTransactionBufferSize;
    private long m_faultTolerantReconnectTimeout;
    /**
     * It appears only in toString, is lost after a serialize and unserialize round trip, and is
     * copied by clone.
     */
    private long m_initialConnectTimeout;	// not serialized
    private long m_resumeSocketId;
    private long m_clientResumeSeqNr;

    private String m_name;
    private short m_majorVersion;
    private byte m_minorVersion;
    private byte m_pointVersion;
    private int m_buildNumber;

    private short m_flags;
    public static final short BROKER_FC_EVENTS_MASK = 0x0001;

    /**
     * The -999 default remains after the no-argument constructor or after reading a record below
     * version 4; a value of -1 makes the broker apply its own default.
     */
    private int m_clientFCMonitorInterval = -999;

    public ClientConnectParms() {}
    
    public ClientConnectParms(
        long clientTransactionBufferSize, 
        long faultTolerantReconnectTimeout,
        long resumeSocketId,
        long clientResumeSeqNr,
        int clientFCMonitorInterval)
    {
        // The version stays at CURRENT_VERSION here, and name and version numbers come from the
        // zclient Version constants, giving 12.0.3 build 409.
        m_clientTransactionBufferSize = clientTransactionBufferSize;
        m_faultTolerantReconnectTimeout = faultTolerantReconnectTimeout;
        m_resumeSocketId = resumeSocketId;
        m_clientResumeSeqNr = clientResumeSeqNr;

        m_name = "SonicMQ/Java";
        m_majorVersion = Version.MAJOR_VERSION;
        m_minorVersion = Version.MINOR_VERSION;
        m_pointVersion = Version.POINT_VERSION;
        m_buildNumber = Version.BUILD_NUMBER;
        // Every client built this way advertises broker flow-control events, though the flags are
        // sent only from version 3.
        m_flags |= BROKER_FC_EVENTS_MASK;
        
        m_clientFCMonitorInterval = clientFCMonitorInterval;
    }


    public long getClientTransactionBufferSize() { return m_clientTransactionBufferSize; }
    public long getFaultTolerantReconnectTimeout() { return m_faultTolerantReconnectTimeout; }
    public long getInitialConnectTimeout() { return m_initialConnectTimeout; }
    public long getResumeSocketId() { return m_resumeSocketId; }
    public long getClientResumeSeqNr() { return m_clientResumeSeqNr; }


    public void setClientTransactionBufferSize(long clientTransactionBufferSize) { m_clientTransactionBufferSize = clientTransactionBufferSize; }
    public void setFaultTolerantReconnectTimeout(long faultTolerantReconnectTimeout) { m_faultTolerantReconnectTimeout = faultTolerantReconnectTimeout; }
    public void setInitialConnectTimeout(long initialConnectTimeout) { m_initialConnectTimeout = initialConnectTimeout; }
    public void setResumeSocketId(long resumeSocketId) { m_resumeSocketId = resumeSocketId; }
    public void setClientResumeSeqNr(long clientResumeSeqNr) { m_clientResumeSeqNr = clientResumeSeqNr; }


    public short getVersion() { return m_version; }
    public void setVersion(short vers) { m_version = vers; }


    public boolean supportsBrokerFcEvents() { return (m_flags & BROKER_FC_EVENTS_MASK) > 0; }
    public int getClientFCMonitorInterval() { return m_clientFCMonitorInterval; }
    public void setClientFCMonitorInterval(int seconds) { m_clientFCMonitorInterval = seconds; }

    /**
     * Reads the version first and then only the groups that version carries, so a version 2 record
     * leaves flags at 0 and the interval at -999.
     */
    public static ClientConnectParms unserialize(DataInput in) throws IOException 
    {
        ClientConnectParms parms = new ClientConnectParms();

        parms.m_version = in.readShort();
        parms.m_clientTransactionBufferSize = in.readLong();
        parms.m_faultTolerantReconnectTimeout = in.readLong();
        parms.m_resumeSocketId = in.readLong();
        parms.m_clientResumeSeqNr = in.readLong();

        if (parms.m_version >= 2)
        {
            parms.m_name = in.readUTF();
            parms.m_majorVersion = in.readShort();
            parms.m_minorVersion = in.readByte();
            parms.m_pointVersion = in.readByte();
            parms.m_buildNumber = in.readInt();
        }

        if (parms.m_version >= 3)
        {
            parms.m_flags = in.readShort();
        }

        if (parms.m_version >= 4)
        {
            parms.m_clientFCMonitorInterval = in.readInt();
        }

        return parms;
    }

    /**
     * Mirrors the unserialize order exactly, and a null name is written as an empty string.
     */
    public void serialize(OutputStream os) throws IOException 
    {
        StreamUtil.writeShort(m_version, os);
        StreamUtil.writeLong(m_clientTransactionBufferSize, os);
        StreamUtil.writeLong(m_faultTolerantReconnectTimeout, os);
        StreamUtil.writeLong(m_resumeSocketId, os);
        StreamUtil.writeLong(m_clientResumeSeqNr, os);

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
     * Reads the same layout as the DataInput overload using StreamUtil; change both together with
     * serialize.
     */
    public static ClientConnectParms unserialize(InputStream in) throws IOException 
    {
        ClientConnectParms parms = new ClientConnectParms();

        parms.m_version = StreamUtil.readShort(in);
        parms.m_clientTransactionBufferSize = StreamUtil.readLong(in);
        parms.m_faultTolerantReconnectTimeout = StreamUtil.readLong(in);
        parms.m_resumeSocketId = StreamUtil.readLong(in);
        parms.m_clientResumeSeqNr = StreamUtil.readLong(in);

        if (parms.m_version >= 2)
        {
            parms.m_name = StreamUtil.readUTF(in);
            parms.m_majorVersion = StreamUtil.readShort(in);
            parms.m_minorVersion = StreamUtil.readByte(in);
            parms.m_pointVersion = StreamUtil.readByte(in);
            parms.m_buildNumber = StreamUtil.readInt(in);
        }

        if (parms.m_version >= 3)
        {
            parms.m_flags = StreamUtil.readShort(in);
        }
        if (parms.m_version >= 4)
        {
            parms.m_clientFCMonitorInterval = StreamUtil.readInt(in);
        }

        return parms;
    }


    public int length() // keep this in sync with serialize
    { 
        // 34 = version short 2 + four longs 4 * 8.
        int size = 34;
        if (m_name != null) size += StringUtil.lengthUTF(m_name);
        else size += StringUtil.lengthUTF("");
        // Adds the major short, the minor and point bytes, the build int and the flags short. As
        // in BrokerConnectParms, the total covers all version 4 fields whatever m_version holds.
        size += 10;
        // m_clientFCMonitorInterval
        size += 4;
        return size;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Version="+m_version);
        sb.append(",TX Buffer="+m_clientTransactionBufferSize);
        sb.append(",FT Reconnect="+m_faultTolerantReconnectTimeout);
        sb.append(",Init connect="+m_initialConnectTimeout);
        sb.append(",Resume sockid="+m_resumeSocketId);
        sb.append(",Resume seqnr="+m_clientResumeSeqNr);

        sb.append(",Name="+m_name);
        sb.append(",pdtVers= "+m_majorVersion+"."+m_minorVersion+"."+m_pointVersion+" B "+m_buildNumber);

        sb.append(",Flags="+m_flags);

        sb.append(",FCMonitorInt="+m_clientFCMonitorInterval);

        return sb.toString();
    }


    public Object clone()
    {
        try
        {
            // Object.clone gives a shallow field copy, and all fields are primitives or a String,
            // so the copy shares nothing mutable.
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // This cannot be reached because the class implements Cloneable.
            throw new InternalError(); // cannot happen
        }
    }
    
    
    public VersionData getProductVersion()
    {
    	// A zero major version means no version 2 fields were read or set, so null is returned
    	// instead of a VersionData.
    	if (m_majorVersion == 0) return null;
    	return new VersionData(m_name, m_majorVersion, m_minorVersion, m_pointVersion, m_buildNumber);
    }

}
