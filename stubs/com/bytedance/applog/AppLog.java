// Stand-in for ByteDance AppLog (not served by any registry): an analytics client that sends nothing; it keeps the
// user id and location it is given and writes each event to logcat when logging is enabled.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class AppLog {
    private static final String TAG = "AppLog";
    private static volatile InitConfig config;
    private static volatile String userUniqueId;

    private AppLog() {
    }

    /** Nothing is sent, so there is nothing to encrypt or compress. */
    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        log("init aid=" + initConfig.getAid() + " channel=" + initConfig.getChannel()
                + (initConfig.getUriConfig() == null ? "" : " domain=" + initConfig.getUriConfig().getDomain()));
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static void setGPSLocation(float longitude, float latitude, String geoCoordinateSystem) {
        log("location " + longitude + "," + latitude + " " + geoCoordinateSystem);
    }

    public static void onEventV3(String event, JSONObject params) {
        log(event + " " + params + " user=" + userUniqueId);
    }

    private static void log(String line) {
        InitConfig c = config;
        if (c != null && c.isLogEnable()) {
            Log.d(TAG, line);
        }
    }
}
