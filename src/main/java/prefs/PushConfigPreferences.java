/*
 * Typed access to one private SharedPreferences file: reads take a default from the caller, and
 * writes use apply, so they return before the file is written to disk.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Key-value settings of the push SDK (base URL, domain, environment), kept in their own file. */
public class PushConfigPreferences {
    public static final String FILE_NAME = "brisatix_push_config";

    public final SharedPreferences preferences;

    public PushConfigPreferences(Context context) {
        // The application context is used so that this object does not hold on to the caller's
        // activity.
        this.preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
