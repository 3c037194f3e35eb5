package analytics;

import java.util.HashMap;
import java.util.Map;

import app.analytics.Analytics;

/**
 * Who is using the app, for the analytics backend: the signed-in user's id and extra keys, sent
 * as one "UserIdentify" event by flush().
 */
public class AnalyticsClient {
    private static final AnalyticsClient INSTANCE = new AnalyticsClient();

    private String userId;
    private final Map<String, Object> customKeys = new HashMap<>();

    public static AnalyticsClient getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void flush() {
        Map<String, Object> properties = new HashMap<>(customKeys);
        properties.put("user_id", userId);
        Analytics.getInstance().track("UserIdentify", properties);
    }
}
