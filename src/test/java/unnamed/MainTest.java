package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet the way the MIDP host does, with the record stores kept in memory.
 */
public class MainTest
{
    @Test
    public void theHostStartsTheMidletWhichCreatesTheStores() throws Exception
    {
        Headless.main(new String[] { "--appclassloader", "system", "--impl",
            "org.microemu.cldc.file.FileSystem", "unnamed.Main" });
        assertEquals(10, RmsManager.countStores());
        assertEquals("99999999", RmsManager.readRecord(1, "RMS_UI"));
        assertEquals("0:0", RmsManager.readRecord(7, "RMS_OTA"));
    }
}
