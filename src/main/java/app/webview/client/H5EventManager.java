/*
 * Keeps a single process-wide registry of event listeners, keyed by an id and then by event name.
 * H5 BridgeCallbacks and native ResponseCallbacks are held in separate tables. dispatchEvent
 * gathers matches from every id, while dispatchInstanceEvent looks at one id. Each notifies
 * matching native listeners and then H5 listeners, and answers an optional param callback with
 * success or an error message. Entries stay until removeInstance, removeNativeInstance,
 * removeEvent or clearAll drops them, so each container must remove its id when it closes.
 */
package app.webview.client;

import android.text.TextUtils;

import app.jsbridge.BridgeCallback;
import app.jsbridge.H5Responses;
import app.log.WebLogger;
import util.json.FastJsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * h5事件管理
 *
 */

public class H5EventManager {

    /**
     * 缓存所有实例的事件
     * <p>
     * 实例 -> （事件名 -> 回调 list）
     */
    private ConcurrentHashMap<String, Map<String, CopyOnWriteArrayList<BridgeCallback>>> eventListeners = new ConcurrentHashMap<>();
    /**
     * 缓存所有实例的事件
     * <p>
     * controller -> （事件名 -> 回调 list）
     */
    private HashMap<String, Map<String, CopyOnWriteArrayList<ResponseCallback>>> nativeEventListeners = new HashMap<>();

    //静态内部类，保证延迟加载
    private static class InstanceHolder {
        /**
         * JVM class initialisation runs once and is thread-safe, so concurrent first calls to
         * getInstance still share one instance.
         */
        private static H5EventManager INSTANCE = new H5EventManager();
    }

    public static H5EventManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * 清除所有事件
     */
    public void clearAll() {
        eventListeners.clear();
        nativeEventListeners.clear();
    }

    /**
     * 是否有监听此事件
     *
     * @param instanceId 实例Id
     * @param eventName  事件名
     * @return
     */
    public boolean hasListener(String instanceId, String eventName) {
        // Returns false both when the id has no map and when its map lacks the event key.
        return eventListeners.get(instanceId) != null && eventListeners.get(instanceId).containsKey(eventName);
    }

    public boolean hasNativeListener(String instanceId, String eventName) {
        return nativeEventListeners.get(instanceId) != null && nativeEventListeners.get(instanceId).containsKey(eventName);
    }

    /**
     * 注册事件监听
     *
     * @param instanceId 实例Id
     * @param eventName  事件名
     * @param param      注册回调
     */
    public void registerEvent(String instanceId, String eventName, BridgeCallback param) {
        WebLogger.log("H5EventManager >>> registerEvent >>> instanceId = %s, eventName = %s", instanceId, eventName);

        // Duplicates are not filtered, so a callback registered twice is notified twice. On the
        // create path, both putIfAbsent calls let a concurrent registration win. The losing thread
        // then appends its callback to the winner's list instead of replacing it.
        if (hasListener(instanceId, eventName)) {
            eventListeners.get(instanceId).get(eventName).add(param);
        } else {
            if (eventListeners.get(instanceId) == null) {
                ConcurrentHashMap<String, CopyOnWriteArrayList<BridgeCallback>> map = new ConcurrentHashMap<>();
                eventListeners.putIfAbsent(instanceId, map);
            }

            CopyOnWriteArrayList<BridgeCallback> listener = new CopyOnWriteArrayList<>();
            listener.add(param);
            CopyOnWriteArrayList<BridgeCallback> existing = eventListeners.get(instanceId).putIfAbsent(eventName, listener);
            if (existing != null) {
                existing.add(param);
            }
        }

    }

    /**
     * This uses plain put on the controller's map. The event list is appended to when it exists
     * and otherwise replaced by a new one-element list.
     */
    public void registerNativeEvent(String controllerId, String eventName, ResponseCallback param) {
        WebLogger.log("H5EventManager >>> registerNativeEvent >>> instanceId = %s, eventName = %s", controllerId, eventName);

        if (hasNativeListener(controllerId, eventName)) {
            nativeEventListeners.get(controllerId).get(eventName).add(param);
        } else {
            if (nativeEventListeners.get(controllerId) == null) {
                ConcurrentHashMap<String, CopyOnWriteArrayList<ResponseCallback>> map = new ConcurrentHashMap<>();
                nativeEventListeners.put(controllerId, map);
            }
            CopyOnWriteArrayList<ResponseCallback> listener = new CopyOnWriteArrayList<>();
            listener.add(param);
            nativeEventListeners.get(controllerId).put(eventName, listener);
        }

    }

