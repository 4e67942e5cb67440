/*
 * Checks for and deletes files in the folders under Config.fileRoot through JSR-75 FileConnection.
 * Both public methods open their own connections and release them in finally blocks through close.
 * Both report any failure as a boolean instead of throwing.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Asks after and deletes files in the folders under Config.fileRoot through JSR-75
 * FileConnection.
 */
public final class FileHelper
{
    /**
     * Any exception, from a bad path to a missing root, also yields false, so a false result does
     * not tell a missing file apart from a failed lookup.
     */
    public static boolean exists(String folder, String fileName)
    {
        FileConnection fc = null;
        try
        {
            fc = (FileConnection) Connector.open(Config.fileRoot+folder+"/"+fileName, Connector.READ);
            return fc.exists();
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            close(fc);
        }
    }

    /**
     * Deletes every file in the folder, and with deleteFolder the folder itself. With log each
     * deleted file is logged. Returns false when something could not be deleted.
     */
    public static boolean clearFolder(String folder, boolean deleteFolder, boolean log)
    {
        FileConnection dir = null;
        FileConnection fc = null;
        try
        {
            dir = (FileConnection) Connector.open(Config.fileRoot+folder+"/", Connector.READ_WRITE);
            Enumeration files = dir.list();
            while (files.hasMoreElements())
            {
                String name = (String) files.nextElement();
                // Each listed entry is opened by name under the same folder; the first delete that
                // throws ends the loop, leaving earlier files deleted and later ones in place.
                fc = (FileConnection) Connector.open(Config.fileRoot+folder+"/"+name, Connector.READ_WRITE);
                fc.delete();
                close(fc);
                // Cleared so that the finally block does not close this connection a second time.
                fc = null;
                if (log)
                {
                    Logger.log("delete file: "+folder+"/"+name+"\r");
                }
            }
            if (deleteFolder)
            {
                // Runs only after the loop, because JSR-75 will not delete a directory that still
                // has entries.
                dir.delete();
            }
            return true;
        }
        catch (Exception e)
        {
            Logger.log("exception found in clear folder: "+folder+" "+e.toString()+"\r");
            return false;
        }
        finally
        {
            close(fc);
            close(dir);
        }
    }

    private static void close(FileConnection fc)
    {
        try
        {
            if (fc != null)
            {
                fc.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
