/*
 * Builds one JSON event per push stage from the payload's message and business parameters and
 * hands it to the app's analytics tracker. The three trackPush methods differ only in the event
 * name and whether a click time is sent.
 */
package app.analytics2;

import com.brisatix.service.push.model.PushPayload;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.Analytics;

/**
 * Analytics events of a push notice: shown, clicked, and back in the app after the click (with
 * the click time, so the time to open can be read).
 */
public class PushTracker {

    public static void trackPushShow(PushPayload payload, String messageId) {
        track("AppPushShow", payload, messageId, null);
    }

    public static void trackPushClick(PushPayload payload, String messageId) {
        track("AppPushClick", payload, messageId, null);
    }

    public static void trackPushBack(PushPayload payload, String messageId, String clickTime) {
        track("AppPushBack", payload, messageId, clickTime);
    }

    /**
     * Each part of the payload that is null is left out, not treated as an error. A JSONException
     * is printed and that event is not sent. With org.json, a null messageId leaves
     * push_message_id out of the object.
     */
    public static void track(String eventName, PushPayload payload, String messageId, String clickTime) {
        try {
            JSONObject object = new JSONObject();
            object.put("push_message_id", messageId);
            if (payload != null && payload.getMsg() != null) {
                object.put("push_title", payload.getMsg().getTitle());
                object.put("push_content", payload.getMsg().getBody());
            }
            if (payload != null && payload.getBizParam() != null) {
                object.put("push_application", payload.getBizParam().getApplicationName());
                object.put("push_business", payload.getBizParam().getBizName());
            }
            // Only trackPushBack passes a click time; the other two pass null, so their events
            // have no push_click_time.
            if (clickTime != null) {
                object.put("push_click_time", clickTime);
            }
            Analytics.getInstance().getTracker().track(eventName, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
