/*
 * Maps Weex storage calls onto JsonDataCache. Each call builds its cache key from the "key" entry
 * and the distinguishUser flag through getStorageKey, then reads, writes or removes that entry,
 * and wraps any result with WeexResponse.data. clearStorage does nothing.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.rennevel.cache.JsonDataCache;
import com.brisatix.weex.model.WeexResponse;

import java.util.Map;

import app.weex.container.WeexPageHost;

public class WXStorageAdapter implements IWXObject {

    @JSMethod
    public static void clearStorage(WeexPageHost container){}

    @JSMethod
    public static void getStorage(WeexPageHost container, Map<String, Object> map, final JSCallback callback) {
        // The callback must be non-null here; removeStorage and setStorage check for null before
        // invoking.
        Object result = JsonDataCache.getCachedData(getStorageKey(map));
        callback.invoke(WeexResponse.data(result));
    }

    private static String getStorageKey(Map<String, Object> map) {
        String key = (String) map.get("key");
        // distinguishUser defaults to true when absent; the key and the flag together form the
        // cache key.
        boolean distinguishUser = map.containsKey("distinguishUser") ? (boolean)map.get("distinguishUser") : true;
        return JsonDataCache.buildCacheKey(key, distinguishUser);
    }

    @JSMethod
    public static Object getStorageSync(WeexPageHost container, Map<String, Object> map) {
        // Returns the wrapped cached value straight to the script instead of through a callback.
        return WeexResponse.data(JsonDataCache.getCachedData(getStorageKey(map)));
    }

    @JSMethod
    public static void removeStorage(WeexPageHost container, Map<String, Object> map, final JSCallback callback) {
        JsonDataCache.removeCachedData(getStorageKey(map));
        if (callback != null)
            callback.invoke(WeexResponse.data());
    }

    @JSMethod
    public static void setStorage(WeexPageHost container, Map<String, Object> map, final JSCallback callback) {
        Object data = map.get("data");
        // The "data" value is stored as it came from the script, including null when the key is
        // absent.
        JsonDataCache.putCachedData(getStorageKey(map), data);
        if (callback != null) {
            callback.invoke(WeexResponse.data());
        }
    }
}