    /**
     * 通过实例Id移除事件
     * <p>
     * 当一个容器关闭的时候，容器中注册的所有事件都需要移除
     *
     * @param instanceId
     */
    public void removeInstance(String instanceId) {
        // Clears only the H5 table for this id. Native listeners need removeNativeInstance.
        eventListeners.remove(instanceId);
    }

    /**
     * 删除事件
     *
     * @param instanceId
     * @param eventName
     */
    public void removeEvent(String instanceId, String eventName) {
        if (hasListener(instanceId, eventName)) {
            eventListeners.get(instanceId).remove(eventName);
        }
    }

    /**
     * 删除事件
     *
     * @param instanceId
     * @param eventName
     */
    public void removeEventAndNotify(String instanceId, String eventName, BridgeCallback param) {
        // For example, removing an unregistered "foo" answers param with the error "foo not
        // exists". A successful removal answers with emptySuccess.
        if (hasListener(instanceId, eventName)) {
            eventListeners.get(instanceId).remove(eventName);
            if (param != null) {
                param.sendObject(H5Responses.emptySuccess());
            }
        } else {
            if (param != null) {
                param.sendObject(H5Responses.errorWithMessage(eventName + " not exists"));
            }
        }
    }


    public void removeNativeInstance(String controllerId) {
        nativeEventListeners.remove(controllerId);
    }


    public void removeNativeEvent(String controllerId, String eventName) {
        if (hasNativeListener(controllerId, eventName)) {
            nativeEventListeners.get(controllerId).remove(eventName);
        }
    }

    public void sendEventName(String eventName) {
        // A fresh empty Object is the payload, so listeners always receive a non-null argument.
        sendEventData(eventName, new Object());
    }

    public void sendEventData(String eventName, Object data) {
        dispatchEvent(eventName, data, null);
    }

    /**
     * 派发事件
     *
     * @param eventName 事件名
     */
    public void dispatchEvent(String eventName, Object data, BridgeCallback param) {
        // The data is serialised for the log before the name check runs, even for calls that are
        // then rejected.
        WebLogger.log("sendEvent >>> eventName >>> eventName = %s, data = %s", eventName, FastJsonUtils.toJson(data));

        if (TextUtils.isEmpty(eventName)) {
            if (param != null) {
                param.sendObject(H5Responses.errorWithMessage("事件名为空"));
            }
            return;
        }

        // Lists for the same event name are merged across all ids. The order between ids follows
        // ConcurrentHashMap iteration, which is not defined.
        List<BridgeCallback> callbackIdList = new ArrayList<>();
        for (Map<String, CopyOnWriteArrayList<BridgeCallback>> events : eventListeners.values()) {
            CopyOnWriteArrayList<BridgeCallback> list = events.get(eventName);
            if (list != null) {
                callbackIdList.addAll(list);
            }
        }

        // Native listeners run first. param goes to notifyNativeListeners only when no H5
        // listener exists, so it is not told "not registered" when H5 listeners answer.
        boolean isExitNativeListeners = dispatchNativeEvent(eventName, data, callbackIdList.isEmpty() ? param : null);

        notifyListeners(eventName, data, param, isExitNativeListeners, callbackIdList);
    }

    /**
     * Null entries, which CopyOnWriteArrayList accepts, each trigger an error to param. With a
     * list of [cbA, null], param gets the error and then one emptySuccess. When there are no H5
     * callbacks, param hears "事件未注册" only if no native listener matched either.
     */
    private void notifyListeners(String eventName, Object data, BridgeCallback param, boolean isExitNativeListeners, List<BridgeCallback> callbackIdList) {
        if (!callbackIdList.isEmpty()) {
            boolean delivered = false;
            for (BridgeCallback bridgeCallback : callbackIdList) {
                if (bridgeCallback != null) {
                    bridgeCallback.sendObject(data);
                    // param gets a single success after all listeners are notified.
                    delivered = true;
                } else {
                    //js不存在此event
                    if (param != null) {
                        param.sendObject(H5Responses.errorWithMessage("call " + eventName + "event fail"));
                    }
                }
            }
            if (delivered && param != null) {
                param.sendObject(H5Responses.emptySuccess());
            }
        } else {
            if (!isExitNativeListeners) {
                if (param != null) {
                    param.sendObject(H5Responses.errorWithMessage("事件未注册"));
                }
            }
        }
    }

