/*
 * Keeps a registry of in-flight OkHttp calls grouped by Weex instance id, so one instance's calls
 * can be cancelled together. Each call is keyed by the hex form of its hashCode. addRequest
 * creates the per-instance map on first use, and removeRequest drops a single call. cancelRequests
 * cancels every stored call for an id and then forgets the id.
 */
package weex.bridge;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger;
import okhttp3.Call;

public class WeexHttpManager {

    /**
     * The inner maps are ConcurrentHashMap. The outer HashMap is only touched inside synchronized
     * methods.
     */
    public HashMap<String, Map<String, Call>> requestsByInstance = new HashMap<>();

    /**
     * Holder idiom: the JVM creates the instance when SingletonHolder is first initialized, which
     * happens on the first getInstance call.
     */
    public static class SingletonHolder {
        public static WeexHttpManager instance = new WeexHttpManager();
    }

    public static WeexHttpManager getInstance() {
        return SingletonHolder.instance;
    }

    public synchronized void addRequest(String instanceId, Call call) {
        Map<String, Call> requestMap = requestsByInstance.get(instanceId);
        if (requestMap == null) {
            requestMap = new ConcurrentHashMap<>();
            requestsByInstance.put(instanceId, requestMap);
        }
        // Two calls with the same hashCode get the same key, and the later one replaces the
        // earlier in the map.
        String key = Integer.toHexString(call.hashCode());
        requestMap.put(key, call);

        Logger.log("WXHttpManager >>> addHttpRequest >>> instanceId = %s, key = %s, url = %s", instanceId, key, call.request().url().toString());
    }

    public synchronized void cancelRequests(String instanceId) {
        if (requestsByInstance.containsKey(instanceId)) {
            Map<String, Call> requestMap = requestsByInstance.get(instanceId);
            for (String key : requestMap.keySet()) {
                Call call = requestMap.get(key);
                if (call != null) {
                    call.cancel();
                    Logger.log("WXHttpManager >>> cancelHttpRequest >>> instanceId = %s, key = %s", instanceId, key);
                }
            }
            // After this, removeRequest for the same id finds no map and does nothing.
            requestsByInstance.remove(instanceId);
        }
    }

    public synchronized boolean containsRequest(String instanceId, String key) {
        return requestsByInstance.get(instanceId) != null && requestsByInstance.get(instanceId).containsKey(key);
    }

    public synchronized void removeRequest(String instanceId, Call call) {
        if (call == null) return;
        String key = Integer.toHexString(call.hashCode());
        if (containsRequest(instanceId, key) && requestsByInstance.containsKey(instanceId)) {
            requestsByInstance.get(instanceId).remove(key);
            Logger.log("WXHttpManager >>> removeHttpRequest >>> instanceId = %s, key = %s, url = %s", instanceId, key, call.request().url().toString());
        }
    }
}
