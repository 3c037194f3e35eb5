/*
 * Logs plain messages through Logger at info level, under LogUtil's tag or one given.
 */
package log;

import logging.Logger;

public class LogUtil {
    public static final String TAG = "LogUtil";

    public static void log(String msg) {
        Logger.tag(TAG).log(msg);
    }

    public static void log(String tag, String msg) {
        Logger.tag(tag).log(msg);
    }
}
