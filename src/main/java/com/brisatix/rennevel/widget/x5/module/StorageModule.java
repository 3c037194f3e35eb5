/*
 * Gives web pages key-value storage under the "storage" bridge module, backed by H5Storage and
 * mirrored in JsonDataCache. Writes go both to H5Storage under a derived key and to the cache
 * under JsonDataCache.buildCacheKey. Reads check the cache first and fall back to H5Storage only
 * on a miss. Both get methods share one path. With distinguishUser (default true), the key is
 * prefixed with the user's phone, or else the uc user id, then hashed and uppercased. For example,
 * phone "p" and key "k" give hash("p_k") in upper case.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.content.Context;
import android.text.TextUtils;

import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.JsonDataCache;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.webview.module.H5BaseModule;

import app.jsbridge.BridgeCallback;
import app.webview.client.PageHost;

import hash.HashUtils;

import app.bridge3.BridgeMethod;

import org.json.JSONObject;

import storage.H5Storage;

public class StorageModule extends H5BaseModule {
    @Override
    public String moduleName() {
        return "storage";
    }

    @BridgeMethod
    public static void sGetStorage(PageHost container, JSONObject args, final BridgeCallback callback) {
        getStorage(args, callback);
    }

    @BridgeMethod
    public static void sGetStorageV2(PageHost container, JSONObject args, final BridgeCallback callback) {
        getStorage(args, callback);
    }

    @BridgeMethod
    public static void sSetStorage(PageHost container, JSONObject args, final BridgeCallback callback) {
        String key = getStorageKey(container.getContext(), args);
        // opt returns the raw value of any JSON type, and that value is stored as is.
        Object objValue = args.opt("value");
        boolean res = H5Storage.write(key, objValue);

        // The cache is updated whatever the H5Storage write returned, while the reply reflects
        // only the H5Storage result.
        setWeexStorage(args, objValue);

        if (res)
            callback.sendObject(H5JSBridgeCallback.applySuccess());
        else
            callback.sendObject(H5JSBridgeCallback.applyFail());
    }

    private static void getStorage(JSONObject args, final BridgeCallback callback) {
        // A cache hit has already replied, so returning here stops a second reply.
        if (getWeexStorage(args, callback))
            return;

        boolean mMarkedUser = args.optBoolean("distinguishUser", true);
        String key = args.optString("key");

        com.alibaba.fastjson.JSONObject res;
        if (mMarkedUser) {
            String phone = UserDataCache.getUserPhone();
            String userKey = key;
            if (!TextUtils.isEmpty(phone)) {
                String originKey = phone.concat("_").concat(key);
                userKey = HashUtils.hash(originKey).toUpperCase();
            } else {
                String ucUserId = UserSessionCache.getInstance().getUcUserId();
                if (!TextUtils.isEmpty(ucUserId)) {
                    String originKey = ucUserId.concat("_").concat(key);
                    userKey = HashUtils.hash(originKey).toUpperCase();
                }
            }
            // When neither phone nor uc user id is known, userKey stays the raw key, which matches
            // what getStorageKey writes in that case.
            res = H5Storage.read(userKey);
            // fall back to the key without the user prefix
            if (res.isEmpty())
                res = H5Storage.read(key);
        } else {
            // Without user distinction, the key is "H5_" plus the key, hashed and uppercased, and
            // no fallback read is tried.
            key = "H5".concat("_").concat(key);
            String originKey = HashUtils.hash(key).toUpperCase();
            res = H5Storage.read(originKey);
        }

        callback.sendObject(H5JSBridgeCallback.applySuccess(res));
    }

    /**
     * Must derive keys exactly as getStorage does, or reads will miss data written here; a change
     * to one must be made in both.
     */
    private static String getStorageKey(Context context, JSONObject args) {
        boolean mMarkedUser = args.optBoolean("distinguishUser", true);
        String key = args.optString("key");

        if (mMarkedUser) {
            String phone = UserDataCache.getUserPhone();
            if (TextUtils.isEmpty(phone)) {
                String ucUserId = UserSessionCache.getInstance().getUcUserId();
                if (!TextUtils.isEmpty(ucUserId)) {
                    String originKey = ucUserId.concat("_").concat(key);
                    key = HashUtils.hash(originKey).toUpperCase();
                }
            } else {
                String originKey = phone.concat("_").concat(key);
                key = HashUtils.hash(originKey).toUpperCase();
            }
        } else {
            key = "H5".concat("_").concat(key);
            key = HashUtils.hash(key).toUpperCase();
        }

        return key;
    }

    /**
     * Returns true only when the cache holds a non-null value, after it has already sent that
     * value as success.
     */
    private static boolean getWeexStorage(JSONObject args, final BridgeCallback callback) {
        String key = getWeexStorageKey(args);
        Object cachedData = JsonDataCache.getCachedData(key);
        if (cachedData != null) {
            callback.sendObject(H5JSBridgeCallback.applySuccess(cachedData));
            return true;
        }
        return false;
    }

    private static String getWeexStorageKey(JSONObject args) {
        String key = args.optString("key");
        boolean distinguishUser = args.optBoolean("distinguishUser", true);
        return JsonDataCache.buildCacheKey(key, distinguishUser);
    }

    public static void setWeexStorage(JSONObject args, Object value) {
        // Uses the same key and distinguishUser inputs as the read path, so a value set here is
        // returned by a later get before H5Storage is consulted.
        String key = getWeexStorageKey(args);
        JsonDataCache.putCachedData(key, value);
    }
}
