/*
 * Answers JMS connection metadata queries with fixed JMS 2.0 values. Provider version numbers come
 * from the zclient Version constants, and the list of supported JMSX properties is fixed. No state
 * is held, so every call builds its answer afresh.
 */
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


    public String getProviderVersion() throws JMSException
    {
        // Joins the release name and the build number, giving "12.0.3 b409" for the current
        // constants.
        return Version.getReleaseName() + " b" + Version.getBuildNumber();
    }


    public int getProviderMajorVersion() throws JMSException
    {
        return Version.getMajorVersion();
    }


    public int getProviderMinorVersion() throws JMSException
    {
        return Version.getMinorVersion();
    }


    public Enumeration getJMSXPropertyNames() throws JMSException
    {
        // A new Vector is built on each call, so each caller enumerates its own list.
        Vector list = new Vector();
        list.addElement("JMSXGroupID");
        list.addElement("JMSXGroupSeq");
        list.addElement("JMSXUserID");
        list.addElement("JMSXDeliveryCount");
        return list.elements();
    }
}
