package log;

import logging.Logger;

/**
 * The app's debug log: formatted messages (String.format when arguments follow) through
 * Logger, and the time that a step took.
 */
public class AppLogger {
    public static final String TAG = "AppLogger";
    public static final AppLogger INSTANCE = new AppLogger();
    public static final AppLogger instance = INSTANCE;

    public static void log(String msg, Object... args) {
        Logger.tag(TAG).log(msg, args);
    }

    public static void d(String msg, Object... args) {
        Logger.tag(TAG).d(msg, args);
    }

    public static void debug(String msg, Object... args) {
        Logger.tag(TAG).debug(msg, args);
    }

    /** "[tag] step: 12ms" for a step that ran from start to end (milliseconds). */
    public void logTime(String tag, String step, long start, long end) {
        Logger.tag(tag).log("%s: %dms", step, end - start);
    }

    public void logDuration(String tag, String step, long start, long end) {
        logTime(tag, step, start, end);
    }
}
