package log;

import logging.Logger2;

/**
 * The app's debug log: formatted messages (String.format when arguments follow) through
 * Logger2, and the time that a step took.
 */
public class AppLogger {
    public static final String TAG = "AppLogger";
    public static final AppLogger INSTANCE = new AppLogger();
    public static final AppLogger instance = INSTANCE;

    public static void log(String msg, Object... args) {
        Logger2.tag(TAG).log(msg, args);
    }

    public static void d(String msg, Object... args) {
        Logger2.tag(TAG).d(msg, args);
    }

    public static void debug(String msg, Object... args) {
        Logger2.tag(TAG).debug(msg, args);
    }

    /** "[tag] step: 12ms" for a step that ran from start to end (milliseconds). */
    public void logTime(String tag, String step, long start, long end) {
        Logger2.tag(tag).log("%s: %dms", step, end - start);
    }

    public void logDuration(String tag, String step, long start, long end) {
        logTime(tag, step, start, end);
    }
}
