/*
 * Sends the web container's log lines to Android's Log under one tag, at verbose, debug, info or
 * error level; each method formats its message with format first, so the same call shapes work at
 * every level.
 */
package app.log;

import android.util.Log;

/** Log lines of the web container (H5 pages and their JS bridge), formatted like String.format. */
public class WebLogger {
    public static final String TAG = "H5Container";

    public static String format(String message, Object... args) {
        // With no arguments the message is returned as is, so a lone '%' in it cannot make
        // String.format throw.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void print(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void error(Throwable error, String message, Object... args) {
        Log.e(TAG, format(message, args), error);
    }
}
