/*
 * Reads and writes String values by key in private SharedPreferences files. Each call looks the
 * file up by name through the application object, and the overloads without a file name use
 * DEFAULT_FILE. A missing key reads as null.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisatix.util.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/** String values in SharedPreferences files: the default file, or the file that is named. */
public class PreferenceStore {
    public static final String DEFAULT_FILE = "preference_store";

    public static PreferenceStore instance;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public SharedPreferences file(String name) {
        return BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return file(DEFAULT_FILE).getString(key, null);
    }

    public String getString(String fileName, String key) {
        return file(fileName).getString(key, null);
    }

    public boolean putString(String key, String value) {
        // commit writes synchronously and returns whether it succeeded, unlike remove and clear
        // below, which use apply and report nothing.
        return file(DEFAULT_FILE).edit().putString(key, value).commit();
    }

    public boolean putString(String fileName, String key, String value) {
        return file(fileName).edit().putString(key, value).commit();
    }

    public void remove(String fileName, String key) {
        file(fileName).edit().remove(key).apply();
    }

    public void clear(String fileName) {
        file(fileName).edit().clear().apply();
    }

    public List<String> getKeys(String fileName) {
        // A copy of the file's keys at this moment; empty when the file holds none.
        return new ArrayList<>(file(fileName).getAll().keySet());
    }
}
