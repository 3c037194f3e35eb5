/*
 * Lazily created singleton that reads and writes the app placeholder list kept by
 * ConfigPreferences, holding no state of its own.
 */
package app.preference;

import com.brisatix.rennevel.cache.service.ConfigPreferences;
import com.brisatix.rennevel.data.model.AppPlaceHolder;

import java.util.ArrayList;
import java.util.List;

public class AppHolderCache {

    public static AppHolderCache instance;

    public static AppHolderCache getInstance() {
        if (instance == null) {
            instance = new AppHolderCache();
        }
        return instance;
    }

    public List<AppPlaceHolder> getAppHolders() {
        List<AppPlaceHolder> config = ConfigPreferences.getAppHolders();
        // A missing stored list comes back as an empty list, so callers never receive null here.
        return config == null ? new ArrayList<AppPlaceHolder>(0) : config;
    }

    public void setAppHolders(List<AppPlaceHolder> config) {
        ConfigPreferences.setAppHolders(config);
    }

}
