/*
 * Keeps the device's persistent settings in MIDP record stores, each a small list of string
 * records addressed by fixed record IDs. createDefaultStores wipes every store and rebuilds them
 * with default records, then may copy values over from old eeprom text files. verifyAndStart
 * checks each known store's record count and byte size, rebuilds any store that fails a check, and
 * then runs a background pass over all stores while the caller waits on the volatile checkComplete
 * flag. Record IDs are positions in insertion order, so the insert order in createDefaultStores
 * and restoreStore must match the IDs that readers and writers pass in.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RmsManager implements Runnable
{
    public static final int[] ids200 = { 1, 2, 3, 4, 5, 6, 7, 8 };
    
    /**
     * Number of stores verifyAndStart requires before it checks anything. createDefaultStores
     * makes 10 distinct stores, but only when Config.inputCount and Config.outputCount are both at
     * least 1, because a store only comes into being on its first insert.
     */
    public static int expectedStoreCount = 10;
    /**
     * Shared between the worker thread, which sets it in checkAllRecords, and the thread polling
     * in verifyAndStart. Volatile makes each write visible to the poller.
     */
    public static volatile boolean checkComplete = false;
    /**
     * Holds the instance most recently started by verifyAndStart.
     */
    private static RmsManager worker = null;
    /**
     * Set by updateRecord after any attempt whose final pause was not interrupted, whether or not
     * setRecord succeeded.
     */
    public static boolean updated = false;
    /**
     * Passed to checkAllRecords. When false, the check only counts records and never reads them.
     */
    public static boolean verbose = false;
    
    /**
     * Body of the worker thread. checkAllRecords runs to completion on this thread, so the loop
     * below only waits when the check ended in an exception, and then for the full 30 s.
     */
    public final void run()
    {
        long timer = System.currentTimeMillis();

        Logger.log("test RMS\r");
        checkAllRecords(verbose);
        // Elapsed time is taken from the wall clock, so the 30 s limit is 30000 ms measured from
        // the start of run.
        while (!checkComplete && (System.currentTimeMillis() - timer < 30000L)) 
        {
            try 
            {
                Thread.sleep(100L);
            } catch (InterruptedException e) { }
        }
        Logger.log("test RMS ready\r");
    }
    
    /**
     * Returns record id of the named store as a string built from its bytes with the platform
     * default charset. A failed open or read returns the four-character text "null", which is the
     * same as the stored default of several records, so callers cannot tell a failure from that
     * default.
     */
    public static synchronized String readRecord(int id, String storeName)
    {
        RecordStore rms = null;
        // Stays empty when getRecord returns null for a record with no data, because building a
        // String from null throws and the Throwable branch below keeps this value.
        String content="";
        boolean repair = false;
        try
        {
            // Passing false means a missing store is not created. The RecordStoreNotFoundException
            // that results yields "null" without a repair.
            rms = RecordStore.openRecordStore(storeName, false);
            content = new String(rms.getRecord(id));
            Thread.sleep(Config.rmsDelay);
        }
        catch (RecordStoreException e)
        {
            content = "null";
            String error_message = e.toString();
            Logger.log("exception found in read rms: "+storeName+" "+error_message+"\r");
            // InvalidRecordIDException is a RecordStoreException subclass and is recognised here
            // by its class name in toString(). Only that case rebuilds the whole store with
            // defaults, so every record in it is reset. MIDP refuses to delete an open store, so
            // restoreStore runs after finally has closed it, while the class lock is still held.
            if (error_message.indexOf("InvalidRecordIDException")>=0)
            {
                repair = true;
            }
        }
        catch (Throwable t)
        {
            // any other failure returns what was read so far
        }
        finally
        {
            try
            {
                // rms is still null when the open itself failed, so there is nothing to close.
                if (rms != null)
                {
                    rms.closeRecordStore();
                }
                Thread.sleep(Config.rmsDelay);
            } 
            catch (InterruptedException ie)
            {        
                ie.printStackTrace();
            }
            catch (RecordStoreNotOpenException e)
            { 
                e.printStackTrace(); 
            }
            catch (RecordStoreException e)
            { 
                e.printStackTrace(); 
            }
        }
        if (repair)
        {
            Logger.log("repair RMS: "+storeName+"\r");
            restoreStore(storeName);
        }
        return content;
    }

    /**
     * Appends content as a new record, creating the store if it does not exist, and returns the
     * new record ID. It returns 0 on any failure, and 0 is never a valid ID.
     */
    private static synchronized int insertRecord(String content,String storeName)
    {
        RecordStore rms = null;
        int id=0;
        
        try
        {
            rms = RecordStore.openRecordStore(storeName, true);
            byte[] data = content.getBytes();
            // A new store numbers records from 1 upward, so the first insert into a freshly
            // created store gets 1, the second gets 2, and so on. The fixed IDs used elsewhere
            // depend on this.
            id = rms.addRecord(data, 0, data.length);
            
        }
        catch (RecordStoreException e)
        {
            Logger.log("exception found in insert rms : "+e.toString()+"\r");
            return id;
        }
        catch (Throwable t)
        {
            return 0;
        }
        finally
        {
            try
            {
                if (rms != null)
                {
                    rms.closeRecordStore();
                }
                Thread.sleep(Config.rmsDelay);
            } 
            catch (InterruptedException ie)
            {        
                ie.printStackTrace();
            }
            catch (RecordStoreNotOpenException e)
            { 
                e.printStackTrace(); 
            }
            catch (RecordStoreException e)
            { 
                e.printStackTrace(); 
            }
         }
         return id;
    }
    
    /**
     * Returns -1 when the store cannot be opened, for example when it is missing, and 0 on any
     * other failure. verifyAndStart treats either value as a wrong count and rebuilds the store.
     */
    private static int countRecords(String storeName)
    {
        RecordStore rms = null;
        int number_of_records = 0;
        
        try
        {
            Logger.log("nr_records- text: rs name: "+storeName+"\r");
            rms = RecordStore.openRecordStore(storeName, false);
            number_of_records = rms.getNumRecords();
            
        }
        catch (RecordStoreException e)
        {
            Logger.log("exception found in get nr_records rms : "+e.toString()+"\r");
            return -1;
        }
        catch (Throwable t)
        {
            return 0;
        }
        finally
        {
            try
            {
                if (rms != null)
                {
                    rms.closeRecordStore();
                }
                Thread.sleep(Config.rmsDelay);
            } 
            catch (InterruptedException ie)
            {        
                ie.printStackTrace();
            }
            catch (RecordStoreNotOpenException e)
            { 
                e.printStackTrace(); 
            }
            catch (RecordStoreException e)
            { 
                e.printStackTrace(); 
            }
         }
         return number_of_records;
    }
    
    /**
     * Returns the store's size in bytes as reported by RecordStore.getSize, or -1 when the open
     * fails. A value of -1 never passes the size limits in verifyAndStart, so a missing store does
     * not trigger a rebuild here.
     */
    private static int getStoreSize(String storeName)
    {
        RecordStore rms = null;
        int data_size = 0;
        
        try
        {
            Logger.log("get_size- text: rs name: "+storeName+"\r");
            rms = RecordStore.openRecordStore(storeName, false);
            data_size = rms.getSize();
            Logger.log("size: "+data_size+"\r");
        }
        catch (RecordStoreException e)
        {
            Logger.log("exception found in get nr_records rms : "+e.toString()+"\r");
            return -1;
        }
        catch (Throwable t)
        {
            return data_size;
        }
        finally
        {
            try
            {
                if (rms != null)
                {
                    rms.closeRecordStore();
                }
                Thread.sleep(Config.rmsDelay);
            } 
            catch (InterruptedException ie)
            {        
                ie.printStackTrace();
            }
            catch (RecordStoreNotOpenException e)
            { 
                e.printStackTrace(); 
            }
            catch (RecordStoreException e)
            { 
                e.printStackTrace(); 
            }
         }
         return data_size;
    }

    /**
     * Replaces the content of an existing record id and returns false if the store is missing, the
     * ID is invalid or anything else throws. Unlike readRecord, an invalid ID does not rebuild the
     * store.
     */
    private static synchronized boolean updateRecord(int id, String content, String storeName)
    {
        RecordStore rms = null;
        
        try
        {
            rms = RecordStore.openRecordStore(storeName, false);
            byte[] data = content.getBytes();
            rms.setRecord(id, data,0, data.length);
            Thread.sleep(Config.rmsDelay);
        }
        catch (RecordStoreException e)
        {
            Logger.log("exception found in update record rms: "+e.toString()+"\r");
            return false;
        }
        catch (Throwable t)
        {
            return false;
        }
        finally
        {
            try
            {
                if (rms != null)
                {
                    rms.closeRecordStore();
                }
                Thread.sleep(Config.rmsDelay);
                updated = true;
            } 
            catch (InterruptedException ie)
            {        
                ie.printStackTrace();
            }
            catch (RecordStoreNotOpenException e)
            { 
                e.printStackTrace(); 
            }
            catch (RecordStoreException e)
            { 
                e.printStackTrace(); 
            }
         }
         // Reached only when the try block completed, because each catch returns false first.
         return true;
    }
    
    /**
     * Wraps updateRecord with one more pause of Config.rmsDelay. This method and updateRecord both
     * take the class lock, and the lock is reentrant, so the nested call does not block.
     */
    public static synchronized boolean updateRecordSafe(int id, String content, String storeName)
    {
        boolean success = false;
        try
        {
            success = updateRecord(id, content, storeName);
            Thread.sleep(Config.rmsDelay);
        }
        catch (InterruptedException ie)
        {
            ie.printStackTrace();  
        }
        finally
        {
            // A return inside finally discards anything thrown, so callers always get the boolean.
            // That value is false unless updateRecord reported success.
            return success;
        }
    }

    /**
     * MIDP refuses to delete a store that is still open. That failure is logged and reported as
     * false, and the store stays in place.
     */
    private static boolean deleteStore(String storeName)
    {
        try
        {    
            RecordStore.deleteRecordStore(storeName);
        }
        catch (RecordStoreException e)
        {
            Logger.log("exception found in delete rms : "+e.toString()+"\r");
            return false;
        }
        catch (Throwable t)
        {
            return false;
        }
        return true;
    }
    
    /**
     * MIDP's listRecordStores returns null when no stores exist. The length access then throws,
     * the catch logs it, and 0 is returned.
     */
    public static int countStores()
    {
        int result = 0;
        try 
        {
            String[] recordStores = RecordStore.listRecordStores();
            result = recordStores.length;
        } 
        catch (Exception e) 
        {
            Logger.log("Exception found in RMS CountAllRecordStore "+e.toString()+"\r");
        }
        catch (Throwable t)
        {
            return 0;
        }
        return result;
    }
    
    /**
     * Can return null when no stores exist. Both callers call it only after countStores has
     * reported more than 0.
     */
    private static String[] listStores()
    {
        String[] result = new String[0];
        try 
        {
            result = RecordStore.listRecordStores();
        } 
        catch (Exception e) 
        {
            Logger.log("Exception found in RMS listAllRecordStore "+e.toString()+"\r");
        }
        catch (Throwable t)
        {
            return result;
        }
        return result;
    }
    
    /**
     * Deletes every existing store and then creates the defaults in a fixed order that sets each
     * record ID. It returns true even if the migration step fails, and false only if something
     * escapes the steps below.
     */
    public static boolean createDefaultStores()
    {   
        try
        {
            int nr_stores = countStores();
            if (nr_stores > 0)
            {
                String[] recordStores = listStores();

                for( int i = 0; i < recordStores.length; i++ )
                {
                    Logger.log("delete "+recordStores[i]+"\r");
                    // A store whose delete fails is kept, and the inserts below append to it. Its
                    // count then no longer matches, and verifyAndStart rebuilds it.
                    deleteStore(recordStores[i]);
                }
            }    

            // RMS_FSR gets one record here, but verifyAndStart and restoreStore never check or
            // rebuild it.
            Logger.log("eep_fsr insert at record: "+insertRecord("false","RMS_FSR")+"\r");
            Logger.log("eep_powerDown insert at record: "+insertRecord("false","RMS_PWR_DWN")+"\r");
            Logger.log("eep_saveUI insert at record: "+insertRecord("99999999","RMS_UI")+"\r");
            Logger.log("eep_saveDO insert at record: "+insertRecord("0000","RMS_DO")+"\r");
            // These four inserts give RMS_LOG_NOTI IDs 1 to 4 in this order. verifyAndStart
            // expects exactly 4.
            Logger.log("eep_ev_logConfirm90 insert at record: "+insertRecord("false","RMS_LOG_NOTI")+"\r");
            Logger.log("eep_ev_logConfirm100 insert at record: "+insertRecord("false","RMS_LOG_NOTI")+"\r");
            Logger.log("eep_ai_logConfirm90 insert at record: "+insertRecord("false","RMS_LOG_NOTI")+"\r");
            Logger.log("eep_ai_logConfirm100 insert at record: "+insertRecord("false","RMS_LOG_NOTI")+"\r");
            // RMS_OTA gets IDs 1 to 7 in this order, so the firmware flag is 3, the firmware
            // version is 4 and the confirmation is 5. migrateLegacyData writes to those same IDs.
            Logger.log("eep_otac insert at record: "+insertRecord("false","RMS_OTA")+"\r");
            Logger.log("eep_otacConfirm insert at record: "+insertRecord("null","RMS_OTA")+"\r");
            Logger.log("eep_otap insert at record: "+insertRecord("false","RMS_OTA")+"\r");
            Logger.log("eep_otap_fwversion insert at record: "+insertRecord("null","RMS_OTA")+"\r");
            Logger.log("eep_otapConfirm insert at record: "+insertRecord("null","RMS_OTA")+"\r");
            Logger.log("eep_TCP_debug_restart insert at record: "+insertRecord("false","RMS_OTA")+"\r");
            Logger.log("eep_TCP_debug_address insert at record: "+insertRecord("0:0","RMS_OTA")+"\r");
            
            // RMS_SETTINGS ends up with userCount + 1 records. verifyAndStart expects 11, which
            // holds only when Config.userCount is 10.
            for (int i=1;i<=Config.userCount;i++)
            {
                Logger.log("eep_main_user-"+i+" insert at record: "+insertRecord("false","RMS_SETTINGS")+"\r");
            }
            
            Logger.log("eep_sim_pin insert at record: "+insertRecord("null","RMS_SETTINGS")+"\r");
            
            // Input counter i gets record ID i in RMS_DI_COUNT, and output counter i gets ID i in
            // RMS_DO_COUNT below. With a count of 0 the store is never created.
            for (int i=1;i<=Config.inputCount;i++)
            {
                Logger.log("di"+i+" time counter insert at record: "+insertRecord("0||0","RMS_DI_COUNT")+"\r");
            }
            
            for (int i=1;i<=Config.outputCount;i++)
            {
                Logger.log("do"+i+" time counter insert at record: "+insertRecord("0||0","RMS_DO_COUNT")+"\r");
            }
            
            for (int i=1;i<=Config.inputCount;i++)
            {
                Logger.log("ui"+i+" confirmation: "+insertRecord("x","RMS_CONFIRM")+"\r");
            }

            // Written before the migration check, into the same eeprom folder that
            // migrateLegacyData later clears.
            FileSaver.save("eeprom","eep_fsr.txt","false", false);
            
            // Migration runs only after every default record exists, because it overwrites records
            // by ID and cannot add any.
            if (FileHelper.exists("eeprom","firststart.txt"))
            {
                Logger.log("migrating from v1 firmware: "+migrateLegacyData()+"\r");
            }
            return true;
        }
        catch (Exception e)
        {
            Logger.log("Exception found in RMS create_default_eeprom "+e.toString()+"\r");
            return false;
        }
        catch (Throwable t)
        {
            return false;
        }
    }
    
    /**
     * Copies values from old eeprom text files into the already created RMS records.
     */
    private static boolean migrateLegacyData()
    {
        // Holds each loaded file's text. Each file is loaded before its existence check, and the
        // text is used only when the file exists.
        String content;
        try
        {
            FileSaver.save("doc","config.ccf","<edit_menu_network_allowed>True</edit_menu_network_allowed>", true);
            Logger.log("data usage turned on\r");
            content = FileLoader.load("eeprom","eep_otap.txt");
            // The firmware values are copied only when the old flag file exists and contains the
            // character 1. They go to IDs 3, 4 and 5 of RMS_OTA, which follow the insert order in
            // createDefaultStores.
            if (FileHelper.exists("eeprom","eep_otap.txt") && (content.indexOf("1")>=0))
            {
                Logger.log("migrating firmware update found: "+content+"\r");
                updateRecordSafe(3, "true", "RMS_OTA");
                content = FileLoader.load("eeprom","eep_otap_fwversion.txt");
                Logger.log("migrating firmware version: "+content+"\r");
                updateRecordSafe(4, content, "RMS_OTA");
                content = FileLoader.load("eeprom","eep_otapConfirm.txt");
                Logger.log("migrating firmware confirm: "+content+"\r");
                updateRecordSafe(5, content, "RMS_OTA");
            }
            
            if (FileHelper.exists("eeprom","eep_saveDO.txt"))
            {
                Logger.log("migrating do status\r");
                // The old output state replaces record 1 of RMS_DO, the only record in that store.
                updateRecordSafe(1,FileLoader.load("eeprom","eep_saveDO.txt"),"RMS_DO");
            }
            

            // File eep_timecount_di<i>.txt maps to record i, which matches the
            // one-record-per-input insert order.
            for (int i = 1;i<=Config.inputCount;i++)
            {
                content = FileLoader.load("eeprom","eep_timecount_di"+i+".txt"); 
                if (FileHelper.exists("eeprom","eep_timecount_di"+i+".txt"))
                {
                    Logger.log("migrating di"+i+" counter\r");
                    updateRecordSafe(i,content,"RMS_DI_COUNT");
                }
            }
            
            for (int i = 1;i<=Config.outputCount;i++)
            {
                content = FileLoader.load("eeprom","eep_timecount_do"+i+".txt"); 
                if (FileHelper.exists("eeprom","eep_timecount_do"+i+".txt"))
                {
                    Logger.log("migrating do"+i+" counter\r");
                    updateRecordSafe(i,content,"RMS_DO_COUNT");
                }
            }
            
            // The eeprom folder is cleared only after every copy above has been tried. A failed
            // update does not stop the clearing.
            FileHelper.clearFolder("eeprom",false,true);
            return true;
        }

        catch (Exception e)
        {
            Logger.log("Exception found in RMS start_migrate "+e.toString()+"\r");
            return false;
        }
        catch (Throwable t)
        {
            return false;
        }
    }
    
    /**
     * Returns false without repairing anything when the store count differs from
     * expectedStoreCount. Otherwise it rebuilds each store whose record count or byte size is
     * wrong, then starts the worker thread and returns true only if the full check finishes within
     * 30 s.
     */
    public static boolean verifyAndStart()
    {
        int nr_stores = countStores();

        if (nr_stores != expectedStoreCount)
        {
            return false;
        }
        
        // Each store is checked by count and then by size. The size check runs on the store as it
        // stands after any rebuild, so a rebuilt store is measured again.
        if (countRecords("RMS_PWR_DWN") != 1)
        {
            restoreStore("RMS_PWR_DWN");
        }
        // The byte limits are 100 per expected record for the fixed-size stores: 1 record allows
        // 100, 4 allow 400, 7 allow 700 and 11 allow 1100.
        if (getStoreSize("RMS_PWR_DWN") > 100)
        {
            restoreStore("RMS_PWR_DWN");
        }
        if (countRecords("RMS_UI") != 1)
        {
            restoreStore("RMS_UI");
        }
        if (getStoreSize("RMS_UI") > 100)
        {
            restoreStore("RMS_UI");
        }
        if (countRecords("RMS_DO") != 1)
        {
            restoreStore("RMS_DO");
        }
        if (getStoreSize("RMS_DO") > 100)
        {
            restoreStore("RMS_DO");
        }
        if (countRecords("RMS_LOG_NOTI") != 4)
        {
            restoreStore("RMS_LOG_NOTI");
        }
        if (getStoreSize("RMS_LOG_NOTI") > 400)
        {
            restoreStore("RMS_LOG_NOTI");
        }
        if (countRecords("RMS_OTA") != 7)
        {
            restoreStore("RMS_OTA");
        }
        if (getStoreSize("RMS_OTA") > 700)
        {
            restoreStore("RMS_OTA");
        }
        // 11 equals Config.userCount + 1 only when userCount is 10. Any other userCount makes this
        // check fail and rebuild the store on every call.
        if (countRecords("RMS_SETTINGS") != 11)
        {
            restoreStore("RMS_SETTINGS");
        }
        if (getStoreSize("RMS_SETTINGS") > 1100)
        {
            restoreStore("RMS_SETTINGS");
        }
        // For RMS_DO_COUNT, RMS_DI_COUNT and RMS_CONFIRM the expected count follows Config. The
        // size limits do not, and stay at 400, 800 and 800.
        if (countRecords("RMS_DO_COUNT") != Config.outputCount)
        {
            restoreStore("RMS_DO_COUNT");
        }
        if (getStoreSize("RMS_DO_COUNT") > 400)
        {
            restoreStore("RMS_DO_COUNT");
        }
        if (countRecords("RMS_DI_COUNT") != Config.inputCount)
        {
            restoreStore("RMS_DI_COUNT");
        }
        if (getStoreSize("RMS_DI_COUNT") > 800)
        {
            restoreStore("RMS_DI_COUNT");
        }
        if (countRecords("RMS_CONFIRM") != Config.inputCount)
        {
            restoreStore("RMS_CONFIRM");
        }
        if (getStoreSize("RMS_CONFIRM") > 800)
        {
            restoreStore("RMS_CONFIRM");
        }

        // Reset before the thread starts, so a true value left over from an earlier run cannot end
        // the wait below early.
        checkComplete = false;
        worker = new RmsManager();
        Thread t = new Thread(worker);
        t.setPriority(Thread.NORM_PRIORITY);
        t.start();
        
        boolean success = true;
        long timer = System.currentTimeMillis();
        
        // wait up to 30 s for the background check to finish
        while (!checkComplete && (System.currentTimeMillis()-timer < 30000L))
        {
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e) { }
        }
        
        // Still false when 30 s passed or checkAllRecords ended in an exception. The worker thread
        // is not stopped in either case.
        if (!checkComplete)
        {
            success = false;
        }

        return success;
    }
    
    /**
     * Counts the records of every store. When verbose_o is true it also reads each one through
     * readRecord, which can rebuild a store on an InvalidRecordIDException.
     */
    private static void checkAllRecords(boolean verbose_o)
    {       
        checkComplete = false;
        try
        {
            int nr_stores = countStores();
            
            if (nr_stores > 0)
            {
                String[] recordStores = listStores();
                int nr_rec;
                
                for( int i = 0; i < recordStores.length; i++ )
                {
                    // A store that cannot be opened gives -1, so the inner loop does not run for
                    // it.
                    nr_rec = countRecords(recordStores[i]);
                    if (verbose_o)
                    {
                        Logger.log("check "+recordStores[i]+" - "+nr_rec+"\r");
                    }
                    // Assumes the IDs are 1 to count with no gaps, which holds for stores built
                    // only by insertRecord. After a deletion, a gap leads to
                    // InvalidRecordIDException in readRecord and a rebuild. The unbraced if covers
                    // only the log call, so with verbose_o false no record is read.
                    for (int y = 1; y <= nr_rec; y++)
                    {
                        if (verbose_o)
                            Logger.log("record "+y+" - "+readRecord(y,recordStores[i])+"\r");
                    }
                }
            }    
            // Set only after every store was visited without an exception. The catch below clears
            // it again.
            checkComplete = true;
        }
        catch (Exception e)
        {
            Logger.log("Exception found in RMS check_full_rms "+e.toString()+"\r");
            checkComplete = false;
        }
    }
    
    /**
     * Deletes the named store and re-inserts its defaults in the same order as
     * createDefaultStores, so the record IDs come out the same. A name not matched below, such as
     * RMS_FSR, does nothing at all.
     */
    private static void restoreStore(String name)
    {
        Logger.log("restore_rms: "+name);

        if (name.equals("RMS_PWR_DWN"))
        {
            // If the store is missing, the delete fails and is only logged, and the inserts then
            // create the store from scratch, as happens after countRecords returns -1.
            deleteStore("RMS_PWR_DWN");
            Logger.log("eep_powerDown insert at record: "+insertRecord("false","RMS_PWR_DWN")+"\r");
        }
        if (name.equals("RMS_UI"))
        {
            deleteStore("RMS_UI");
            Logger.log("eep_saveUI insert at record: "+insertRecord("99999999","RMS_UI")+"\r");
        }
        if (name.equals("RMS_DO"))
        {
            deleteStore("RMS_DO");
            Logger.log("eep_saveDO insert at record: "+insertRecord("0000","RMS_DO")+"\r");
        }
        if (name.equals("RMS_LOG_NOTI"))
        {
            deleteStore("RMS_LOG_NOTI");
            Logger.log("eep_ev_logConfirm90 insert at record: "+insertRecord("false","RMS_LOG_NOTI")+"\r");
            Logger.log("eep_ev_logConfirm100 insert at record: "+insertRecord("false","RMS_LOG_NOTI")+"\r");
            Logger.log("eep_ai_logConfirm90 insert at record: "+insertRecord("false","RMS_LOG_NOTI")+"\r");
            Logger.log("eep_ai_logConfirm100 insert at record: "+insertRecord("false","RMS_LOG_NOTI")+"\r");
        }
        if (name.equals("RMS_OTA"))
        {
            deleteStore("RMS_OTA");
            Logger.log("eep_otac insert at record: "+insertRecord("false","RMS_OTA")+"\r");
            Logger.log("eep_otacConfirm insert at record: "+insertRecord("null","RMS_OTA")+"\r");
            Logger.log("eep_otap insert at record: "+insertRecord("false","RMS_OTA")+"\r");
            Logger.log("eep_otap_fwversion insert at record: "+insertRecord("null","RMS_OTA")+"\r");
            Logger.log("eep_otapConfirm insert at record: "+insertRecord("null","RMS_OTA")+"\r");
            Logger.log("eep_TCP_debug_restart insert at record: "+insertRecord("false","RMS_OTA")+"\r");
            Logger.log("eep_TCP_debug_address insert at record: "+insertRecord("0:0","RMS_OTA")+"\r");
        }
        // Inserts Config.userCount user records followed by one SIM PIN record, giving the same
        // userCount + 1 layout that verifyAndStart compares against 11.
        if (name.equals("RMS_SETTINGS"))
        {
            deleteStore("RMS_SETTINGS");
            
            for (int i=1;i<=Config.userCount;i++)
            {
                Logger.log("eep_main_user-"+i+" insert at record: "+insertRecord("false","RMS_SETTINGS")+"\r");
            }
            
            Logger.log("eep_sim_pin insert at record: "+insertRecord("null","RMS_SETTINGS")+"\r");
        }
        if (name.equals("RMS_DO_COUNT"))
        {
            deleteStore("RMS_DO_COUNT");
            
            for (int i=1;i<=Config.outputCount;i++)
            {
                Logger.log("do"+i+" time counter insert at record: "+insertRecord("0||0","RMS_DO_COUNT")+"\r");
            }
        }
        if (name.equals("RMS_DI_COUNT"))
        {
            deleteStore("RMS_DI_COUNT");
            
            for (int i=1;i<=Config.inputCount;i++)
            {
                Logger.log("di"+i+" time counter insert at record: "+insertRecord("0||0","RMS_DI_COUNT")+"\r");
            }
        }
        if (name.equals("RMS_CONFIRM"))
        {
            deleteStore("RMS_CONFIRM");
            
            for (int i=1;i<=Config.inputCount;i++)
            {
                Logger.log("ui"+i+" confirmation: "+insertRecord("x","RMS_CONFIRM")+"\r");
            }
        }
    }
}
