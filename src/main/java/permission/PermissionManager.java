package permission;

import com.brisatix.rennevel.permission.UserPermission;
import com.brisatix.rennevel.permission.UserPermissionLoader;

import java.util.HashMap;
import java.util.Map;

import app.permission.PermissionLoadCallback;
import app.permission.PermissionLoader;

/**
 * The signed-in user's permission codes (code to value, 1 meaning granted), loaded from the server
 * by a PermissionLoader and kept for the checks of routes and features.
 */
public class PermissionManager {

    public static final int GRANTED = 1;

    public static PermissionManager instance;

    public PermissionLoader loader = new UserPermissionLoader();
    public Map<String, Integer> permissions = new HashMap<>();

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Loads the permissions again; on success they replace the kept ones before the callback runs.
     */
    public void fetchPermissions(final PermissionCallback callback) {
        loader.load(new PermissionLoadCallback() {
            @Override
            public void onSuccess(Map<String, Integer> result) {
                permissions = new HashMap<>(result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    /**
     * Forgets the kept permissions (the signed-in user's home screen is closed).
     */
    public void release() {
        permissions = new HashMap<>();
    }

    public boolean hasPermission(String code) {
        Integer value = permissions.get(code);
        return value != null && value == GRANTED;
    }

    /**
     * A route without a permission code is always allowed.
     */
    public boolean hasRoutePermission(String path) {
        String code = UserPermission.permissionCodes.get(path);
        return code == null || hasPermission(code);
    }
}
