/*
 * Callback that Analytics.dispatch calls with each event name and its parameter map, which may be
 * null.
 */
package app.analytics;

import java.util.Map;

public interface EventListener {
    void onEvent(String eventName, Map<String, Object> params);
}
