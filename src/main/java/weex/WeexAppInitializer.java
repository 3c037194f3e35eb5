package weex;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.Analytics;

/**
 * App-wide state for the Weex pages: set up once with the application, it holds values that the
 * native side leaves for the pages (such as where a flow started) and reports them as events.
 */
public class WeexAppInitializer {
    public static WeexAppInitializer instance;

    public Context context;
    public final Map<String, String> values = new ConcurrentHashMap<>();

    public static synchronized WeexAppInitializer getInstance() {
        if (instance == null) {
            instance = new WeexAppInitializer();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    /** Keeps the value for the pages and tracks it as an event. */
    public void logEvent(String key, String value) {
        put(key, value);
        Map<String, Object> params = new HashMap<>();
        params.put("value", value);
        Analytics.getInstance().track(key, params);
    }
}
