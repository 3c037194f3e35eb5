package com.brisatix.rennevel.im.push;

import android.content.Context;

import appinfo.AppInfo;

/**
 * Whether the app is in the foreground, where the IM banner may be shown.
 */
public class AppStateUtils {

    public static boolean isForeground(Context context) {
        return AppInfo.isForeground(context);
    }
}
