/*
 * Stores app-wide flags in a private SharedPreferences file named NAME. It is reached through a
 * lazily created process-wide instance that is built on the application context.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisatix.util.app.BaseApplication;

/**
 * App-wide flags kept across restarts. initialized: the UI language has been applied once.
 */
public class AppSettings {

    public static final String NAME = "app_settings";
    public static final String KEY_INITIALIZED = "initialized";

    public static volatile AppSettings instance;

    public final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * object, and the second check inside the lock stops two threads from each creating one.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public void setInitialized(boolean initialized) {
        // apply writes to disk asynchronously, so the method returns before the flag is persisted.
        // Reads through the same preferences see the new value at once.
        preferences.edit().putBoolean(KEY_INITIALIZED, initialized).apply();
    }
}
