/*
 * Adapts the static JsonDataCache to the StorageHandler interface, passing get, put, remove and
 * key listing straight through to it.
 */
package app.bridge2;

import com.brisatix.rennevel.cache.JsonDataCache;

import java.util.List;

import plugin.StorageHandler;

public class CacheModule implements StorageHandler {

    @Override
    public List<String> getKeys() {
        return JsonDataCache.getKeys();
    }

    @Override
    public void clearAll() {
    }

    @Override
    public void remove(String key) {
        JsonDataCache.removeCachedData(key);
    }

    @Override
    public Object get(String key) {
        return JsonDataCache.getCachedData(key);
    }

    @Override
    public boolean put(String key, Object data) {
        return JsonDataCache.commitCachedData(key, data);
    }

    /**
     * Reads synchronously and calls back on the caller's thread before returning.
     */
    @Override
    public void getAsync(String key, ValueCallback2 valueCallback) {
        Object data = JsonDataCache.getCachedData(key);
        valueCallback.onValue(data);
    }

    @Override
    public String getString(String key, boolean isSecurity) {
        // Returns the key text the cache builds from the key and the security flag, not a cached
        // value.
        return JsonDataCache.buildCacheKey(key, isSecurity);
    }
}
