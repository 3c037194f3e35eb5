package log;

import logging.Logger2;

public class LogUtil {
    public static final String TAG = "LogUtil";

    public static void log(String msg) {
        Logger2.tag(TAG).log(msg);
    }

    public static void log(String tag, String msg) {
        Logger2.tag(tag).log(msg);
    }
}
