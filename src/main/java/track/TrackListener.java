package track;

import android.app.Application;
import android.view.View;

import org.json.JSONObject;

/**
 * An analytics backend that receives the app's tracking events (registered with
 * collector.TrackCollector).
 */
public interface TrackListener {
    void init(Application application);

    void onViewEvent(View view, JSONObject properties);

    void onEvent(String eventName, JSONObject properties);

    void onUserLogin();

    void onClick(View view, int onOff, CharSequence elementContent);

    void onSwitch(CharSequence switchName, boolean onOff);
}
