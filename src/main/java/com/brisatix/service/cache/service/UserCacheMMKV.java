/*
 * Persists the current user's id and UserData in one dedicated MMKV store, under two fixed keys.
 * JsonSerializer turns UserData into a string on write and parses it back on read, so both sides
 * must use the same serializer.
 */
package com.brisatix.service.cache.service;

import com.tencent.mmkv.MMKV;
import com.brisatix.service.data.model.UserData;

import json.JsonSerializer;

public final class UserCacheMMKV {
    /**
     * Opened once at class load, so MMKV must already be initialized before any method here is
     * first called.
     */
    private static final MMKV userCacheMMKV = MMKV.mmkvWithID("userCache_mmkv");

    public static MMKV getUserCacheMMKV() {
        return userCacheMMKV;
    }

    public static boolean setUserId(String userId) {
        return userCacheMMKV.encode(Key.USER_ID, userId);
    }

    /**
     * Returns null when no id is stored.
     */
    public static String getUserId() {
        return userCacheMMKV.decodeString(Key.USER_ID);
    }

    /**
     * defValue is returned only when the key is absent.
     */
    public static String getUserId(String defValue) {
        return userCacheMMKV.decodeString(Key.USER_ID, defValue);
    }

    public static boolean containsUserId() {
        return userCacheMMKV.contains(Key.USER_ID);
    }

    public static void removeUserId(){
        userCacheMMKV.remove(Key.USER_ID);
    }

    public static boolean setUserData(UserData userData) {
        // UserData 序列化为字符串后再存入
        String serializedObject = JsonSerializer.getInstance().serialize(userData);
        return userCacheMMKV.encode(Key.USER_DATA, serializedObject);
    }

    public static UserData getUserData() {
        String serializedObject = userCacheMMKV.decodeString(Key.USER_DATA);
        return JsonSerializer.getInstance().deserialize(UserData.class, serializedObject);
    }

    public static boolean containsUserData() {
        return userCacheMMKV.contains(Key.USER_DATA);
    }

    public static void removeUserData(){
        userCacheMMKV.remove(Key.USER_DATA);
    }

    private static class Key {
        static final String USER_ID = "userId";
        static final String USER_DATA = "userData";
    }
}
