package app.permission;

import java.util.Map;

/**
 * Result of PermissionLoader.load: the permission codes with their values, or the error message.
 */
public interface PermissionLoadCallback {

    void onSuccess(Map<String, Integer> permissions);

    void onError(String message);
}
