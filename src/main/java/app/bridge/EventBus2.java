/*
 * Routes activity results to registered listeners and hands events or errors to callbacks stored
 * under string keys, all through the one shared instance from getInstance. Listeners are tried in
 * the order they were added until one claims the result. Each key holds a single callback, which
 * is called synchronously on the caller's thread.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brisatix.app.model.BrisatixError;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import callback.InvokeCallback;

public class EventBus2 {

    /**
     * Iteration works on a snapshot, so a listener may remove itself during dispatch. Adding a
     * listener that is already present has no effect.
     */
    public final CopyOnWriteArraySet<ActivityResultListener> listeners;

    /**
     * The nested holder class is initialized on the first getInstance call, so the shared instance
     * is created lazily and only once.
     */
    public static class SingletonHolder {
        public static EventBus2 instance = new EventBus2();
    }

    public EventBus2() {
        listeners = new CopyOnWriteArraySet<>();
    }

    /**
     * A plain HashMap, so a later addCallback with the same key replaces the earlier callback.
     */
    public HashMap<String, InvokeCallback> callbacks = new HashMap();

    public static EventBus2 getInstance() {
        return SingletonHolder.instance;
    }

    public void addListener(ActivityResultListener listener) {
        listeners.add(listener);
    }

    public void addCallback(String type, InvokeCallback callback) {
        callbacks.put(type, callback);
    }

    public boolean hasCallback(String key) {
        return callbacks.containsKey(key);
    }

    /**
     * Returns true at the first listener that reports it handled the result. A RuntimeException
     * from a listener is printed and the next listener is tried; false means no listener handled
     * it.
     */
    public boolean dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : listeners) {
            try {
                if (listener.onActivityResult(activity, requestCode, resultCode, data)) {
                    return true;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void dispatchError(String key, BrisatixError error) {

        if (TextUtils.isEmpty(key)) return;
        if (!hasCallback(key)) return;
        callbacks.get(key).onError(error);
    }

    public void sendEvent(String key) {
        this.dispatchEvent(key, new Object());
    }

    public void dispatchEvent(String key, Object object) {
        if (TextUtils.isEmpty(key)) return;
        if (!hasCallback(key)) return;
        callbacks.get(key).onResponse(object);
    }

    public void removeListener(ActivityResultListener listener) {
        listeners.remove(listener);
    }

    public void removeCallback(String key) {
        if (callbacks.containsKey(key)) {
            callbacks.remove(key);

        }
    }
}
