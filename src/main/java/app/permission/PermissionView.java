package app.permission;

import android.view.View;

/**
 * A fragment whose views depend on the user's permission codes: a view added for a code shows only
 * while the user holds it, and a callback is told whether it was granted.
 */
public interface PermissionView {

    void dynamicAddPermissionView(String permissionCode, View view);

    void dynamicAddPermissionView(String permissionCode, int id, View view);

    void dynamicAddPermissionView(String permissionCode, PermissionViewCallback callback);

    void dynamicAddPermissionView(String permissionCode, View view, PermissionViewCallback callback);

    void dynamicAddPermissionView(String permissionCode, String route, int id, View view);

    void dynamicAddPermissionView(String permissionCode, String route, int id, View view, PermissionViewCallback callback);

    void registerPermissionRoute(String route, String handler);

    boolean hasPermissionByCode(String code);

    boolean hasPermissionByRoute(String route);
}
