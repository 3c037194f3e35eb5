/*
 * Process-wide event bus for pages: observers register per page instance id and event name, in one
 * registry for page observers and one for native observers, and a post hands its data to every
 * matching callback. A global post collects matches from all instances, and an instance post only
 * from its own page; in both, page observers run before native ones. A post's optional callback
 * hears only failures: an empty event name, no observers, or a null observer. The outer maps are
 * plain HashMaps, while the per-page maps and callback lists are concurrent collections.
 */
package app.bridge;

import android.text.TextUtils;

import com.brisatix.app.model.BrisatixError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.InvokeCallback;
import util.json.FastJsonUtils;
import logging.Logger;

public class NotificationCenter {
    public static class SingletonHolder {
        /**
         * Created when the holder class is first loaded, giving one shared instance.
         */
        public static NotificationCenter instance = new NotificationCenter();
    }

    public static NotificationCenter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * instanceId to eventName to callbacks, for observers added with registerObserver.
     */
    public HashMap<String, Map<String, CopyOnWriteArrayList<InvokeCallback>>> notifications;
    /**
     * Same layout, for registerNativeObserver.
     */
    public HashMap<String, Map<String, CopyOnWriteArrayList<InvokeCallback>>> nativeNotifications;

    public NotificationCenter() {
        notifications = new HashMap<>();
        nativeNotifications = new HashMap<>();
    }

    /**
     * Drops every registration of all pages in both registries.
     */
    public void clear() {
        notifications.clear();
        nativeNotifications.clear();
    }

