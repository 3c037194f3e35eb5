/*
 * Static helpers persist one User as JSON under the key "user". Writes go only to an encrypted
 * store, while reads fall back to a plain cache store when the encrypted one lacks the key.
 * setUser removes the plain copy before writing the encrypted one, and removeUser clears both
 * stores.
 */
package com.brisatix.rennevel.cache.service;

import com.brisatix.rennevel.data.model.User;

import secure.EncryptedPreferences;
import storage.CacheManager;
import prefs.JsonHelper;

public final class UserDataNewPreferences {

    private static final CacheManager preferencesHelper = CacheManager.getInstance("UserDataNew");

    private static final EncryptedPreferences aes256Preferences = EncryptedPreferences.getInstance("UserDataNew");

    private static final String USER = "user";

    /**
     * Checks only the encrypted store, so a user held only in the plain store reports false here
     * even though getUser can still read it.
     */
    public static boolean containsUser() {
        return aes256Preferences.contains(USER);
    }

    // Falls back to the unencrypted store for data written before encryption was used
    public static User getUser() {
        String json;
        if (aes256Preferences.contains(USER)) {
            json = aes256Preferences.getString(USER);
        } else {
            json = preferencesHelper.getString(USER);
        }
        return JsonHelper.getInstance().deserialize(User.class, json);
    }

    public static void removeUser() {
        aes256Preferences.remove(USER);
        preferencesHelper.remove(USER);
    }

    public static boolean setUser(User user) {
        preferencesHelper.remove(USER);
        String json = JsonHelper.getInstance().serialize(user);
        return aes256Preferences.putString(USER, json);
    }

}
