/*
 * Holds the user's permission codes in one shared instance and keeps views and callbacks
 * registered against those codes in step with them. Registration through add stores an Entry
 * tagged with the registering page's id and applies it at once; setPermissions replaces the whole
 * map and applies every stored entry again. Codes missing from the map are answered by
 * permission.PermissionManager, and routes map to the code they require. Methods of this class
 * change the maps and the entry list only while synchronized on the instance.
 */
package app.permission;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The user's permission codes and what depends on them. Views registered for a code are shown
 * only while the user holds it (a callback hears granted or denied instead, or as well), routes
 * may require a code, and everything registered by one page is dropped with removeInstance.
 * Setting new permissions re-applies every registered view and callback.
 */
public class UserPermissions {
    /**
     * Only the value 1 counts as granted; a code present with any other value, such as 0, is
     * denied without falling back to PermissionManager.
     */
    public static final int GRANTED = 1;

    public static UserPermissions instance;

    /**
     * Code to state from the last setPermissions; cleared and refilled each time, never merged.
     */
    public final Map<String, Integer> permissions = new HashMap<>();
    /**
     * Route to the code it requires; a later registration of the same route replaces its code.
     */
    public final Map<String, String> routeCodes = new HashMap<>();
    public final List<Entry> entries = new ArrayList<>();

    public static class Entry {
        public final String instanceId;
        public final String code;
        public final View view;
        public final PermissionViewCallback callback;

        public Entry(String instanceId, String code, View view, PermissionViewCallback callback) {
            this.instanceId = instanceId;
            this.code = code;
            this.view = view;
            this.callback = callback;
        }
    }

    /**
     * Lazily created; synchronized on the class so concurrent first calls share one instance.
     */
    public static synchronized UserPermissions getInstance() {
        if (instance == null) {
            instance = new UserPermissions();
        }
        return instance;
    }

    public synchronized void setPermissions(Map<String, Integer> granted) {
        permissions.clear();
        if (granted != null) {
            permissions.putAll(granted);
        }
        // Iterates a copy, so a callback that registers another entry while being applied does not
        // disturb the loop.
        for (Entry entry : new ArrayList<>(entries)) {
            apply(entry);
        }
    }

    /** A code not set here is answered by the permissions that the home screen loaded (an owner holds all). */
    public synchronized boolean hasPermissionByCode(String code) {
        Integer state = permissions.get(code);
        return state != null ? state == GRANTED : permission.PermissionManager.getInstance().hasPermission(code);
    }

    /** A route without a required code is open to everyone. */
    public synchronized boolean hasPermissionByRoute(String route) {
        String code = routeCodes.get(route);
        return code == null || hasPermissionByCode(code);
    }

    public synchronized void registerPermissionRoute(String code, String route) {
        if (route != null) {
            routeCodes.put(route, code);
        }
    }

    /**
     * instanceId is not used; only the route's code is recorded, and a null route records nothing.
     */
    public void registerPermissionCode(String instanceId, String code, String route) {
        registerPermissionRoute(code, route);
    }

    /**
     * A view is shown or hidden only when the entry has no callback; with a callback, the callback
     * is told instead and the view is left as it is. Example: code held gives VISIBLE or
     * onPermissionGranted, code not held gives GONE or onPermissionDenied.
     */
    public void apply(Entry entry) {
        boolean granted = hasPermissionByCode(entry.code);
        if (entry.view != null && entry.callback == null) {
            entry.view.setVisibility(granted ? View.VISIBLE : View.GONE);
        }
        if (entry.callback != null) {
            if (granted) {
                entry.callback.onPermissionGranted();
            } else {
                entry.callback.onPermissionDenied();
            }
        }
    }

    public synchronized void add(String instanceId, String code, View view, PermissionViewCallback callback) {
        Entry entry = new Entry(instanceId, code, view, callback);
        entries.add(entry);
        apply(entry);
    }

    public void addPermissionView(String instanceId, String code, View view) {
        add(instanceId, code, view, null);
    }

    /**
     * When root has no child with the id, root itself is shown or hidden.
     */
    public void addPermissionViewById(String instanceId, String code, int id, View root) {
        View view = root.findViewById(id);
        add(instanceId, code, view != null ? view : root, null);
    }

    public void addPermissionCallback(String instanceId, String code, PermissionViewCallback callback) {
        add(instanceId, code, null, callback);
    }

    public void addPermissionViewWithCallback(String instanceId, String code, View view, PermissionViewCallback callback) {
        add(instanceId, code, view, callback);
    }

    public void addRoutePermissionView(String instanceId, String code, String route, int id, View root) {
        registerPermissionRoute(code, route);
        addPermissionViewById(instanceId, code, id, root);
    }

    public void addRoutePermissionViewWithCallback(String instanceId, String code, String route, int id, View root, PermissionViewCallback callback) {
        registerPermissionRoute(code, route);
        View view = root.findViewById(id);
        add(instanceId, code, view != null ? view : root, callback);
    }

    /**
     * Route codes registered by the page stay in routeCodes.
     */
    public synchronized void removeInstance(String instanceId) {
        for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
            if (it.next().instanceId.equals(instanceId)) {
                it.remove();
            }
        }
    }
}
