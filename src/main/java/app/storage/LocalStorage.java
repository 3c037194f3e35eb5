/*
 * Holds the user's on-device data in a private SharedPreferences file, reached through a lazily
 * created singleton. clear removes every key in that file.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisatix.util.app.BaseApplication;

/**
 * Data the app keeps on the device for the logged-in user; cleared when the user logs out.
 */
public class LocalStorage {

    public static final String NAME = "local_storage";

    public static volatile LocalStorage instance;

    public final SharedPreferences preferences;

    public LocalStorage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static LocalStorage getInstance() {
        if (instance == null) {
            synchronized (LocalStorage.class) {
                if (instance == null) {
                    instance = new LocalStorage(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public void clear() {
        // commit writes synchronously and blocks until the data is on disk, so the file is already
        // empty when clear returns.
        preferences.edit().clear().commit();
    }
}
