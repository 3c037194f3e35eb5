package permissionlog;

import java.util.Arrays;

import logging.Logger;

/**
 * Logs the permissions the user refused.
 */
public class PermissionLogger {

    public static void logDenied(String[] deniedPermissions) {
        Logger.log("权限被拒绝: %s", Arrays.toString(deniedPermissions));
    }
}