    /**
     * 发送事件名
     *
     * @param instanceId 实例Id
     * @param eventName  事件名
     */
    public void sendInstanceEvent(String instanceId, String eventName) {
        sendInstanceEventData(instanceId, eventName, new Object());
    }

    /**
     * 发送事件携带参
     *
     * @param eventName   事件名
     * @param obj         方法参数
     * @param instanceId  实例Id
     */
    public void sendInstanceEventData(String instanceId, String eventName, Object obj) {
        dispatchInstanceEvent(instanceId, eventName, obj, null);
    }

    public void dispatchInstanceEvent(String instanceId, String eventName, Object obj, BridgeCallback param) {
        WebLogger.log("sendEvent >>> eventName >>> instanceId = %s, eventName = %s, data = %s", instanceId, eventName, FastJsonUtils.toJson(obj));

        if (TextUtils.isEmpty(eventName)) {
            if (param != null) {
                param.sendObject(H5Responses.errorWithMessage("事件名为空"));
            }
            return;
        }

        // Only this id's list is read. Listeners of the same event under other ids are not
        // notified.
        List<BridgeCallback> callbackIdList = new ArrayList<>();
        if (hasListener(instanceId, eventName)) {
            callbackIdList.addAll(eventListeners.get(instanceId).get(eventName));
        }

        boolean isExitNativeListeners = dispatchNativeInstanceEvent(instanceId, eventName, obj, callbackIdList.isEmpty() ? param : null);
        notifyListeners(eventName, obj, param, isExitNativeListeners, callbackIdList);
    }

    /**
     * Native listeners get the raw data through onResponse. param hears nothing on success here,
     * only the error messages.
     */
    private void notifyNativeListeners(String eventName, Object obj, BridgeCallback param, List<ResponseCallback> responseCallbacks) {
        if (!responseCallbacks.isEmpty()) {
            for (ResponseCallback responseCallback : responseCallbacks) {
                if (responseCallback != null) {
                    responseCallback.onResponse(obj);
                } else {
                    if (param != null) {
                        //js不存在此event
                        param.sendObject(H5Responses.errorWithMessage("call " + eventName + "event fail"));
                    }
                }
            }
        } else {
            if (param != null) {
                param.sendObject(H5Responses.errorWithMessage("事件未注册"));
            }
        }
    }

    /**
     * 原生发送事件
     *
     * @param eventName
     * @param obj
     */
    public boolean dispatchNativeEvent(String eventName, Object obj, BridgeCallback param) {
        // Iterates every controller's map in HashMap order. The return value tells the caller
        // whether any native listener matched, which suppresses its own "not registered" reply.
        List<ResponseCallback> responseCallbacks = new ArrayList<>();
        for (String instanceId : nativeEventListeners.keySet()) {
            if (nativeEventListeners.get(instanceId).containsKey(eventName)) {
                responseCallbacks.addAll(nativeEventListeners.get(instanceId).get(eventName));
            }
        }
        notifyNativeListeners(eventName, obj, param, responseCallbacks);
        return !responseCallbacks.isEmpty();
    }

    /**
     * This looks only at the given controller. Its result feeds dispatchInstanceEvent in the same
     * way as dispatchNativeEvent's result.
     */
    public boolean dispatchNativeInstanceEvent(String instanceId, String eventName, Object obj, BridgeCallback param) {
        List<ResponseCallback> responseCallbacks = new ArrayList<>();
        if (hasNativeListener(instanceId, eventName)) {
            responseCallbacks.addAll(nativeEventListeners.get(instanceId).get(eventName));
        }
        notifyNativeListeners(eventName, obj, param, responseCallbacks);
        return !responseCallbacks.isEmpty();
    }

}
