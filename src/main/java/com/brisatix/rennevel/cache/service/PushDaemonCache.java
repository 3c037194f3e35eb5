/*
 * Reads push-daemon flags from a per-user DataCache, and both readers return false for an unset
 * flag.
 */
package com.brisatix.rennevel.cache.service;

import com.brisatix.rennevel.cache.UserCache;
import com.brisatix.util.app.BaseApplication;

import storage.DataCache;

/**
 * Keyed by UserCache's uc user id, not SessionStore's user id, and looked up on every call.
 */
public final class PushDaemonCache {

    private static DataCache getCacheForUser() {
        return DataCache.get(BaseApplication.getInstance(), UserCache.getInstance().getUcUserId());
    }

    /**
     * An unset value and a stored false both read as false, since only a stored true passes the
     * check.
     */
    public static boolean isOpenPushDaemon() {
        Object b = getCacheForUser().getObject("openPushDaemon");
        return b != null && (boolean) b;
    }


    public static void setOpenPushDaemon(boolean open) {

    }

    /**
     * Reads the key showPushDaemonDialog from the same per-user cache.
     */
    public static boolean isShowPushDaemonDialog() {
        Object b = getCacheForUser().getObject("showPushDaemonDialog");
        return b != null && (boolean) b;
    }


    public static void setShowPushDaemonDialog(boolean show) {

    }
}
