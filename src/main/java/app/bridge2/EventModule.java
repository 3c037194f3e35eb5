/*
 * Forwards a named analytics event and its optional parameter map to the tracker as JSON, sending
 * an empty object when no params are given and nothing when no tracker exists.
 */
package app.bridge2;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

import plugin.ContextHandler;
import app.analytics.Analytics;

public class EventModule implements ContextHandler
{

    @Override
    public void startActivity(Context context, Map<String, Object> options) {
        String name = (String) options.get("name");
        Map<String, Object> params = (Map<String, Object>) options.get("params");
        if (Analytics.getInstance().getTracker() != null)
            Analytics.getInstance().getTracker().track(name, params == null ? new JSONObject() : new JSONObject(params));

    }
}
