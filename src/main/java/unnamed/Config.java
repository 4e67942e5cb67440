package unnamed;

/**
 * Settings that RmsManager and the file classes read.
 */
public final class Config
{
    /**
     * Milliseconds that RmsManager sleeps around each record-store call.
     */
    public static long rmsDelay = 10L;
    /**
     * RMS_SETTINGS holds one record per user plus the SIM PIN, 11 records in all.
     */
    public static int userCount = 10;
    /**
     * Number of digital inputs (DI counters) and digital outputs (DO counters).
     */
    public static int inputCount = 8;
    public static int outputCount = 4;
    /**
     * FileConnection root under which the folders eeprom/ and doc/ live.
     */
    public static String fileRoot = "file:///c/";
}
