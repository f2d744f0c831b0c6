/*
 * Pins the provider version string and the JMSX property names. Collections.list keeps the
 * enumeration's order, so the names must come back in exactly this order.
 */
package progress.message.jimpl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ConnectionMetaDataTest
{
    @Test
    public void providerVersionAndJMSXNames() throws Exception
    {
        ConnectionMetaData md = new ConnectionMetaData();
        assertEquals("12.0.3 b409", md.getProviderVersion());
        assertEquals(Arrays.asList("JMSXGroupID", "JMSXGroupSeq", "JMSXUserID", "JMSXDeliveryCount"),
            Collections.list(md.getJMSXPropertyNames()));
    }
}
