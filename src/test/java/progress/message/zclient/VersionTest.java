/*
 * Captures what a version program's main prints and checks the zclient Version output, including
 * its REVISION line.
 */
package progress.message.zclient;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest
{
    /**
     * What a version program's main prints, one "\n" after each line.
     */
    public static String printedBy(Runnable main)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream saved = System.out;
        System.setOut(new PrintStream(out, true));
        try
        {
            main.run();
        }
        finally
        {
            // Restoring System.out in finally keeps a throwing main from leaving later output in
            // this buffer. Mapping the line separator to "\n" keeps the expected strings the same
            // on every platform.
            System.setOut(saved);
        }
        return out.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    public void mainPrintsTheVersionLines()
    {
        assertEquals("MAJOR_VERSION=12\nMINOR_VERSION=0.3\nBUILD_NUMBER=409\nREVISION=2ec83d530585e8a0ff30b80612a9564327852c69\n",
            printedBy(() -> Version.main(new String[0])));
    }
}
