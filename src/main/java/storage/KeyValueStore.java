/*
 * Holds one lazily created string store backed by SharedPreferences. Reads give null for an absent
 * key, and writes are synchronous through commit().
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisatix.util.app.BaseApplication;

/**
 * App-wide string settings that survive a restart (e.g. the chosen API domain), kept in
 * SharedPreferences.
 */
public class KeyValueStore {

    public static final String NAME = "key_value_store";

    public static volatile KeyValueStore instance;

    public final SharedPreferences preferences;

    public KeyValueStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance() {
        return getInstance(BaseApplication.getInstance());
    }

    /**
     * Double-checked locking on the volatile field builds the store once. Only the first caller's
     * context is used; contexts passed later are ignored.
     */
    public static KeyValueStore getInstance(Context context) {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) {
                    instance = new KeyValueStore(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        // Null when absent; a non-string value stored under the key makes this throw
        // ClassCastException.
        return preferences.getString(key, null);
    }

    /**
     * Written at once; true when the write succeeded.
     */
    public boolean putString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }
}
