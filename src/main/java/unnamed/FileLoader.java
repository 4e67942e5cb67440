package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Reads text files in the folders under Config.fileRoot through JSR-75 FileConnection.
 */
public final class FileLoader
{
    /**
     * Returns the text of folder/fileName, or "" when the file is missing or cannot be read.
     */
    public static String load(String folder, String fileName)
    {
        FileConnection fc = null;
        InputStream in = null;
        String content = "";
        try
        {
            fc = (FileConnection) Connector.open(Config.fileRoot+folder+"/"+fileName, Connector.READ);
            if (fc.exists())
            {
                in = fc.openInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[256];
                int length;
                while ((length = in.read(buffer)) > 0)
                {
                    data.write(buffer, 0, length);
                }
                // decoded with the platform default charset, matching getBytes in FileSaver
                content = new String(data.toByteArray());
            }
        }
        catch (Exception e)
        {
            Logger.log("exception found in load file: "+folder+"/"+fileName+" "+e.toString()+"\r");
            content = "";
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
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
        return content;
    }
}
