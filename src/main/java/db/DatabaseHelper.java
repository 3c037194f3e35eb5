package db;

import android.content.Context;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.ItemNotFoundException;

/** A versioned Tray preference module with typed puts and a get that falls back to a default. */
public class DatabaseHelper extends TrayPreferences {

    public DatabaseHelper(Context context, String module, int version) {
        super(context, module, version);
    }

    public boolean putInt(String key, int value) {
        return put(key, value);
    }

    public boolean putLong(String key, long value) {
        return put(key, value);
    }

    public String getString(String key, String defaultValue) {
        try {
            String value = getString(key);
            return value == null ? defaultValue : value;
        } catch (ItemNotFoundException e) {
            return defaultValue;
        }
    }
}
