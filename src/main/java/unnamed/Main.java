package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the MIDP host starts. It checks the record stores, creates them with their
 * defaults when the check fails (first start, or a store missing), and ends, since nothing else
 * of the program runs yet.
 */
public class Main extends MIDlet
{
    protected void startApp()
    {
        boolean verified = RmsManager.verifyAndStart();
        Logger.log("RMS check: "+verified+"\r");
        if (!verified)
        {
            Logger.log("create default RMS: "+RmsManager.createDefaultStores()+"\r");
            Logger.log("RMS check: "+RmsManager.verifyAndStart()+"\r");
        }
        notifyDestroyed();
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }
}
