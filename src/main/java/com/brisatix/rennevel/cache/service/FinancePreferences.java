/*
 * Persists finance flags in CacheManager. The guide flag and the home auto-alert pair are stored
 * per user: each call appends the session user id to their keys, so after a user switch the same
 * method reads a different entry. Each such call needs a user in session. The csbIntro and
 * auto-purchase flags use fixed keys and are shared by every user on the device.
 */
package com.brisatix.rennevel.cache.service;

import android.util.Pair;

import config.SessionStore;

import storage.CacheManager;
import prefs.JsonHelper;

import com.google.gson.reflect.TypeToken;

public final class FinancePreferences extends Finance {

    /**
     * This is a prefix only: with user id 42, the stored key is finance_guide_42.
     */
    private static final String KEY_FINANCE_GUIDE = "finance_guide_";

    private static final String KEY_FINANCE_HOME_AUTO_ALERT = "finance_home_auto_alert_";

    /**
     * Unlike the two prefixes above, this key is used as is, with no user id appended.
     */
    private static final String KEY_AUTO_PURCHASE = "autoPurchase";

    private static FinancePreferences instance;

    private static final CacheManager preferencesHelper = CacheManager.getInstance();

    private FinancePreferences() {

    }

    /**
     * Created on first call. Every accessor here is static and does not use the instance.
     */
    public static FinancePreferences getInstance() {
        if (instance == null) {
            instance = new FinancePreferences();
        }
        return instance;
    }

    /**
     * The key is rebuilt from the current session user on each call, so set, get, remove and
     * contains must run under the same user to touch the same entry.
     */
    public static void setFinanceGuide(boolean financeGuide) {
        preferencesHelper.putBoolean(KEY_FINANCE_GUIDE + SessionStore.getInstance().getUser().userId, financeGuide);
    }

    public static boolean getFinanceGuide(boolean defaultValue) {
        return preferencesHelper.getBoolean(KEY_FINANCE_GUIDE + SessionStore.getInstance().getUser().userId, defaultValue);
    }

    public static boolean getFinanceGuide() {
        return preferencesHelper.getBoolean(KEY_FINANCE_GUIDE + SessionStore.getInstance().getUser().userId);
    }

    public static void removeFinanceGuide() {
        preferencesHelper.remove(KEY_FINANCE_GUIDE + SessionStore.getInstance().getUser().userId);
    }

    public static boolean containsFinanceGuide() {
        return preferencesHelper.contains(KEY_FINANCE_GUIDE + SessionStore.getInstance().getUser().userId);
    }

    /**
     * The pair is stored as a JSON string produced by JsonHelper, under the per-user alert key.
     */
    public static void setFinanceHomeAutoAlert(Pair<Integer, Long> financeHomeAutoAlert) {
        String json = JsonHelper.getInstance().serialize(financeHomeAutoAlert);
        preferencesHelper.putString(KEY_FINANCE_HOME_AUTO_ALERT + SessionStore.getInstance().getUser().userId, json);
    }

    /**
     * The TypeToken hands the deserializer Pair<Integer, Long>, so both type arguments are known
     * when the JSON is read back.
     */
    public static Pair<Integer, Long> getFinanceHomeAutoAlert() {
        String json = preferencesHelper.getString(KEY_FINANCE_HOME_AUTO_ALERT + SessionStore.getInstance().getUser().userId);
        return JsonHelper.getInstance().deserialize(new TypeToken<Pair<Integer, Long>>() {
        }.getType(), json);
    }

    public static void removeFinanceHomeAutoAlert() {
        preferencesHelper.remove(KEY_FINANCE_HOME_AUTO_ALERT + SessionStore.getInstance().getUser().userId);
    }

    public static boolean containsFinanceHomeAutoAlert() {
        return preferencesHelper.contains(KEY_FINANCE_HOME_AUTO_ALERT + SessionStore.getInstance().getUser().userId);
    }

    /**
     * Declared apart from the other keys but, like KEY_AUTO_PURCHASE, not suffixed with a user id.
     */
    private static final String KEY_CSB_INTRO = "csbIntro";

    /**
     * One value shared by every user on the device, since the key carries no user id.
     */
    public static void setCsbIntro(boolean csbIntro) {
        preferencesHelper.putBoolean(KEY_CSB_INTRO, csbIntro);
    }

    public static boolean getCsbIntro(boolean defaultValue) {
        return preferencesHelper.getBoolean(KEY_CSB_INTRO, defaultValue);
    }

    public static boolean getCsbIntro() {
        return preferencesHelper.getBoolean(KEY_CSB_INTRO);
    }

    public static void removeCsbIntro() {
        preferencesHelper.remove(KEY_CSB_INTRO);
    }

    public static boolean containsCsbIntro() {
        return preferencesHelper.contains(KEY_CSB_INTRO);
    }


    /**
     * Shared across users for the same reason as csbIntro: the key carries no user id.
     */
    public static void setAutoPurchase(boolean autoPurchase) {
        preferencesHelper.putBoolean(KEY_AUTO_PURCHASE, autoPurchase);
    }

    public static boolean getAutoPurchase(boolean defaultValue) {
        return preferencesHelper.getBoolean(KEY_AUTO_PURCHASE, defaultValue);
    }

    public static boolean getAutoPurchase() {
        return preferencesHelper.getBoolean(KEY_AUTO_PURCHASE);
    }

    public static void removeAutoPurchase() {
        preferencesHelper.remove(KEY_AUTO_PURCHASE);
    }

    public static boolean containsAutoPurchase() {
        return preferencesHelper.contains(KEY_AUTO_PURCHASE);
    }

}
