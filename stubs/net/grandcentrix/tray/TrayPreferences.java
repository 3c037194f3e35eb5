// Stand-in for Tray (not served by any registry): a named, versioned preference module stored in SharedPreferences.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.ItemNotFoundException;

public class TrayPreferences {
    private static final String VERSION_KEY = "__tray_version__";
    private final SharedPreferences prefs;

    public TrayPreferences(Context context, String module, int version) {
        this.prefs = context.getApplicationContext().getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
        // A changed version is only recorded; Tray would run onCreate, onUpgrade or onDowngrade
        // here, and this stub has none of them.
        if (prefs.getInt(VERSION_KEY, 0) != version) {
            prefs.edit().putInt(VERSION_KEY, version).apply();
        }
    }


    public boolean put(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }





    public String getString(String key) throws ItemNotFoundException {
        if (!prefs.contains(key)) {
            throw new ItemNotFoundException("Value for Key <" + key + "> not found");
        }
        return prefs.getString(key, null);
    }


    public int getInt(String key) throws ItemNotFoundException {
        try {
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Value for Key <" + key + "> is not an int", e);
        }
    }


    public long getLong(String key) throws ItemNotFoundException {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Value for Key <" + key + "> is not a long", e);
        }
    }



}