    /**
     * 页面内Native注册的事件是否存在
     */
    public boolean hasNativeObserver(String instanceId, String eventName) {
        // eventName must be non-null once the page has a map, because
        // ConcurrentHashMap.containsKey throws on a null key.
        if (nativeNotifications.get(instanceId) != null && nativeNotifications.get(instanceId).containsKey(eventName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 页面内注册的事件是否存在
     */
    public boolean hasObserver(String instanceId, String eventName) {
        if (notifications.get(instanceId) != null && notifications.get(instanceId).containsKey(eventName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 发送通知
     */
    public void postNotification(String eventName) {
        // Posts a fresh empty Object as data, so observers never receive null from this path.
        postNotificationWithData(eventName, new Object());
    }

    /**
     * 发送通知
     */
    public void postNotificationWithData(String eventName, Object data) {
        postNotificationWithCallback(eventName, data, null);
    }

    /**
     * 发送通知
     */
    public void postNotificationWithCallback(String eventName, Object data, InvokeCallback callback) {
        // FastJsonUtils serializes data on every post for the log line, even when no observer
        // matches.
        Logger.debug("WSNotificationManager >>> postNotification >>> eventName = %s, data = %s", eventName, FastJsonUtils.toJson(data));
        if (!TextUtils.isEmpty(eventName)) {
            ArrayList<InvokeCallback> callbacks = new ArrayList<>();
            // Example: pages A and B each registered "login"; posting "login" collects A's and B's
            // page callbacks, then the native ones, and calls each once.
            for (String instanceId : notifications.keySet()) {
                if (notifications.get(instanceId).containsKey(eventName)) {
                    callbacks.addAll(notifications.get(instanceId).get(eventName));
                }
            }
            for (String instanceId : nativeNotifications.keySet()) {
                if (nativeNotifications.get(instanceId).containsKey(eventName)) {
                    callbacks.addAll(nativeNotifications.get(instanceId).get(eventName));
                }
            }
            dispatchToListeners(eventName, data, callback, callbacks);
        } else {
            if (callback != null) {
                callback.onError(BrisatixError.apply("事件名为空"));
            }
        }
    }

    /**
     * 调用观察者列表
     */
    public final void dispatchToListeners(String eventName, Object data, InvokeCallback callback, ArrayList<InvokeCallback> callbacks) {
        // Each null entry sends a separate error to the caller callback, so it can fail several
        // times in one post while the other observers still run.
        if (!callbacks.isEmpty()) {
            for (InvokeCallback observer : callbacks) {
                if (observer != null) {
                    observer.onResponse(data);
                } else {
                    if (callback != null) {
                        callback.onError(BrisatixError.apply("call " + eventName + "event fail"));
                    }
                }
            }
        } else {
            if (callback != null) {
                // No matching observers at all gives a single not-registered error.
                callback.onError(BrisatixError.apply("事件未注册"));
            }
        }
    }

    /**
     * 通过instanceId发送通知,不带callback
     */
    public void postInstanceNotification(String instanceId, String eventName) {
        postInstanceNotificationWithData(instanceId, eventName, new Object());
    }

    /**
     * 通过instanceId发送通知，带data，不带callback
     */
    public void postInstanceNotificationWithData(String instanceId, String eventName, Object data) {
        postInstanceNotificationWithCallback(instanceId, eventName, data, null);
    }

    /**
     * 通过instanceId发送通知，带data返回和callback
     */
    public void postInstanceNotificationWithCallback(String instanceId, String eventName, Object data, InvokeCallback callback) {
        Logger.debug("WSNotificationManager >>> postNotification >>> instanceId = %s, eventName = %s, data = %s", instanceId, eventName, FastJsonUtils.toJson(data));
        if (!TextUtils.isEmpty(eventName)) {
            ArrayList<InvokeCallback> callbacks = new ArrayList<>();
            // Only this instance's lists are read; other pages with the same event name are not
            // called.
            if (hasObserver(instanceId, eventName)) {
                callbacks.addAll(notifications.get(instanceId).get(eventName));
            }
            if (hasNativeObserver(instanceId, eventName)) {
                callbacks.addAll(nativeNotifications.get(instanceId).get(eventName));
            }

            dispatchToListeners(eventName, data, callback, callbacks);
        } else {
            if (callback != null) {
                callback.onError(BrisatixError.apply("事件名为空"));
            }
        }
    }

    /**
     * 注册native监听列表
     */
    public void registerNativeObserver(String instanceId, String eventName, InvokeCallback callback) {
        Logger.debug("WSNotificationManager >>> registerNativeNotification >>> instanceId = %s, eventName = %s", instanceId, eventName);
        // Appends to the existing list, so registering the same callback twice makes it run twice
        // per post.
        if (hasNativeObserver(instanceId, eventName)) {
            nativeNotifications.get(instanceId).get(eventName).add(callback);
        } else {
            if (nativeNotifications.get(instanceId) == null) {
                // The page map is created on the first registration for that page, and a new event
                // starts a copy-on-write list holding just this callback.
                ConcurrentHashMap<String, CopyOnWriteArrayList<InvokeCallback>> concurrentHashMap = new ConcurrentHashMap<>();
                nativeNotifications.put(instanceId, concurrentHashMap);
            }
            CopyOnWriteArrayList<InvokeCallback> arrayList = new CopyOnWriteArrayList<>();
            arrayList.add(callback);
            nativeNotifications.get(instanceId).put(eventName, arrayList);
        }
    }

    /**
     * 注册监听列表
     */
    public void registerObserver(String instanceId, String eventName, InvokeCallback callback) {
        Logger.debug("WSNotificationManager >>> registerNotification >>> instanceId = %s, eventName = %s", instanceId, eventName);
        if (hasObserver(instanceId, eventName)) {
            notifications.get(instanceId).get(eventName).add(callback);
        } else {
            if (notifications.get(instanceId) == null) {
                ConcurrentHashMap<String, CopyOnWriteArrayList<InvokeCallback>> concurrentHashMap = new ConcurrentHashMap<>();
                notifications.put(instanceId, concurrentHashMap);
            }
            CopyOnWriteArrayList<InvokeCallback> arrayList = new CopyOnWriteArrayList<>();
            arrayList.add(callback);
            notifications.get(instanceId).put(eventName, arrayList);
        }
    }


    /**
     * 移出页面内Natvie的所有事件监听（释放）
     */
    public void removeNativeObservers(String instanceId) {
        // Removes every native event of the page at once; an unknown id changes nothing.
        nativeNotifications.remove(instanceId);
    }

    /**
     * 移出页面内指定事件的Native监听
     */
    public void removeNativeObserver(String instanceId, String eventName) {
        if (hasNativeObserver(instanceId, eventName)) {
            // Removes the whole list for the event, not one callback.
            nativeNotifications.get(instanceId).remove(eventName);
        }
    }

    /**
     * 移出页面内的所有事件监听（释放）
     */
    public void removeObservers(String instanceId) {
        notifications.remove(instanceId);
    }

    /**
     * 移出页面内指定事件的监听
     */
    public void removeObserver(String instanceId, String eventName) {
        if (hasObserver(instanceId, eventName)) {
            // As in the native variant, every callback for the event goes, not just one.
            notifications.get(instanceId).remove(eventName);
        }
    }

    /**
     * 移出页面内指定事件的监听，带callback
     */
    public void removeObserverWithCallback(String instanceId, String eventName, InvokeCallback callback) {
        if (hasObserver(instanceId, eventName)) {
            // Success is reported with a null response; an unknown page or event gives a
            // not-exists error.
            notifications.get(instanceId).remove(eventName);
            if (callback != null) {
                callback.onResponse(null);
            }
        } else {
            if (callback != null) {
                callback.onError(BrisatixError.apply(eventName + " not exists"));
            }
        }
    }

}
