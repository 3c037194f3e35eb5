/*
 * Stores session values in two backends: the plain CacheManager for the push client id and latest
 * token, and EncryptedPreferences for user data and the user token. For these two values, each
 * write goes to the encrypted store and deletes any plain copy. Reads prefer the encrypted copy
 * and fall back to the plain one, so values found only in the plain store are still returned until
 * the next write moves them. Removal clears both stores.
 */
package com.brisatix.service.cache.service;

import com.brisatix.service.data.model.UserData;

import storage.CacheManager;
import prefs.JsonHelper;
import secure.EncryptedPreferences;

public final class UserSessionPreferences {

    private static final CacheManager preferencesHelper;
    private static final EncryptedPreferences aes256Preferences;

    static {
        preferencesHelper = CacheManager.getInstance();
        aes256Preferences = EncryptedPreferences.getInstance();
    }

    private static final String PUSH_CLIENT_ID = "push_clientId";

    /**
     * 获取推送 client_id
     */
    public static String getPushClientId() {
        return preferencesHelper.getString(PUSH_CLIENT_ID);
    }

    public static void setPushClientId(String clientID) {
        preferencesHelper.putString(PUSH_CLIENT_ID, clientID);
    }

    public static void removePushClientId() {
        preferencesHelper.remove(PUSH_CLIENT_ID);
    }

    public static boolean containsPushClientId() {
        return preferencesHelper.contains(PUSH_CLIENT_ID);
    }

    public static String getPushClientId(String defValue) {
        return preferencesHelper.getStringWithDefault(PUSH_CLIENT_ID, defValue);
    }

    private static final String USER_DATA = "user_data";

    public static UserData getUserData() {
        String str = "";
        // Checking contains first means an encrypted entry wins even when a plain copy also
        // exists.
        boolean isContainKey = aes256Preferences.contains(USER_DATA); //兼容旧存储的数据
        if (isContainKey) {
            str = aes256Preferences.readString(USER_DATA);
        } else {
            str = preferencesHelper.getString(USER_DATA);
        }
        return JsonHelper.getInstance().deserialize(UserData.class, str);
    }

    public static boolean setUserData(UserData user_data) {
        // The plain copy is deleted first, whether or not the encrypted write that follows
        // succeeds.
        preferencesHelper.remove(USER_DATA);
        String jsonData = JsonHelper.getInstance().serialize(user_data);
        return aes256Preferences.putString(USER_DATA, jsonData);
    }

    public static void removeUserData() {
        aes256Preferences.remove(USER_DATA);
        preferencesHelper.remove(USER_DATA);
    }

    /**
     * Looks only at the encrypted store, so a value held only in the plain store still reads back
     * through getUserData while this returns false.
     */
    public static boolean containsUserData() {
        return aes256Preferences.contains(USER_DATA);
    }

    /**
     * 用户TOKEN，加密存储
     */
    private static final String USER_TOKEN = "user_token";

    public static boolean setUserToken(String token) {
        preferencesHelper.remove(USER_TOKEN);
        return aes256Preferences.putString(USER_TOKEN, token);
    }

    @Deprecated
    public static String getUserToken() {
        return getUserToken(null);
    }

    @Deprecated
    public static String getUserToken(String defValue) {
        // defValue is passed to whichever store is read; getUserToken() with no argument passes
        // null.
        boolean isContainKey = aes256Preferences.contains(USER_TOKEN);

        String token;
        if (isContainKey) {
            token = aes256Preferences.getString(USER_TOKEN, defValue);
        } else {
            token = preferencesHelper.getStringWithDefault(USER_TOKEN, defValue);
        }
        return token;
    }

    public static void removeUserToken() {
        aes256Preferences.remove(USER_TOKEN);
        preferencesHelper.remove(USER_TOKEN);
    }

    public static boolean containsUserToken() {
        // Same encrypted-only check as containsUserData.
        return aes256Preferences.contains(USER_TOKEN);
    }

    /**
     * 记录最新一次操作缓存的token
     */
    private static final String LATEST_TOKEN = "latest_token";

    /**
     * The latest token lives only in the plain store, unlike the user token; getLatestToken
     * returns null when none is saved.
     */
    public static void saveLatestToken(String token) {
        preferencesHelper.putString(LATEST_TOKEN, token);
    }

    public static String getLatestToken() {
        return preferencesHelper.getStringWithDefault(LATEST_TOKEN, null);
    }

    public static void removeLatestToken() {
        preferencesHelper.remove(LATEST_TOKEN);
    }
}
