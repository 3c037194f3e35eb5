// Stand-in for the Weex SDK (not served by any registry): the engine's logger, writing to the Android log.
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {
    private static final String TAG = "weex";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
