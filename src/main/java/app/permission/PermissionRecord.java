package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisatix.util.app.BaseApplication;

/**
 * Remembers, across restarts, which permissions the app has already asked for, so that a refused
 * permission the system will not ask again is not requested once more.
 */
public class PermissionRecord {

    public static final String PREFS = "permission_record";

    public static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isRecorded(String permission) {
        return prefs().getBoolean(permission, false);
    }

    public static void setRecorded(String permission, boolean recorded) {
        prefs().edit().putBoolean(permission, recorded).apply();
    }
}
