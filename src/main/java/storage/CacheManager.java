/*
 * Keeps named stores backed by SharedPreferences, one per name, handed out through
 * getInstance(name); every other getInstance/getDefault overload resolves to the "cache_manager"
 * store. Instance methods read with a default for absent keys and write through an editor. The
 * put* methods use apply(), which queues the disk write and gives no result. The commit* and
 * putStringSync methods use commit(), which blocks and returns success. The static helpers measure
 * and empty the app's internal and external cache directories and format byte counts; they share
 * no state with the preference stores.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisatix.util.app.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A named key-value store on SharedPreferences (getInstance() / getDefault() is the default
 * one), plus the size and clearing of the app's cache directories.
 */
public class CacheManager {
    public static final String DEFAULT_NAME = "cache_manager";
    /**
     * Name-to-store registry, read and written only inside the synchronized getInstance(String).
     * Each name maps to one CacheManager as long as stores are obtained there rather than through
     * the public constructor.
     */
    public static final Map<String, CacheManager> instances = new HashMap<>();

    public final SharedPreferences preferences;

    public CacheManager(Context context, String name) {
        // The application context is used so the store holds no reference to an Activity passed
        // in.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized CacheManager getInstance(String name) {
        CacheManager manager = instances.get(name);
        if (manager == null) {
            // A new store is built on BaseApplication's instance rather than on any caller
            // context.
            manager = new CacheManager(BaseApplication.getInstance(), name);
            instances.put(name, manager);
        }
        return manager;
    }

    public static CacheManager getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static CacheManager getInstance(Context context) {
        return getInstance(DEFAULT_NAME);
    }

    public static CacheManager getDefault() {
        return getInstance(DEFAULT_NAME);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public List<String> getKeys() {
        // Copies the key set into a new list, so later writes do not change the returned list.
        return new ArrayList<>(preferences.getAll().keySet());
    }

    public String getString(String key) {
        // Returns null when the key is absent; as with any SharedPreferences getter, a key stored
        // under another type makes this throw ClassCastException.
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        // An absent key reads as false, just as getLong(key) reads an absent key as 0.
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // read right after sees the new value, but the caller never learns whether the disk write
        // worked.
        preferences.edit().putString(key, value).apply();
    }

    /** Writes at once and reports whether the write succeeded. */
    public boolean commitString(String key, String value) {
        // commit() blocks the calling thread until the disk write finishes; false means the write
        // failed.
        return preferences.edit().putString(key, value).commit();
    }

    public boolean putStringSync(String key, String value) {
        return commitString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Empties only this named store; other names and the cache directories are untouched.
        preferences.edit().clear().apply();
    }

    /**
     * Sums file lengths recursively. A null or missing file counts 0, and so does a directory
     * whose listFiles() returns null.
     */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static void deleteContents(File dir) {
        // A null directory, a plain file or an unlistable directory gives null children, and
        // nothing is deleted.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subdirectories are emptied first because File.delete() removes only an empty
                // directory; the top-level dir itself is kept.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /** Bytes in the internal and external cache directories. */
    public static long getCacheSize(Context context) {
        // getExternalCacheDir() can return null when external storage is unavailable; sizeOf
        // treats null as 0.
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    public static void clearCacheAll(Context context) {
        deleteContents(context.getCacheDir());
        // A null external cache dir is skipped by deleteContents, so this still clears the
        // internal one.
        deleteContents(context.getExternalCacheDir());
    }

    /** 512 → "512B", 2048 → "2.00KB", then MB and GB. */
    public static String formatSize(long bytes) {
        // Below 1024 the exact byte count is printed with no decimals.
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes;
        int unit = -1;
        // Divides by 1024 until the value is below 1024 or the unit is GB. For example, 5242880 →
        // 5120 → 5.0 with unit 1 gives "5.00MB", while 2^40 bytes stops at GB as "1024.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps '.' as the decimal mark on any device locale. unit is at least 0 here
        // because bytes ≥ 1024 pass through the loop at least once.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
