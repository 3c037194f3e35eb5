package logger;

import android.util.Log;

/**
 * Logs a request's error with its stack trace.
 */
public class ErrorLogger {

    public static final String TAG = "ErrorLogger";

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
