package progress.message.jimpl;

import java.util.Enumeration;
import java.util.Vector;

import javax.jms.JMSException;

import progress.message.zclient.Version;

public class ConnectionMetaData implements javax.jms.ConnectionMetaData
{


    public String getJMSVersion() throws JMSException
    {
        return "2.0";
    }


    public int getJMSMajorVersion() throws JMSException
    {
        return 2;
    }


    public int getJMSMinorVersion() throws JMSException
    {
        return 0;
    }


    public String getJMSProviderName() throws JMSException
    {
        return "SonicMQ/Java";
    }


    /**
     * Build number is a literal here and does not follow BUILD_NUMBER in Version; keep it matching
     * when the build changes.
     */
    public String getProviderVersion() throws JMSException
    {
        return Version.getReleaseName() + " b" + 409;
    }


    /**
     * Literals do not track Version.MAJOR_VERSION/MINOR_VERSION; update them together.
     */
    public int getProviderMajorVersion() throws JMSException
    {
        return 12;
    }


    public int getProviderMinorVersion() throws JMSException
    {
        return 0;
    }


    /**
     * Lists only the JMSX properties this provider sets.
     */
    public Enumeration getJMSXPropertyNames() throws JMSException
    {
        Vector list = new Vector();
        list.addElement("JMSXGroupID");
        list.addElement("JMSXGroupSeq");
        list.addElement("JMSXUserID");
        list.addElement("JMSXDeliveryCount");
        return list.elements();
    }
}
