package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.microemu.app.Common;
import org.microemu.cldc.file.FileSystem;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Runs RmsManager on MicroEmulator in this JVM: an empty in-memory record store manager and a
 * file root whose folder c is file:///c/.
 */
public class RmsManagerTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private File root;

    @Before
    public void setUp() throws Exception
    {
        // A new manager for each test gives every test an empty set of record stores, whatever
        // earlier tests created.
        new Common(null).setRecordStoreManager(new MemoryRecordStoreManager());
        root = temp.newFolder("c");
        Map map = new HashMap();
        // Registering the temporary root as fsRoot makes its folder c the root named c.
        map.put("fsRoot", temp.getRoot().getAbsolutePath());
        new FileSystem().registerImplementation(map);
        // verbose is static and one test turns it on, so it is reset here to keep the tests
        // independent of their order.
        RmsManager.verbose = false;
    }

    private void write(String path, String content) throws Exception
    {
        File file = new File(root, path);
        // Creates eeprom/ or doc/ first so that nested paths can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String path) throws Exception
    {
        return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
    }

    private static int numRecords(String storeName) throws Exception
    {
        // Passing false keeps a missing store from being created, so the test fails with an
        // exception instead of counting 0 records.
        RecordStore rms = RecordStore.openRecordStore(storeName, false);
        try
        {
            return rms.getNumRecords();
        }
        finally
        {
            rms.closeRecordStore();
        }
    }

    @Test
    public void firstStartCreatesTheStoresWithTheirDefaults() throws Exception
    {
        assertEquals(0, RmsManager.countStores());
        assertTrue(RmsManager.createDefaultStores());
        assertEquals(10, RmsManager.countStores());
        assertEquals("99999999", RmsManager.readRecord(1, "RMS_UI"));
        assertEquals("0:0", RmsManager.readRecord(7, "RMS_OTA"));
        // RMS_SETTINGS holds Config.userCount plus one records, 10 + 1 = 11, and record 11 reads
        // back as "null".
        assertEquals("null", RmsManager.readRecord(11, "RMS_SETTINGS"));
        assertEquals(11, numRecords("RMS_SETTINGS"));
        assertEquals("0||0", RmsManager.readRecord(4, "RMS_DO_COUNT"));
        assertEquals("false", read("eeprom/eep_fsr.txt"));
        assertTrue(RmsManager.verifyAndStart());
    }

    @Test
    public void firstStartMigratesTheV1Files() throws Exception
    {
        // With firststart.txt present, createDefaultStores copies the old eeprom file values into
        // records and edits config.ccf.
        write("eeprom/firststart.txt", "");
        write("eeprom/eep_otap.txt", "1");
        write("eeprom/eep_otap_fwversion.txt", "2.4.1");
        write("eeprom/eep_otapConfirm.txt", "confirmed");
        write("eeprom/eep_saveDO.txt", "1010");
        write("eeprom/eep_timecount_di3.txt", "12||34");
        write("eeprom/eep_timecount_do4.txt", "56||78");
        write("doc/config.ccf", "<old/>\n");

        assertTrue(RmsManager.createDefaultStores());

        // The "1" from eep_otap.txt is stored as "true" in RMS_OTA record 3.
        assertEquals("true", RmsManager.readRecord(3, "RMS_OTA"));
        assertEquals("2.4.1", RmsManager.readRecord(4, "RMS_OTA"));
        assertEquals("confirmed", RmsManager.readRecord(5, "RMS_OTA"));
        assertEquals("1010", RmsManager.readRecord(1, "RMS_DO"));
        assertEquals("12||34", RmsManager.readRecord(3, "RMS_DI_COUNT"));
        // Only di3 had a file, so record 3 takes its value and record 2 keeps the default "0||0".
        assertEquals("0||0", RmsManager.readRecord(2, "RMS_DI_COUNT"));
        assertEquals("56||78", RmsManager.readRecord(4, "RMS_DO_COUNT"));
        // The network tag is appended right after the old content, with no line break after it.
        assertEquals("<old/>\n<edit_menu_network_allowed>True</edit_menu_network_allowed>", read("doc/config.ccf"));
        // Afterwards the eeprom folder holds no files at all.
        assertEquals(0, new File(root, "eeprom").list().length);
    }

    @Test
    public void checkRebuildsStoresWithAWrongCountOrSize() throws Exception
    {
        RmsManager.createDefaultStores();
        RecordStore.deleteRecordStore("RMS_UI");
        assertFalse(RmsManager.verifyAndStart());

        RmsManager.createDefaultStores();
        RecordStore rms = RecordStore.openRecordStore("RMS_DO", false);
        // A second record gives RMS_DO a wrong record count, and the 120-character value, which
        // updateRecordSafe accepts, gives RMS_PWR_DWN a wrong size.
        rms.addRecord(new byte[] { 1 }, 0, 1);
        rms.closeRecordStore();
        StringBuffer big = new StringBuffer();
        for (int i = 0; i < 120; i++)
        {
            big.append('x');
        }
        assertTrue(RmsManager.updateRecordSafe(1, big.toString(), "RMS_PWR_DWN"));

        // The check rebuilds both stores with their defaults and then reports true.
        assertTrue(RmsManager.verifyAndStart());
        assertEquals(1, numRecords("RMS_DO"));
        assertEquals("0000", RmsManager.readRecord(1, "RMS_DO"));
        assertEquals("false", RmsManager.readRecord(1, "RMS_PWR_DWN"));
    }

    @Test
    public void updateAndReadRecords() throws Exception
    {
        RmsManager.createDefaultStores();
        assertTrue(RmsManager.updateRecordSafe(2, "true", "RMS_LOG_NOTI"));
        assertEquals("true", RmsManager.readRecord(2, "RMS_LOG_NOTI"));
        // RMS_LOG_NOTI has 4 records, so id 5 fails, as does a store that does not exist; reading
        // from that store gives "null".
        assertFalse(RmsManager.updateRecordSafe(5, "true", "RMS_LOG_NOTI"));
        assertFalse(RmsManager.updateRecordSafe(1, "true", "RMS_MISSING"));
        assertEquals("null", RmsManager.readRecord(1, "RMS_MISSING"));
    }

    @Test
    public void readRecordRebuildsAStoreWithAGapInItsIds() throws Exception
    {
        RmsManager.createDefaultStores();
        RecordStore rms = RecordStore.openRecordStore("RMS_LOG_NOTI", false);
        // Deleting record 2 leaves ids 1, 3 and 4; record ids are not reused, so the gap stays
        // until the store is rebuilt.
        rms.deleteRecord(2);
        rms.closeRecordStore();

        // Reading the gap returns "null" and rebuilds the store, so all 4 records are back at
        // their default "false".
        assertEquals("null", RmsManager.readRecord(2, "RMS_LOG_NOTI"));
        assertEquals(4, numRecords("RMS_LOG_NOTI"));
        for (int id = 1; id <= 4; id++)
        {
            assertEquals("false", RmsManager.readRecord(id, "RMS_LOG_NOTI"));
        }
    }

    @Test
    public void verboseCheckRebuildsAStoreWithTheRightCountButAGap() throws Exception
    {
        RmsManager.createDefaultStores();
        RecordStore rms = RecordStore.openRecordStore("RMS_LOG_NOTI", false);
        rms.deleteRecord(2);
        // The added record gets id 5, so the count is 4 again but the ids are 1, 3, 4 and 5, and
        // the verbose check has to find the gap itself.
        rms.addRecord(new byte[] { 'x' }, 0, 1);
        rms.closeRecordStore();
        RmsManager.verbose = true;

        assertTrue(RmsManager.verifyAndStart());
        assertEquals(4, numRecords("RMS_LOG_NOTI"));
        assertEquals("false", RmsManager.readRecord(2, "RMS_LOG_NOTI"));
    }
}
