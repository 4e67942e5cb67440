package unnamed;

/**
 * Writes the program's messages to the console. Callers end each message with "\r", a serial
 * terminal's line end; the line break added here makes it a line of its own on any terminal.
 */
public final class Logger
{
    public static synchronized void log(String message)
    {
        System.out.println(message);
    }
}
