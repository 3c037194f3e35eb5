package route;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Who waits for what after a route was opened: per page instance, the callback of each route it
 * opened (told by dispatch when the route's page reports back), and the route components that
 * wait for activity results (told by dispatchActivityResult until one takes the result).
 */
public class InstanceRegistry {

    public static InstanceRegistry instance;

    public final Map<String, Map<String, NavigationCallback2>> listeners = new ConcurrentHashMap<>();
    public final List<ActivityResultListener> resultListeners = new ArrayList<>();

    public static synchronized InstanceRegistry getInstance() {
        if (instance == null) {
            instance = new InstanceRegistry();
        }
        return instance;
    }

    public synchronized void register(ActivityResultListener listener) {
        if (!resultListeners.contains(listener)) {
            resultListeners.add(listener);
        }
    }

    /**
     * A null instance id, route or callback registers nothing.
     */
    public void register(String instanceId, String route, NavigationCallback2 callback) {
        if (instanceId == null || route == null || callback == null) {
            return;
        }
        Map<String, NavigationCallback2> routes = listeners.get(instanceId);
        if (routes == null) {
            routes = new ConcurrentHashMap<>();
            listeners.put(instanceId, routes);
        }
        routes.put(route, callback);
    }

    public void addListener(String instanceId, String route, NavigationCallback2 callback) {
        register(instanceId, route, callback);
    }

    public void removeListener(String instanceId) {
        listeners.remove(instanceId);
    }

    public void unregister(String instanceId) {
        if (instanceId != null) {
            listeners.remove(instanceId);
        }
    }

    public void removeInstance(String instanceId) {
        unregister(instanceId);
    }

    /**
     * Every callback waiting for this route gets onResponse(null) once and is removed.
     */
    public void dispatch(String route) {
        if (route == null) {
            return;
        }
        for (Map<String, NavigationCallback2> routes : listeners.values()) {
            NavigationCallback2 callback = routes.remove(route);
            if (callback != null) {
                callback.onResponse(null);
            }
        }
    }

    /**
     * Returns true when a waiting component took the result.
     */
    public boolean dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        List<ActivityResultListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(resultListeners);
        }
        for (Iterator<ActivityResultListener> it = copy.iterator(); it.hasNext(); ) {
            if (it.next().onActivityResult(activity, requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
