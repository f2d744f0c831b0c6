/*
 * Checks that the Version program in this package prints three lines with no REVISION line,
 * captured through the zclient VersionTest helper, and that its text form matches.
 */
package com.bradetec.sdf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionTest
{
    @Test
    public void mainPrintsTheVersionLinesAndTextMatches()
    {
        assertEquals("MAJOR_VERSION=12\nMINOR_VERSION=0.3\nBUILD_NUMBER=409\n",
            progress.message.zclient.VersionTest.printedBy(() -> Version.main(new String[0])));
        assertEquals("Release 12.0.3 Build Number 409", Version.getVersionText());
    }
}
