/*
 * Writes messages and exception text to the Android log under a fixed priority and tag; the shared
 * default uses debug priority.
 */
package app.velvonex;

import android.util.Log;

public class ToolLogger {
    public static ToolLogger DEFAULT_LOGGER = new ToolLogger(Log.DEBUG, "VelvoNex");


    public String tag;
    public int priority;

    public ToolLogger(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void log(String message) {
        Log.println(priority, tag, message);
    }

    public void logError(Exception e) {
        // Falls back to toString when the exception has no message, so the class name is still
        // printed.
        Log.println(priority, tag, e.getMessage() != null ? e.getMessage() : e.toString());
    }
}
