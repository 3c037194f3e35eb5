/*
 * Stores arbitrary values through CacheManager as JSON text, wrapping each value in an object
 * under the "data" key and unwrapping that key on read. The overloads that take a hasUserId flag
 * pass the key through buildCacheKey, so the same logical key is kept apart per user; the plain
 * overloads use the key as given. Reads parse with fastjson and return null when parsing yields no
 * object.
 */
package com.brisatix.rennevel.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.json.JSONArray;

import util.json.JsonTextUtils;
import storage.CacheManager;

/**
 * @ClassName JsonDataCache
 */
public class JsonDataCache {

    public static List<String> getKeys() {
        return CacheManager.getInstance().getKeys();
    }

    public static void clearCache() {
        CacheManager.getInstance().clear();
    }

    public static Object getCachedData(String key) {
        String s = CacheManager.getInstance().getString(key);
        JSONObject jsonObject = JSON.parseObject(s);
        if (jsonObject != null) {
            return jsonObject.get("data");
        }
        return null;
    }

    public static Object getCachedData(String key, boolean hasUserId) {
        String s = CacheManager.getInstance().getString(buildCacheKey(key, hasUserId));
        JSONObject jsonObject = JSON.parseObject(s);
        if (jsonObject != null) {
            return jsonObject.get("data");
        }
        return null;
    }

    /**
     * Prefers the phone number over the uc user id. The key is left unchanged when hasUserId is
     * false or both ids are empty; with phone "p1", key "orders" becomes "p1_orders".
     */
    public static String buildCacheKey(String key, boolean hasUserId) {
        if (hasUserId) {
            String phone = UserDataCache.getUserPhone();
            if (!TextUtils.isEmpty(phone)) {
                key = phone.concat("_").concat(key);
            } else {
                String ucUserId = UserSessionCache.getInstance().getUcUserId();
                if (!TextUtils.isEmpty(ucUserId)) {
                    key = ucUserId.concat("_").concat(key);
                }
            }
        }
        return key;
    }

    public static void removeCachedData(String key) {
        CacheManager.getInstance().remove(key);
    }

    public static void removeCachedData(String key, boolean hasUserId) {
        CacheManager.getInstance().remove(buildCacheKey(key, hasUserId));
    }

    /**
     * org.json objects and arrays are first turned into maps and lists, so fastjson serializes
     * their content rather than the org.json wrapper; the user-scoped overload below stores data
     * as given.
     */
    public static void putCachedData(String key, Object data) {
        JSONObject jsonObject = new JSONObject();
        if (data instanceof org.json.JSONObject) {
            jsonObject.put("data", JsonTextUtils.toMap((org.json.JSONObject) data));
        } else if (data instanceof JSONArray) {
            jsonObject.put("data", JsonTextUtils.toMapList((JSONArray) data));
        } else {
            jsonObject.put("data", data);
        }
        CacheManager.getInstance().putString(key, jsonObject.toString());
    }

    public static void putCachedData(String key, Object data, boolean hasUserId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", data);
        CacheManager.getInstance().putString(buildCacheKey(key, hasUserId), jsonObject.toString());
    }

    /**
     * Returns whatever CacheManager.commitString reports; data is stored as given, without the
     * org.json conversion.
     */
    public static boolean commitCachedData(String key, Object data) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", data);
        return CacheManager.getInstance().commitString(key, jsonObject.toString());
    }

}
