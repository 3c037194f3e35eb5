/*
 * Keeps two maps. One holds, per page instance id, the views and listeners that depend on a
 * permission code; the other maps route paths to the code each needs. add records an entry under
 * its instance, then applies it at once, showing or hiding its view and calling its listener. The
 * grant checks go to PermissionManager unless a route was registered here. The maps are guarded by
 * this object's lock, but apply runs outside it.
 */
package authority;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permission.PermissionManager;

/**
 * Applies the user's permission codes to the views of each page instance: a view added for a code
 * is shown while the user holds the code and hidden otherwise, and its listener is told which.
 * Routes registered with a code need that code too. Everything of an instance is dropped by
 * removePermissions.
 */
public class PermissionRouter {

    public static PermissionRouter instance;

    /**
     * Instance id to its entries in adding order; removePermissions drops the whole list.
     */
    public final Map<String, List<Entry>> entries = new HashMap<>();
    /**
     * Route path to its required code; a second registerRoute for the same path replaces the code.
     */
    public final Map<String, String> routeCodes = new HashMap<>();

    /**
     * One guarded target: a view, a listener or both, either of which may be null; a non-null path
     * must also pass hasPermissionByRoute.
     */
    public static class Entry {
        public final String code;
        public final String path;
        public final int userType;
        public final View view;
        public final PermissionListener listener;

        public Entry(String code, String path, int userType, View view, PermissionListener listener) {
            this.code = code;
            this.path = path;
            this.userType = userType;
            this.view = view;
            this.listener = listener;
        }
    }

    public static synchronized PermissionRouter getInstance() {
        if (instance == null) {
            instance = new PermissionRouter();
        }
        return instance;
    }

    /**
     * The overloads fill what they are not given with a null path, userType 0, and a null view or
     * listener.
     */
    public void addPermissionView(String instanceId, String code, View view) {
        add(instanceId, new Entry(code, null, 0, view, null));
    }

    public void addPermissionView(String instanceId, String code, int userType, View view) {
        add(instanceId, new Entry(code, null, userType, view, null));
    }

    public void addPermissionView(String instanceId, String code, View view, PermissionListener listener) {
        add(instanceId, new Entry(code, null, 0, view, listener));
    }

    public void addPermissionView(String instanceId, String code, String path, int userType, View view) {
        add(instanceId, new Entry(code, path, userType, view, null));
    }

    public void addPermissionView(String instanceId, String code, String path, int userType, View view, PermissionListener listener) {
        add(instanceId, new Entry(code, path, userType, view, listener));
    }

    public void addPermissionView(String instanceId, String code, PermissionListener listener) {
        // Listener-only entry: no view is touched, only the callback runs.
        add(instanceId, new Entry(code, null, 0, null, listener));
    }

    public synchronized void registerRoute(String code, String path) {
        routeCodes.put(path, code);
    }

    public boolean hasPermissionByCode(String code) {
        // A null code counts as granted, so an entry without a code depends only on its path.
        return code == null || PermissionManager.getInstance().hasPermission(code);
    }

    /**
     * A route registered here needs its code; any other route is checked by PermissionManager.
     */
    public boolean hasPermissionByRoute(String path) {
        String code;
        synchronized (this) {
            // Only the map read is locked; the permission check below runs without the lock.
            code = routeCodes.get(path);
        }
        // A path registered with a code is decided by that code alone; an unregistered path goes
        // to PermissionManager's route check.
        return code != null ? hasPermissionByCode(code) : PermissionManager.getInstance().hasRoutePermission(path);
    }

    public synchronized void removePermissions(String instanceId) {
        entries.remove(instanceId);
    }

    public final void add(String instanceId, Entry entry) {
        synchronized (this) {
            List<Entry> list = entries.get(instanceId);
            if (list == null) {
                list = new ArrayList<>();
                entries.put(instanceId, list);
            }
            list.add(entry);
        }
        // Applied after the lock is released, so view changes and listener callbacks never run
        // while holding it.
        apply(entry);
    }

    public final void apply(Entry entry) {
        // Both the code and, when set, the route must pass; e.g. a null code with an unregistered
        // path relies only on hasRoutePermission.
        boolean granted = hasPermissionByCode(entry.code) && (entry.path == null || hasPermissionByRoute(entry.path));
        if (entry.view != null) {
            // GONE rather than INVISIBLE, so a denied view takes no room in the layout.
            entry.view.setVisibility(granted ? View.VISIBLE : View.GONE);
        }
        if (entry.listener != null) {
            if (granted) {
                entry.listener.onGranted();
            } else {
                entry.listener.onDenied();
            }
        }
    }
}
