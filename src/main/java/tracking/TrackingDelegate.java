/*
 * Contract for an event-tracking backend that is set up with the Application and records named
 * events with JSON parameters.
 */
package tracking;

import android.app.Application;

import org.json.JSONObject;

/**
 * [精简描述]：埋点处理的接口定义
 *
 */
public interface TrackingDelegate {

    void initialize(Application application);

    void track(final String eventName, final JSONObject params);

}
