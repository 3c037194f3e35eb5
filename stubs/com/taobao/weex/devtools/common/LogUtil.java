// Stand-in for the Weex devtools inspector (not served by any registry): its logger, writing to the Android log.
package com.taobao.weex.devtools.common;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
