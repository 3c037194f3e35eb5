/*
 * Stores two popup values in the DataCache of the current session user. The cache is looked up
 * again on every call, so each user keeps separate values.
 */
package com.brisatix.rennevel.cache.service;

import com.brisatix.util.app.BaseApplication;

import config.SessionStore;
import storage.DataCache;

public final class PopupCache {

    private static DataCache getCacheForUser(){
        return DataCache.get(BaseApplication.getInstance(), SessionStore.getInstance().getUser().userId);
    }

    public static boolean isNewAccountBook() {
       Object b =  getCacheForUser().getObject("newAccountBook");
       // An unset flag reads as false.
       return b != null && (boolean)b;
    }


    public static void setNewAccountBook(boolean newAccountBook) {
        getCacheForUser().putObject("newAccountBook", newAccountBook);
    }

    public static String getRedPacketShowDate(){
        return getCacheForUser().getString("redPacketShowDate");
    }

    /**
     * The date string is stored as given. Its format is whatever callers agree on.
     */
    public static void setRedPacketShowDate(String date){
        getCacheForUser().putString("redPacketShowDate", date);
    }
}
