/*
 * Static accessors over the default CacheManager store one User as JSON under "user", plus two
 * per-user date strings. Each date key is a fixed prefix followed by the current session's userId,
 * which is read from SessionStore on every call. Every date method therefore needs the session to
 * hold user info, and each signed-in user sees only their own dates. The user is written with
 * commitString, while the dates use putString.
 */
package com.brisatix.rennevel.cache.service;

import com.brisatix.rennevel.data.model.User;

import config.SessionStore;

import storage.CacheManager;
import prefs.JsonHelper;

public final class UserDataPreferences extends UserData {

    /**
     * The private constructor leaves getInstance as the only way to get an instance.
     */
    private UserDataPreferences() {
    }

    private static UserDataPreferences instance;

    private static final CacheManager preferencesHelper = CacheManager.getDefault();

    private static final String USER = "user";

    //账本页面浏览日期，按用户区分
    private static final String ACCOUNT_BOOK_VIEW_TAB_DATE = "account_book_view_date_";

    //用户画像收集日期，按用户区分
    private static final String COLLECT_USER_PROFILE = "collect_user_profile_date_";

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static UserDataPreferences getInstance() {
        if (instance == null) {
            instance = new UserDataPreferences();
        }
        return instance;
    }

    public static boolean containsUser() {
        return preferencesHelper.contains(USER);
    }

    public static User getUser() {
        String json = preferencesHelper.getString(USER);
        return JsonHelper.getInstance().deserialize(User.class, json);
    }

    public static void removeUser() {
        preferencesHelper.remove(USER);
    }

    public static boolean setUser(User user) {
        String json = JsonHelper.getInstance().serialize(user);
        // Uses commitString rather than the putString used by the date setters, and returns its
        // boolean result to the caller.
        return preferencesHelper.commitString(USER, json);
    }

    public static void setAccountBookViewDate(String date) {
        // For example, with userId "42" the key is "account_book_view_date_42". A different
        // signed-in user reads a different key, so after an account switch the previous user's
        // date is not visible.
        preferencesHelper.putString(ACCOUNT_BOOK_VIEW_TAB_DATE + SessionStore.getInstance().getUserInfo().userId, date);
    }

    public static String getAccountBookViewDate() {
        return preferencesHelper.getString(ACCOUNT_BOOK_VIEW_TAB_DATE + SessionStore.getInstance().getUserInfo().userId);
    }

    public static void removeAccountBookViewDate() {
        preferencesHelper.remove(ACCOUNT_BOOK_VIEW_TAB_DATE + SessionStore.getInstance().getUserInfo().userId);
    }

    public static boolean containsAccountBookViewDate() {
        return preferencesHelper.contains(ACCOUNT_BOOK_VIEW_TAB_DATE + SessionStore.getInstance().getUserInfo().userId);
    }

    public static void setCollectUserProfileDate(String date) {
        // Uses the same prefix-plus-userId scheme, for example "collect_user_profile_date_42", so
        // this date is also kept separately for each user.
        preferencesHelper.putString(COLLECT_USER_PROFILE + SessionStore.getInstance().getUserInfo().userId, date);
    }

    public static String getCollectUserProfileDate() {
        return preferencesHelper.getString(COLLECT_USER_PROFILE + SessionStore.getInstance().getUserInfo().userId);
    }

    public static String getCollectUserProfileDate(String defaultValue) {
        // Passes defaultValue to getStringOrDefault for the same per-user key that the
        // one-argument getter reads.
        return preferencesHelper.getStringOrDefault(COLLECT_USER_PROFILE + SessionStore.getInstance().getUserInfo().userId, defaultValue);
    }

    public static void removeCollectUserProfileDate() {
        preferencesHelper.remove(COLLECT_USER_PROFILE + SessionStore.getInstance().getUserInfo().userId);
    }

    public static boolean containsCollectUserProfileDate() {
        return preferencesHelper.contains(COLLECT_USER_PROFILE + SessionStore.getInstance().getUserInfo().userId);
    }

    /**
     * This is the default-value overload of getAccountBookViewDate. It builds the same per-user
     * key as the other account-book methods.
     */
    public static String getAccountBookViewDate(String defaultValue) {
        return preferencesHelper.getStringOrDefault(ACCOUNT_BOOK_VIEW_TAB_DATE + SessionStore.getInstance().getUserInfo().userId, defaultValue);
    }

}
