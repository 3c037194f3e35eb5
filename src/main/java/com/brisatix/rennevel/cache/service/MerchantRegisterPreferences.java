/*
 * Keeps the merchant registration token and URL in CacheManager under fixed keys. The tips-dialog
 * flag inherited from MerchantRegister is not persisted here and stays on the singleton instance.
 */
package com.brisatix.rennevel.cache.service;

import storage.CacheManager;

public final class MerchantRegisterPreferences extends MerchantRegister {

    private static final String KEY_MERCHANT_REG_TOKEN = "merchantRegToken";

    private static final String KEY_MERCHANT_REG_URL = "merchantRegUrl";

    private static MerchantRegisterPreferences instance;

    private static final CacheManager preferencesHelper = CacheManager.getInstance();

    private MerchantRegisterPreferences() {

    }

    /**
     * Callers that use the inherited tips-dialog flag must go through this one instance so they
     * all see the same value.
     */
    public static MerchantRegisterPreferences getInstance() {
        if (instance == null) {
            instance = new MerchantRegisterPreferences();
        }
        return instance;
    }

    /**
     * Written with putStringSync, and its boolean is returned. setMerchantRegUrl uses putString
     * and returns nothing, so only token writes report an outcome.
     */
    public static boolean setMerchantRegToken(String merchantRegToken) {
        return preferencesHelper.putStringSync(KEY_MERCHANT_REG_TOKEN, merchantRegToken);
    }

    public static String getMerchantRegToken(String defaultValue) {
        return preferencesHelper.getString(KEY_MERCHANT_REG_TOKEN, defaultValue);
    }

    public static String getMerchantRegToken() {
        return preferencesHelper.getString(KEY_MERCHANT_REG_TOKEN);
    }

    public static void removeMerchantRegToken() {
        preferencesHelper.remove(KEY_MERCHANT_REG_TOKEN);
    }

    public static boolean containsMerchantRegToken() {
        return preferencesHelper.contains(KEY_MERCHANT_REG_TOKEN);
    }

    public static void setMerchantRegUrl(String merchantRegUrl) {
        preferencesHelper.putString(KEY_MERCHANT_REG_URL, merchantRegUrl);
    }

    public static String getMerchantRegUrl(String defaultValue) {
        return preferencesHelper.getString(KEY_MERCHANT_REG_URL, defaultValue);
    }

    public static String getMerchantRegUrl() {
        return preferencesHelper.getString(KEY_MERCHANT_REG_URL);
    }

    public static void removeMerchantRegUrl() {
        preferencesHelper.remove(KEY_MERCHANT_REG_URL);
    }

    public static boolean containsMerchantRegUrl() {
        return preferencesHelper.contains(KEY_MERCHANT_REG_URL);
    }

}
