/*
 * Sends one named event with a payload to three notification channels: the H5 event manager, the
 * Weex notification manager and the app NotificationCenter. start calls the clearing method on
 * each of the three, and postEventWithData sends the same event name and data to each in that
 * order, wrapped in the response shape each channel takes.
 */
package app.event2;

import app.bridge.NotificationCenter;

import com.brisatix.weex.model.WeexResponse;

import app.jsbridge.H5Responses;

import app.webview.client.H5EventManager;

import app.weex.container.WeexNotificationManager;

public class EventBroadcaster {

    /**
     * Static but not final, so any code can reassign this event name at runtime.
     */
    public static String imageUploadEvent = "sqb.notificaiton.image.upload";


    public static void start() {
        H5EventManager.getInstance().clearAll();
        WeexNotificationManager.getInstance().clear();
        NotificationCenter.getInstance().clear();
    }

    public static void postEvent(String event) {
        // A new empty Object is sent as the data, so each of the three channels gets a non-null
        // payload.
        postEventWithData(event, new Object());
    }

    public static void postEventWithData(String event, Object data) {
        H5EventManager.getInstance().sendEventData(event, H5Responses.successWithData(data));
        WeexNotificationManager.getInstance().postNotification(event, WeexResponse.data(data));
        NotificationCenter.getInstance().postNotificationWithData(event, data);
    }

}
