/*
 * Keeps one process-wide registry of callbacks from Weex pages and from native code, each filed
 * under an instance id and an event name, and posts events to them. postNotification sends an
 * event to every instance's callbacks, postInstanceNotification to one instance's only. Both
 * gather page callbacks before native ones and hand them to dispatchNotification. Registration
 * creates the nested map and list on demand with putIfAbsent, so concurrent registrations for the
 * same id and event end in one list. Unregistering drops everything under an instance or an event
 * at once.
 */
package app.weex.container;

import android.text.TextUtils;

import com.taobao.weex.bridge.JSCallback;
import com.brisatix.weex.model.WeexResponse;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import util.json.FastJsonUtils;
import log.AppLogger;

public class WeexNotificationManager {

    /**
     * The shared manager is created when the holder class is first initialized, which happens on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        public static WeexNotificationManager INSTANCE = new WeexNotificationManager();
    }

    public static WeexNotificationManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // instanceId -> {event -> callbacks}
    public ConcurrentHashMap<String, Map<String, CopyOnWriteArrayList<JSCallback>>> pageListeners;

    // instanceId -> {event -> native callbacks}
    public ConcurrentHashMap<String, Map<String, CopyOnWriteArrayList<JSCallback>>> nativeListeners;

    public WeexNotificationManager() {
        this.pageListeners = new ConcurrentHashMap<>();
        this.nativeListeners = new ConcurrentHashMap<>();
    }

    public void clear() {
        this.pageListeners.clear();
        this.nativeListeners.clear();
    }

    public boolean hasNativeListener(String objectId, String event) {
        return this.nativeListeners.get(objectId) != null &&
                this.nativeListeners.get(objectId).containsKey(event);
    }

    /**
     * The shown methods create each inner list with one callback and only ever remove it whole, so
     * a present key here means at least one registered callback.
     */
    public boolean hasListener(String objectId, String event) {
        return this.pageListeners.get(objectId) != null &&
                this.pageListeners.get(objectId).containsKey(event);
    }

    /**
     * post notification, without message data
     *
     * @param event: event name
     */
    public void postNotification(String event) {
        // Listeners receive a new empty Object as data, not null.
        postNotification(event, new Object());
    }

    /**
     * post notification with message data
     *
     * @param event: event name
     * @param data:  message data
     */
    public void postNotification(String event, Object data) {
        postNotification(event, data, null);
    }

    /**
     * post notification
     *
     * @param event    event name
     * @param data     params
     * @param callback callback
     */
    public void postNotification(String event, Object data, JSCallback callback) {
        AppLogger.debug("WeexNotificationManager >>>  postNotification >>> eventName = %s, data = %s", event, FastJsonUtils.toJson(data));
        // A null or empty event name calls no listener; only the caller's callback, if given,
        // receives an error response.
        if (!TextUtils.isEmpty(event)) {
            ArrayList<JSCallback> callbacks = new ArrayList<>();
            // Callbacks are copied into a local list first, so registrations made during dispatch
            // don't change this post. Example: instance A's page registered "login" and instance
            // B's native code registered "login"; the list becomes [A's page callback, B's native
            // callback].
            for (Map<String, CopyOnWriteArrayList<JSCallback>> events : this.pageListeners.values()) {
                CopyOnWriteArrayList<JSCallback> list = events.get(event);
                if (list != null) {
                    callbacks.addAll(list);
                }
            }

            for (Map<String, CopyOnWriteArrayList<JSCallback>> events : this.nativeListeners.values()) {
                CopyOnWriteArrayList<JSCallback> list = events.get(event);
                if (list != null) {
                    callbacks.addAll(list);
                }
            }
            dispatchNotification(event, data, callback, callbacks);
        } else if (callback != null) {
            callback.invoke(WeexResponse.error("事件名为空"));
        }
    }

    /**
     * Each listener is invoked with invokeAndKeepAlive so it stays usable for later posts. The
     * caller's callback hears only about failures: one error per null entry, or a single error
     * when no callback was collected. Successful delivery sends it nothing.
     */
    public final void dispatchNotification(String event, Object data, JSCallback callback, ArrayList<JSCallback> callbacks) {
        if (!callbacks.isEmpty()) {
            for (JSCallback cb : callbacks) {
                if (cb != null) {
                    cb.invokeAndKeepAlive(data);
                } else if (callback != null) {
                    callback.invokeAndKeepAlive(WeexResponse.error("call " + event + "event fail"));
                }
            }
        } else if (callback != null) {
            callback.invoke(WeexResponse.error("事件未注册"));
        }
    }

    /**
     * post notification to one instance, without message data
     *
     * @param objectId: instance id
     * @param event:    event name
     */
    public void postInstanceNotification(String objectId, String event) {
        postInstanceNotification(objectId, event, new Object());
    }

