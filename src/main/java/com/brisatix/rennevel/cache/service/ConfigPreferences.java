/*
 * Persists the app placeholder list as one JSON string in CacheManager, under a key that matches
 * the field name in Config.
 */
package com.brisatix.rennevel.cache.service;

import com.brisatix.rennevel.data.model.AppPlaceHolder;

import java.util.List;

import storage.CacheManager;
import prefs.JsonHelper;

import com.google.gson.reflect.TypeToken;

public final class ConfigPreferences extends Config {

    private static final String KEY_APP_HOLDERS = "app_holders";

    private static ConfigPreferences instance;

    private static final CacheManager preferencesHelper = CacheManager.getInstance();

    private ConfigPreferences() {

    }

    /**
     * Created on first call. The static accessors below do not need the instance.
     */
    public static ConfigPreferences getInstance() {
        if (instance == null) {
            instance = new ConfigPreferences();
        }
        return instance;
    }

    public static void setAppHolders(List<AppPlaceHolder> db) {
        String json = JsonHelper.getInstance().serialize(db);
        preferencesHelper.putString(KEY_APP_HOLDERS, json);
    }

    /**
     * The anonymous TypeToken carries the full List<AppPlaceHolder> type, so the element type
     * survives generic erasure during deserialization.
     */
    public static List<AppPlaceHolder> getAppHolders() {
        String json = preferencesHelper.getString(KEY_APP_HOLDERS);
        return JsonHelper.getInstance().deserialize(new TypeToken<List<AppPlaceHolder>>() {
        }.getType(), json);
    }

    public static void removeAppHolders() {
        preferencesHelper.remove(KEY_APP_HOLDERS);
    }

    /**
     * Lets callers tell an absent list from a stored one before calling getAppHolders.
     */
    public static boolean containsAppHolders() {
        return preferencesHelper.contains(KEY_APP_HOLDERS);
    }

}
