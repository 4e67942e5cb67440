package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Writes text files in the folders under Config.fileRoot through JSR-75 FileConnection.
 */
public final class FileSaver
{
    /**
     * Writes content to folder/fileName, creating the folder and the file when missing. With
     * append the content is added to the end, otherwise it replaces what was there. Returns
     * false when the file could not be written.
     */
    public static boolean save(String folder, String fileName, String content, boolean append)
    {
        FileConnection fc = null;
        OutputStream out = null;
        try
        {
            fc = (FileConnection) Connector.open(Config.fileRoot+folder+"/", Connector.READ_WRITE);
            if (!fc.exists())
            {
                fc.mkdir();
            }
            fc.close();
            fc = (FileConnection) Connector.open(Config.fileRoot+folder+"/"+fileName, Connector.READ_WRITE);
            if (!fc.exists())
            {
                fc.create();
            }
            else if (!append)
            {
                fc.truncate(0);
            }
            out = fc.openOutputStream(fc.fileSize());
            out.write(content.getBytes());
            out.flush();
            return true;
        }
        catch (Exception e)
        {
            Logger.log("exception found in save file: "+folder+"/"+fileName+" "+e.toString()+"\r");
            return false;
        }
        finally
        {
            try
            {
                if (out != null)
                {
                    out.close();
                }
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
}
