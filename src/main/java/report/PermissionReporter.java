/*
 * Sends the refused permissions to LogReporter as one permission_denied entry, with the names
 * joined into one string.
 */
package report;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.log.LogReporter;

/**
 * Logs the permissions that the user refused.
 */
public class PermissionReporter {

    public static void report(String[] permissions) {
        Map<String, Object> data = new HashMap<>();
        // Null gives "[]"; the names a and b give "[a, b]".
        data.put("permissions", permissions == null ? "[]" : Arrays.toString(permissions));
        LogReporter.logBasic("permission_denied", data);
    }
}
