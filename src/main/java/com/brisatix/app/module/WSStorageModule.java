/*
 * Exposes key-value storage to the bridge through two backends. When GlobalModuleConfig supplies a
 * StorageHandler, every call goes to it. Otherwise the calls use PreferenceStore under the
 * "wsStorage" namespace. On that fallback path, getStorageKey scopes keys to the current user, and
 * setStorage wraps each value in a {"data": ...} JSON string that the two read methods unwrap. The
 * handler is looked up again on every call, so the two paths never share state within one call,
 * but a handler added or removed between calls switches which store is read.
 */
package com.brisatix.app.module;

import android.text.TextUtils;

import com.brisatix.app.model.BrisatixError;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.invoke.GlobalModuleConfig;

import plugin.StorageHandler;
import plugin.UserHandler;

import app.bridge3.BridgeMethod;

import callback.InvokeCallback;

import prefs.PreferenceStore;

public class WSStorageModule extends WSBaseModule {

    /**
     * Serves as both the bridge module name and the PreferenceStore namespace, so every fallback
     * entry lives under this one name.
     */
    private static final String BRISATIX_STORAGE = "wsStorage";

    @Override public String moduleName() {
        return BRISATIX_STORAGE;
    }

    /**
     * On the fallback path this clears the whole "wsStorage" namespace, so entries under every
     * user prefix are removed, not just the current user's.
     */
    @BridgeMethod public void clearStorage() {
        StorageHandler eventDispatcher = GlobalModuleConfig.getInstance().getEventDispatcher();
        if (eventDispatcher != null) {
           eventDispatcher.clearAll();
        } else {
            PreferenceStore.getInstance().clear(BRISATIX_STORAGE);
        }
    }

    /**
     * No user scoping is applied here, unlike the keyed methods; the list comes straight from
     * whichever backend is active.
     */
    @BridgeMethod public List<String> getAllKeys() {
        StorageHandler eventDispatcher = GlobalModuleConfig.getInstance().getEventDispatcher();
        if (eventDispatcher != null) {
            return eventDispatcher.getKeys();
        }
        return PreferenceStore.getInstance().getKeys(BRISATIX_STORAGE);
    }

