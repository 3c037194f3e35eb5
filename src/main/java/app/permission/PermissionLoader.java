package app.permission;

/**
 * Loads the signed-in user's permission codes.
 */
public interface PermissionLoader {

    void load(PermissionLoadCallback callback);
}
