/*
 * Wraps one key of a SharedPreferences file as a typed value: get reads with the getter that
 * matches the type given at construction, and set writes with the putter that matches the runtime
 * class of the value. Builder ties several Preference objects to the same file. For example, a
 * Preference<Integer> returns 5 from get(0) after set(5), and after set(null) get(7) returns 7.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One typed value (String, Boolean, Integer, Long or Float) in a SharedPreferences file.
 */
public class Preference<T> {

    public final SharedPreferences preferences;
    public final String key;
    public final Class<T> type;

    public Preference(SharedPreferences preferences, String key, Class<T> type) {
        this.preferences = preferences;
        this.key = key;
        this.type = type;
    }

    /**
     * The stored value, or def when none is stored.
     */
    @SuppressWarnings("unchecked")
    public T get(T def) {
        // contains is checked first because the typed getters need a default; the zero defaults
        // below are never returned, since the key is known to exist.
        if (!preferences.contains(key)) {
            return def;
        }
        Object value;
        if (type == Boolean.class) {
            value = preferences.getBoolean(key, false);
        } else if (type == Integer.class) {
            value = preferences.getInt(key, 0);
        } else if (type == Long.class) {
            value = preferences.getLong(key, 0L);
        } else if (type == Float.class) {
            value = preferences.getFloat(key, 0f);
        } else {
            // Any type other than Boolean, Integer, Long and Float is read as a String.
            value = preferences.getString(key, null);
        }
        return (T) value;
    }

    /**
     * Stores the value; null removes it.
     */
    public void set(T value) {
        SharedPreferences.Editor editor = preferences.edit();
        // The putter follows the value's own class; other objects are stored as their toString()
        // text.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes the file in the background, with no result.
        editor.apply();
    }

    public static class Builder {
        public final SharedPreferences preferences;

        public Builder(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * Preferences in the file named name (private to the app).
         */
        public static Builder with(Context context, String name) {
            return new Builder(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }

        public <T> Preference<T> create(String key, Class<T> type) {
            // Every Preference made here shares the builder's SharedPreferences.
            return new Preference<>(preferences, key, type);
        }
    }
}
