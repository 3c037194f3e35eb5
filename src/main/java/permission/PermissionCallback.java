package permission;

import java.util.Map;

import authority.PermissionListener;

/**
 * The answer of loading the user's permissions (code to state) and, as a PermissionListener,
 * whether one feature is allowed; each event does nothing unless overridden.
 */
public interface PermissionCallback extends PermissionListener {
    default void onSuccess(Map<String, Integer> permissions) {
    }

    default void onError(String message) {
    }
}
