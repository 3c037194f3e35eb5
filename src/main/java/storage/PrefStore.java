/*
 * Reads and writes booleans, floats and ints in the "garvira_settings" preferences file of the app
 * object from Utils.getApp(). ObjectStore stores its values in the same file.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** The dev kit's switches and numbers, kept in the app's preferences file "garvira_settings". */
public class PrefStore {
    public static final String NAME = "garvira_settings";

    public static SharedPreferences preferences() {
        // Looked up on every call; Android caches SharedPreferences per name, so each call returns
        // the same object.
        return Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() writes in the background and reports nothing, as do the other setters here.
        preferences().edit().putBoolean(key, value).apply();
    }

    public static float getFloat(String key, float defaultValue) {
        return preferences().getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
