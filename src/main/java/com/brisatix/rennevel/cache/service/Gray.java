/*
 * Stores per-admin boolean flags in a DataCache chosen by the current admin id. Each flag key
 * passes through AmountFormatter.toKey before use.
 */
package com.brisatix.rennevel.cache.service;

import com.brisatix.rennevel.cache.UserCache;
import com.brisatix.util.app.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import storage.DataCache;

import amount.AmountFormatter;

public class Gray {
    public static final String MERCHANT = "/v4/merchantGray/isExist";

    public static class Merchant{

        public static final int TYPE_ACCOUNT_BOOK = 0;

    }

    /**
     * Picked from the admin id current at each read and write, so later logins in the same process
     * use their own cache.
     */
    private static DataCache aCache = DataCache.get(BaseApplication.getInstance(), UserCache.getInstance().getUser().admin.id);

    /**
     * Looks up the cache again from the current user's admin id on each call and stores it back in
     * aCache, so getBoolean and setBoolean follow admin switches.
     */
    private static DataCache cache() {
        aCache = DataCache.get(BaseApplication.getInstance(), UserCache.getInstance().getUser().admin.id);
        return aCache;
    }

    /**
     * 获取灰度配置
     */
    public static boolean getBoolean(String type) {
       Object obj = cache().getObject(AmountFormatter.toKey(type));
       // A flag that was never set reads as false.
       return (obj != null && (boolean) obj);
    }

    /**
     * 设置灰度
     */
    public static void setBoolean(String type, boolean result) {
        cache().putObject(AmountFormatter.toKey(type), result);
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
        } catch (JSONException ignored) {
        }
    }
}
