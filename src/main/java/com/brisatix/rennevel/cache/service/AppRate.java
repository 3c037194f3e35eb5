/*
 * Keeps per-user rating-prompt bookkeeping in one DataCache, kept in a folder named after the
 * session user id and named "apprate". Global timestamps and a cancel counter live under fixed
 * keys. Each prompt name owns a JSON object that holds its last-appear and last-cancel times.
 * Recording a cancel adds one to the counter. Recording a submit or a complaint sets the counter
 * back to 0 and deletes the object of every Name value.
 */
package com.brisatix.rennevel.cache.service;

import com.brisatix.util.app.BaseApplication;

import java.io.File;

import org.json.JSONObject;

import config.SessionStore;
import storage.DataCache;

public class AppRate {

    private static final String KEY_LAST_SUBMIT_TIME = "AppRateLastSubmitTime";
    private static final String KEY_LAST_COMPLAIN_TIME = "AppRateLastComplainTime";
    private static final String KEY_LAST_CANCEL_TIME = "AppRateLastCancelTime";
    private static final String KEY_CANCEL_COUNT = "AppRateCancelCount";
    private static final String KEY_LAST_APPEAR_TIME_OF_NAME = "LastAppearTimeOfName";
    private static final String KEY_LAST_CANCEL_TIME_OF_NAME = "LastCancelTimeOfName";

    /**
     * Built once when the class loads, so a session user must exist at that moment, and every
     * later call uses that user's folder.
     */
    private static DataCache aCache = DataCache.get(new File(BaseApplication.getInstance().getCacheDir() + File.separator + SessionStore.getInstance().getUser().userId, "apprate"));

    /**
     * Returns null when nothing is stored. The cast matches the boxed long that putLastSubmitTime
     * writes.
     */
    public static Long getLastSubmitTime() {
        return (Long) aCache.getObject(KEY_LAST_SUBMIT_TIME);
    }

    /**
     * Besides storing the time, resets the cancel count and deletes the stored times of every
     * named prompt, so the cancel history starts over.
     */
    public static void putLastSubmitTime(long time) {
        aCache.putObject(KEY_LAST_SUBMIT_TIME, time);
        clearCancelCount();
        clearCancelForAllNames();
    }

    public static Long getLastComplainTime() {
        return (Long) aCache.getObject(KEY_LAST_COMPLAIN_TIME);
    }

    public static void putLastComplainTime(long time) {
        aCache.putObject(KEY_LAST_COMPLAIN_TIME, time);
        clearCancelCount();
        clearCancelForAllNames();
    }

    public static Long getLastCancelTime() {
        return (Long) aCache.getObject(KEY_LAST_CANCEL_TIME);
    }

    /**
     * Each call adds one to the cancel count, so calling it twice for one cancel counts two.
     */
    public static void putLastCancelTime(long time) {
        aCache.putObject(KEY_LAST_CANCEL_TIME, time);
        addCancelCount();
    }

    /**
     * Returns 0 both when no count was ever written and after clearCancelCount.
     */
    public static int getCancelCount() {
        Object o = aCache.getObject(KEY_CANCEL_COUNT);
        if (o != null) {
            return (int) o;
        } else {
            return 0;
        }
    }

    public static void clearCancelCount() {
        aCache.putObject(KEY_CANCEL_COUNT, 0);
    }

    /**
     * Reads the count, adds one and writes it back: a stored 2 becomes 3, and a missing count
     * becomes 1.
     */
    private static void addCancelCount() {
        int count = 1;
        Object o = aCache.getObject(KEY_CANCEL_COUNT);
        if (o != null) {
            count += (int) o;
        }
        aCache.putObject(KEY_CANCEL_COUNT, count);
    }

    /**
     * Returns null when the name has no stored object, because the null dereference lands in the
     * catch. It also returns null when the object lacks this key.
     */
    public static Long getLastAppearTimeOfName(String name) {
        JSONObject jsonObject = aCache.getJSONObject(name);
        try {
            return jsonObject.getLong(KEY_LAST_APPEAR_TIME_OF_NAME);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads, changes and writes back the name's object, so a cancel time stored under the same
     * name is kept.
     */
    public static void putLastAppearTimeOfName(String name, long time) {
        JSONObject jsonObject = aCache.getJSONObject(name);
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put(KEY_LAST_APPEAR_TIME_OF_NAME, time);
            aCache.putJSONObject(name, jsonObject);
        } catch (Exception ignored) {

        }
    }

    public static Long getLastCancelTimeOfName(String name) {
        JSONObject jsonObject = aCache.getJSONObject(name);
        try {
            return jsonObject.getLong(KEY_LAST_CANCEL_TIME_OF_NAME);
        } catch (Exception e) {
            return null;
        }
    }

    public static void putLastCancelTimeOfName(String name, long time) {
        JSONObject jsonObject = aCache.getJSONObject(name);
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put(KEY_LAST_CANCEL_TIME_OF_NAME, time);
            aCache.putJSONObject(name, jsonObject);
        } catch (Exception ignored) {

        }
    }

    /**
     * Removes the whole object for each name, which drops the last-appear time as well as the
     * cancel time. Names passed in that are not Name values are left in place.
     */
    private static void clearCancelForAllNames() {
        for (Name name : Name.values()) {
            aCache.remove(name.getName());
        }
    }

    public enum Name {

        WITHDRAW_RECORD("Alert_txrecord_01"),
        FINANCE_INCOME("Alert_lchomepg_02"),
        REPORT_RETURN("Alert_bbreturn_03"),
        WITHDRAW_SUCCESS("Alert_txsuccess_04"),
        ACCOUNTBOOK_RETURN("Alert_zbreturn_05"),
        ABOUT("apprater.name.about");

        private String name;

        Name(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Each constant holds the same string as its Name value, so either form reaches the same
     * entry. Changing one without the other means clearCancelForAllNames misses that entry.
     */
    public static final String NAME_WITHDRAW_RECORD = "Alert_txrecord_01";
    public static final String NAME_FINANCE_INCOME = "Alert_lchomepg_02";
    public static final String NAME_REPORT_RETURN = "Alert_bbreturn_03";
    public static final String NAME_WITHDRAW_SUCCESS = "Alert_txsuccess_04";
    public static final String NAME_ACCOUNTBOOK_RETURN = "Alert_zbreturn_05";
    public static final String NAME_ABOUT = "apprater.name.about";

    /**
     * Drops every key of this cache, including the global timestamps and the counter.
     */
    public static void clearRateData() {
        aCache.clear();
    }
}
