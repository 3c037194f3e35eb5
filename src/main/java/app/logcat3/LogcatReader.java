/*
 * Runs the logcat command-line tool as a child process through ProcessHelper, with arguments from
 * buildLogcatArgs. readLogcat dumps a buffer and keeps only its final line. startLogcat returns
 * the live process, and the caller must read and destroy it.
 */
package app.logcat3;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogcatReader
{
    public static final String mainBuffer  = "main";
    public static final String eventsBuffer = "events";
    public static final String radioBuffer = "radio";
    public static final String logTag = "LogcatHelper";

    /** Dumps the given buffer and returns its last line. */
    public static String readLogcat(String buffer)
    {
        Process process = null;
        String lastLine = null;
        try
        {
            List<String> args = buildLogcatArgs(buffer);
            // "-d" makes logcat print what is buffered and exit, so the read loop below reaches
            // end of stream.
            args.add("-d");
            process = ProcessHelper.execCommand(args);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8192);
            // Each line overwrites the last one, so an empty dump leaves null.
            while (true)
            {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                lastLine = line;
            }
        }
        catch (IOException e)
        {
            // On a read or start failure the method still returns whatever last line was read,
            // possibly null.
            e.printStackTrace();
        }
        finally
        {
            if (process != null) {
                // Runs on success and on failure, so the child process does not outlive the call.
                ProcessHelper.destroyProcess(process);
            }
        }
        return lastLine;
    }

    public static List<String> buildLogcatArgs(String buffer)
    {
        List list = new ArrayList(Arrays.asList("logcat", "-v", "time"));
        // Main needs no "-b" flag. For "events" the list becomes [logcat, -v, time, -b, events]. A
        // null buffer throws here.
        if (!buffer.equals(mainBuffer))
        {
            list.add("-b");
            list.add(buffer);
        }
        return list;
    }

    /**
     * Without "-d", logcat keeps streaming new lines until the returned process is destroyed.
     */
    public static Process startLogcat(String buffer) throws IOException
    {
        List args = buildLogcatArgs(buffer);
        return ProcessHelper.execCommand(args);
    }
}