    /**
     * Replies only through the callback; with a null callback nothing is read, and empty or null
     * params produce the key-required error.
     */
    @BridgeMethod public void getStorage(Map<String, Object> params, final InvokeCallback callback) {

        if (callback == null) {
            return;
        }

        if (params != null && params.keySet().size() != 0) {
            StorageHandler eventDispatcher = GlobalModuleConfig.getInstance().getEventDispatcher();
            if (eventDispatcher != null) {
                // distinguishUser defaults to true when the entry is absent, so keys are
                // user-scoped unless the caller passes false explicitly.
                boolean distinct = !params.containsKey("distinguishUser") || (boolean)params.get("distinguishUser");
                String key = eventDispatcher.getString((String) params.get("key"), distinct);
                eventDispatcher.getAsync(key, new StorageHandler.ValueCallback2() {
                    @Override public void onValue(Object val) {
                        callback.onResponse(val);
                    }
                });
            } else {
                // The fallback must build the key with getStorageKey, exactly as setStorage does,
                // or reads would miss the stored entry.
                String storageKey = getStorageKey(params);
                String value = PreferenceStore.getInstance().getString(BRISATIX_STORAGE, storageKey);
                // A missing or empty entry is passed back as is, null or "", without trying to
                // parse it.
                if (TextUtils.isEmpty(value)) {
                    callback.onResponse(value);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        // Unwraps the {"data": ...} envelope written by setStorage. If parsing
                        // fails, the raw stored string is returned, as in getStorageSync.
                        callback.onResponse(jsonObject.get("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onResponse(value);
                    }
                }
            }

        } else {
            callback.onError(BrisatixError.apply("必须指定缓存键值"));
        }
    }

    /**
     * Prefixes the key with the host user's token and an underscore unless distinguishUser is
     * false. For example, key "cart" with token "u1" gives "u1_cart". With no UserHandler the
     * token is "", giving "_cart". With distinguishUser false the key stays "cart".
     */
    public String getStorageKey(Map<String, Object> params) {
        String key = (String) params.get("key");
        boolean distinguishUser = !params.containsKey("distinguishUser") || (boolean) params.get("distinguishUser");
        if (distinguishUser) {
            UserHandler callback = GlobalModuleConfig.getInstance().getHostCallback();
            String userId = (callback != null) ? callback.getToken() : "";
            key = userId.concat("_").concat(key);
        }
        return key;
    }

    /**
     * Errors are returned as the value rather than thrown, so callers must tell a BrisatixError apart
     * from stored data.
     */
    @BridgeMethod(uiThread = false) public Object getStorageSync(Map<String, Object> params) {
        if (params == null || params.keySet().size() == 0) {
            return BrisatixError.apply("必须指定缓存键值");
        }

        // The handler path returns whatever eventDispatcher.get yields, with no JSON unwrapping;
        // only the fallback path below unwraps the envelope.
        StorageHandler eventDispatcher = GlobalModuleConfig.getInstance().getEventDispatcher();
        if (eventDispatcher != null) {
            boolean distinct = !params.containsKey("distinguishUser") || (boolean)params.get("distinguishUser");
            String key = eventDispatcher.getString((String) params.get("key"), distinct);
            return eventDispatcher.get(key);
        }

        String storageKey = getStorageKey(params);
        String value = PreferenceStore.getInstance().getString(BRISATIX_STORAGE, storageKey);
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject jsonObject = new JSONObject(value);
                return jsonObject.get("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached for an empty entry or when the stored text is not valid JSON; either way the raw
        // stored string is returned.
        return value;
    }

    /**
     * Unlike getStorage and setStorage, the callback is optional here, and the removal still runs
     * when it is null. Success is reported with a null response whether or not the key existed.
     */
    @BridgeMethod public void removeStorage(Map<String, Object> params, InvokeCallback callback) {
        if (params != null && params.keySet().size() != 0) {

            StorageHandler eventDispatcher = GlobalModuleConfig.getInstance().getEventDispatcher();
            if (eventDispatcher != null) {
                boolean distinct = !params.containsKey("distinguishUser") || (boolean)params.get("distinguishUser");
                String key = eventDispatcher.getString((String) params.get("key"), distinct);
                eventDispatcher.remove(key);
            } else {
                String key = getStorageKey(params);
                PreferenceStore.getInstance().remove(BRISATIX_STORAGE, key);
            }

            if (callback != null) {
                callback.onResponse(null);
            }
        } else {
            if (callback != null) {
                callback.onError(BrisatixError.apply("空键值，忽略操作"));
            }
        }
    }

    /**
     * With a null callback this returns before storing anything, so a caller that wants a write
     * must pass a callback.
     */
    @BridgeMethod public void setStorage(Map<String, Object> params, InvokeCallback callback) {

        if (callback == null) {
            return;
        }

        if (params != null && params.keySet().size() != 0) {

            // May be any value the bridge delivers; the handler path stores it directly, while the
            // fallback wraps it in JSON.
            Object data = params.get("data");

            boolean succ;
            StorageHandler eventDispatcher = GlobalModuleConfig.getInstance().getEventDispatcher();
            if (eventDispatcher != null) {
                boolean distinct = !params.containsKey("distinguishUser") || (boolean)params.get("distinguishUser");
                String key = eventDispatcher.getString((String) params.get("key"), distinct);
                succ = eventDispatcher.put(key, data);
            } else {
                String storageKey = getStorageKey(params);

                // The envelope lets non-string values go through the string-only PreferenceStore.
                // For example, data 5 is stored as {"data":5}, and get("data") on read returns 5
                // rather than the text.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("data", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                succ = PreferenceStore.getInstance().putString(BRISATIX_STORAGE, storageKey, jsonObject.toString());
            }

            // succ comes from the backend's put result, so the Chinese success message is sent
            // only when the write is reported as done.
            if (succ) {
                callback.onResponse("存储数据成功");
            } else {
                callback.onError(BrisatixError.apply("存储数据失败"));
            }

        } else {
            callback.onError(BrisatixError.apply("必须指定缓存键值"));
        }
    }
}
