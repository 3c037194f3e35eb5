package authority;

import android.view.View;

/**
 * A page whose views depend on the user's permission codes: a view added for a code shows only
 * while the user holds it, and a listener is told whether it was granted.
 */
public interface PermissionProvider {

    void dynamicAddPermissionView(String routeCode, View view);

    void dynamicAddPermissionView(String routeCode, int userType, View view);

    void dynamicAddPermissionView(String routeCode, View view, PermissionListener listener);

    void dynamicAddPermissionView(String routeCode, String path, int userType, View view);

    void dynamicAddPermissionView(String routeCode, String path, int userType, View view, PermissionListener listener);

    void dynamicAddPermissionView(String routeCode, PermissionListener listener);

    boolean hasPermissionByCode(String routeCode);

    boolean hasPermissionByRoute(String path);

    void registerPermissionRoute(String routeCode, String path);
}
