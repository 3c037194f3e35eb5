package permission;

import com.brisatix.rennevel.permission.UserPermission;
import com.brisatix.rennevel.permission.UserPermissionLoader;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;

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
                // The pages' permission views and callbacks are kept by UserPermissions: show them the new codes.
                app.permission.UserPermissions.getInstance().setPermissions(result);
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
        // Only the roles whose permissions are managed (MainActivity loads theirs) are limited: an
        // owner may do everything.
        User user = UserSessionCache.getInstance().getUser();
        if (user != null && !user.isUserPermission()) {
            return true;
        }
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
