// Stand-in for the Weex SDK (not served by any registry): the engine's global switches (debug log, debuggable APK, remote debug) and its file directory.
package com.taobao.weex;

import android.content.Context;

public class WXEnvironment {
    public static boolean sDebugServerConnectable = false;
    public static boolean sRemoteDebugMode = false;
    public static String sRemoteDebugProxyUrl = "";

    private static boolean openDebugLog = false;
    private static boolean apkDebugable = false;

    public static void setOpenDebugLog(boolean open) {
        openDebugLog = open;
    }

    public static void setApkDebugable(boolean debugable) {
        apkDebugable = debugable;
    }

    public static boolean isApkDebugable() {
        return apkDebugable;
    }

    public static String getFilesDir(Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getPath();
    }
}
