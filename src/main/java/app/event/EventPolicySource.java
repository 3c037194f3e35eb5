/*
 * Supplies a code and builds an EventPolicy for a given event type, event name and JSON data.
 */
package app.event;

import androidx.annotation.NonNull;

import com.bytedance.applog.event.EventPolicy;

import org.json.JSONObject;

public interface EventPolicySource {

  int getCode();

  EventPolicy createPolicy(int eventType, @NonNull String eventName, @NonNull JSONObject data);

}
