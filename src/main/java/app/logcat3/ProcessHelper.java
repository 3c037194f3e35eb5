/*
 * Starts an external command from a list of arguments and destroys a process.
 */
package app.logcat3;

import java.io.IOException;
import java.util.List;

import collection.CollectionConverter;

public class ProcessHelper
{
    public static void destroyProcess(Process process)
    {
        process.destroy();
    }

    public static Process execCommand(List<String> command) throws IOException
    {
        // Each list element becomes one argument, so no shell splits or quotes them.
        String[] args = CollectionConverter.toArray(command, String.class);
        return Runtime.getRuntime().exec(args);
    }
}
