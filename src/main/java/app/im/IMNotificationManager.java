/*
 * Keeps a shared registry of callbacks, reached through getInstance and keyed first by instance ID
 * and then by event name, and fans each posted event out to every matching callback. Registration
 * appends to a per-event CopyOnWriteArrayList and creates the instance map on first use, while
 * unregistering drops a whole event list or a whole instance. Posting walks every instance,
 * gathers the callbacks for the event into one list, then calls onSuccess on each with the same
 * data. An optional jsCallback hears of failures such as an empty name, an unregistered event or a
 * null entry, but dispatch never reports success to it.
 */
package app.im;

import android.text.TextUtils;

import im.session.ImResultCallback;
import util.json.FastJsonUtils;
import logging.Logger;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按实例管理的通知注册与分发
 */

public class IMNotificationManager {


    /**
     * 实例ID -> 事件名 -> 回调列表
     */
    public ConcurrentHashMap<String, Map<String, CopyOnWriteArrayList<ImResultCallback>>> instances = new ConcurrentHashMap<>();

    /**
     * Returns the instance held by SingletonHolder, which is created when that holder class is
     * first initialized.
     */
    public static IMNotificationManager getInstance() {
        return IMNotificationManager.SingletonHolder.instance;
    }

    public void clearAll() {
        instances.clear();
    }

    /**
     * Checks only that the instance has a list under the event name, not which callbacks that list
     * holds.
     */
    public boolean isRegistered(String instanceID, String eventName) {
        return instances.get(instanceID) != null && instances.get(instanceID).containsKey(eventName);
    }

    /**
     * 发送通知
     *
     * @param eventName
     */
    public void postNotification(String eventName) {
        this.postNotificationWithData(eventName, null);
    }

    /**
     * 发送通知(一般是有数据的通知)
     *
     * @param eventName
     * @param data
     */
    public void postNotificationWithData(String eventName, Object data) {
        this.dispatchNotification(eventName, data, null);
    }

    /**
     * Example: if instance A has two callbacks for event x and instance B has one, posting x makes
     * three onSuccess(data) calls.
     */
    public void dispatchNotification(String eventName, Object data, ImResultCallback jsCallback) {
        // Logging runs before the empty-name check, so data is serialized to JSON on every call.
        Logger.log("IMNotificationManager >>>  postNotification >>> eventName = %s, data = %s", eventName, FastJsonUtils.toJson(data));
        if (!TextUtils.isEmpty(eventName)) {
            // Callbacks are copied into a fresh list first, so registrations that change during
            // the callbacks do not alter this dispatch.
            ArrayList<ImResultCallback> events = new ArrayList<>();
            for (String s : ((AbstractMap<String, Map<String, CopyOnWriteArrayList<ImResultCallback>>>) instances).keySet()) {
                Map<String, CopyOnWriteArrayList<ImResultCallback>> instanceInfo = instances.get(s);
                CopyOnWriteArrayList<ImResultCallback> callbacks = instanceInfo != null ? instanceInfo.get(eventName) : null;
                if (callbacks != null) {
                    events.addAll(callbacks);
                }
            }
            notifyListeners(eventName, data, jsCallback, events);
        } else {
            if (jsCallback != null) {
                jsCallback.onFailure(new Throwable("\u4e8b\u4ef6\u540d\u4e3a\u7a7a"));
            }
        }
    }

    /**
     * Each null entry causes its own failure on jsCallback while the remaining callbacks still
     * run, and an empty list fails jsCallback once.
     */
    public final void notifyListeners(String eventName, Object data, ImResultCallback jsCallback, ArrayList<ImResultCallback> events) {
        if (!events.isEmpty()) {
            for (ImResultCallback eachCallback : events) {
                if (eachCallback != null) {
                    eachCallback.onSuccess(data);
                } else {
                    if (jsCallback != null) {
                        jsCallback.onFailure(new Throwable("call " + eventName + "event fail"));
                    }
                }
            }
        } else {
            if (jsCallback != null) {
                jsCallback.onFailure(new Throwable("\u4e8b\u4ef6\u672a\u6ce8\u518c"));
            }
        }
    }


    /**
     * @param instanceID
     * @param eventName  注册监听通知
     */
    public synchronized void registerNotification(String instanceID, final String eventName,
                                     ImResultCallback jsCallback) {
        // Synchronized so that two first registrations for the same instance and event cannot each
        // create a list and lose one of the callbacks.
        Logger.log("IMNotificationManager >>> registerNotification >>> instanceId = %s, eventName = %s", instanceID, eventName);
        if (isRegistered(instanceID, eventName)) {
            // There is no duplicate check, so a callback registered twice runs twice per post.
            instances.get(instanceID).get(eventName).add(jsCallback);
        } else {
            if (instances.get(instanceID) == null) {
                ConcurrentHashMap<String, CopyOnWriteArrayList<ImResultCallback>> instanceInfo = new ConcurrentHashMap<>();
                instances.put(instanceID, instanceInfo);
            }
            CopyOnWriteArrayList<ImResultCallback> events = new CopyOnWriteArrayList<>();
            events.add(jsCallback);
            instances.get(instanceID).put(eventName, events);
        }
    }

    /**
     * 注销实例的所有通知
     *
     * @param instanceID
     */
    public void unregisterInstance(String instanceID) {
        // Drops every event list of the instance at once.
        instances.remove(instanceID);
    }


    /**
     * 实例注销通知
     *
     * @param instanceID
     * @param eventName
     */
    public void unregisterNotification(String instanceID, final String eventName) {
        if (isRegistered(instanceID, eventName)) {
            // Removes all of this instance's callbacks for the event; other instances keep theirs,
            // and the instance's map stays even if it is now empty.
            instances.get(instanceID).remove(eventName);
        }
    }

    public void unregisterNotificationWithCallback(String instanceID, final String eventName, ImResultCallback jsCallback) {
        if (isRegistered(instanceID, eventName)) {
            instances.get(instanceID).remove(eventName);
            if (jsCallback != null) {
                jsCallback.onSuccess(new Object());
            }
        } else {
            if (jsCallback != null) {
                jsCallback.onFailure(new Throwable(eventName + " not exists"));
            }
        }
    }

    public static class SingletonHolder {
        public static IMNotificationManager instance = new IMNotificationManager();
    }

}