    /**
     * post notification to one instance
     *
     * @param objectId: instance id
     * @param event:    event name
     * @param data:     message data
     */
    public void postInstanceNotification(String objectId, String event, Object data) {
        postInstanceNotification(objectId, event, data, null);
    }

    /**
     * post notification to one instance
     *
     * @param objectId: instance id
     * @param event:    event name
     * @param data:     params
     * @param callback: callback
     */
    public void postInstanceNotification(String objectId, String event, Object data, JSCallback callback) {
        AppLogger.debug("WeexNotificationManager >>>  postNotification >>> instanceId = %s, eventName = %s, data = %s", objectId, event, FastJsonUtils.toJson(data));
        if (!TextUtils.isEmpty(event)) {
            ArrayList<JSCallback> callbacks = new ArrayList<>();
            // Only this instance's lists are read; the has-checks skip an unknown instance or
            // event.
            if (hasListener(objectId, event)) {
                callbacks.addAll(this.pageListeners.get(objectId).get(event));
            }

            if (hasNativeListener(objectId, event)) {
                callbacks.addAll(this.nativeListeners.get(objectId).get(event));
            }
            dispatchNotification(event, data, callback, callbacks);
        } else if (callback != null) {
            callback.invoke(WeexResponse.error("事件名为空"));
        }
    }

    /**
     * register native notification
     *
     * @param objectId instance id
     * @param event    event name
     * @param callback callback
     */
    public void registerNativeNotification(String objectId, String event, JSCallback callback) {
        AppLogger.debug("WeexNotificationManager >>> registerNativeNotification >>> instanceId = %s, eventName = %s", objectId, event);
        // An existing list gets the callback appended even if it is already there, so registering
        // it twice makes each post call it twice.
        if (hasNativeListener(objectId, event)) {
            this.nativeListeners.get(objectId).get(event).add(callback);
        } else {
            // Creates the instance's map when absent; putIfAbsent keeps whichever map another
            // thread stored first.
            if (this.nativeListeners.get(objectId) == null) {
                ConcurrentHashMap<String, CopyOnWriteArrayList<JSCallback>> map = new ConcurrentHashMap<>();
                this.nativeListeners.putIfAbsent(objectId, map);
            }
            CopyOnWriteArrayList<JSCallback> list = new CopyOnWriteArrayList<>();
            list.add(callback);
            // A new one-element list is offered. If another thread added the event meanwhile, the
            // callback joins that list instead, so no registration is lost.
            CopyOnWriteArrayList<JSCallback> existing = this.nativeListeners.get(objectId).putIfAbsent(event, list);
            if (existing != null) {
                existing.add(callback);
            }
        }
    }

    /**
     * register notification
     *
     * @param objectId instance id
     * @param event    event name
     * @param callback callback
     */
    public void registerNotification(String objectId, String event, JSCallback callback) {
        AppLogger.debug("WeexNotificationManager >>> registerNotification >>> instanceId = %s, eventName = %s", objectId, event);
        // Same steps as registerNativeNotification, applied to the page registry.
        if (hasListener(objectId, event)) {
            this.pageListeners.get(objectId).get(event).add(callback);
        } else {
            if (this.pageListeners.get(objectId) == null) {
                ConcurrentHashMap<String, CopyOnWriteArrayList<JSCallback>> map = new ConcurrentHashMap<>();
                this.pageListeners.putIfAbsent(objectId, map);
            }
            CopyOnWriteArrayList<JSCallback> list = new CopyOnWriteArrayList<>();
            list.add(callback);
            CopyOnWriteArrayList<JSCallback> existing = this.pageListeners.get(objectId).putIfAbsent(event, list);
            if (existing != null) {
                existing.add(callback);
            }
        }
    }


    /**
     * Drops every native event of the instance; its page registrations are kept separately and
     * stay.
     */
    public void unregisterNativeInstance(String objectId) {
        this.nativeListeners.remove(objectId);
    }

    public void unregisterNativeNotification(String objectId, String event) {
        if (hasNativeListener(objectId, event)) {
            this.nativeListeners.get(objectId).remove(event);
        }
    }

    public void unregisterInstance(String objectId) {
        this.pageListeners.remove(objectId);
    }


    /**
     * Removes the whole event list, not one callback; the instance's map stays, possibly empty.
     */
    public void unregisterNotification(String objectId, String event) {
        if (hasListener(objectId, event)) {
            this.pageListeners.get(objectId).remove(event);
        }
    }

    /**
     * The callback here is a reply channel, not a listener. It gets an empty data response when
     * the event was removed, or an error naming the event when nothing was registered.
     */
    public void unregisterNotificationWithCallback(String objectId, String event, JSCallback callback) {
        if (hasListener(objectId, event)) {
            this.pageListeners.get(objectId).remove(event);
            if (callback != null)
                callback.invoke(WeexResponse.data());
        } else {
            if (callback != null)
                callback.invoke(WeexResponse.error(event + " not exists"));
        }
    }
}
