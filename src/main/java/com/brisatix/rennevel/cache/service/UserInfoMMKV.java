/*
 * Static wrappers over one MMKV instance with ID "userInfo_mmkv" store three independent entries:
 * a user id, a role, and a User serialized to JSON. Each key has contains, get, remove and set
 * methods. The id and role getters also have overloads that take a fallback value, and the setters
 * return MMKV's encode result. The User round-trips through JsonSerializer, so getUser reads back
 * the JSON that setUser wrote.
 */
package com.brisatix.rennevel.cache.service;

import com.tencent.mmkv.MMKV;
import com.brisatix.rennevel.data.model.User;

import json.JsonSerializer;

public final class UserInfoMMKV {

    /**
     * This instance is created when the class loads, so MMKV has to be initialized before this
     * class is first used.
     */
    private static final MMKV userInfoMMKV = MMKV.mmkvWithID("userInfo_mmkv");

    private static final String USER_ID = "userId";

    private static final String USER = "user";

    private static final String ROLE = "role";

    /**
     * Exposes the raw instance, so callers can read or write keys beyond the three defined here.
     */
    public static MMKV getUserInfoMMKV() {
        return userInfoMMKV;
    }

    public static boolean containsUserId() {
        return userInfoMMKV.contains(USER_ID);
    }

    public static boolean containsUser() {
        return userInfoMMKV.contains(USER);
    }

    public static boolean containsRole() {
        return userInfoMMKV.contains(ROLE);
    }

    public static String getUserId() {
        return userInfoMMKV.decodeString(USER_ID);
    }

    public static User getUser() {
        String json = userInfoMMKV.decodeString(USER);
        return JsonSerializer.getInstance().deserialize(User.class, json);
    }

    public static String getRole() {
        return userInfoMMKV.decodeString(ROLE);
    }

    public static String getUserId(String defaultValue) {
        return userInfoMMKV.decodeString(USER_ID, defaultValue);
    }

    public static String getRole(String defaultValue) {
        return userInfoMMKV.decodeString(ROLE, defaultValue);
    }

    public static void removeUserId() {
        userInfoMMKV.remove(USER_ID);
    }

    public static void removeUser() {
        userInfoMMKV.remove(USER);
    }

    public static void removeRole() {
        userInfoMMKV.remove(ROLE);
    }

    public static boolean setUserId(String userId) {
        return userInfoMMKV.encode(USER_ID, userId);
    }

    public static boolean setUser(User user) {
        String json = JsonSerializer.getInstance().serialize(user);
        return userInfoMMKV.encode(USER, json);
    }

    public static boolean setRole(String role) {
        return userInfoMMKV.encode(ROLE, role);
    }

}
