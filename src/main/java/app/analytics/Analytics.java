/*
 * Sends app events to one static EventListener, and through TRACKERS forwards tracking callbacks
 * to every tracker that TrackCollector holds; it also supplies a SoundLoader, created lazily. The
 * convenience overloads turn JSONObject properties, clicks and switches into a String-keyed map.
 * Each of them goes through track into dispatch, which hands the event to whichever listener it is
 * given. Most calls return the same instance so that calls can be chained.
 */
package app.analytics;

import android.view.View;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.DialectSoundProvider;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import dependency.SoundLoader;

public  class Analytics {
    /**
     * Created eagerly; getInstance builds a new one only if this public field has been set to
     * null.
     */
    public static Analytics instance = new Analytics();
    public static boolean enabled = true;
    /**
     * Static, so there is one receiver shared by every Analytics object; while it is null,
     * dispatch delivers nothing.
     */
    public static EventListener listener;

    public static Analytics getInstance(){
        if (instance == null){
            instance = new Analytics();
        }
        return instance;
    }

    public Analytics track(String event) {
        // The cast picks the Map overload, because a bare null would match both the Map and the
        // JSONObject versions of track.
        track(event, (Map<String, Object>) null);
        return this;
    }

    public Analytics track(String event, Map<String, Object> params) {
        dispatch(event, params, listener);
        return this;
    }

    /**
     * Delivers to the listener passed in, not to the static field, so a caller can route a single
     * event elsewhere; params may be null, as the one-argument track passes.
     */
    public Analytics dispatch(String event, Map<String, Object> params, EventListener listener) {
        if (enabled) {
            String label = "event:" + event;
        }
        if (listener != null) {
            listener.onEvent(event, params);
        }
        return this;
    }

    public Analytics setEnabled(boolean state) {
        enabled = state;
        return this;
    }

    public void setListener(EventListener listener) {
        // Although written through this, the field is static, so the listener is replaced for
        // every instance.
        this.listener = listener;
    }

    /** The sounds of the voice broadcast: the dialect provider unless another is set. */
    public SoundLoader soundLoader;

    /**
     * The DialectSoundProvider default is built on the first call and kept; calling
     * setSoundLoader(null) makes the next call build a fresh default.
     */
    public SoundLoader getSoundLoader() {
        if (soundLoader == null) {
            soundLoader = new DialectSoundProvider();
        }
        return soundLoader;
    }

    public void setSoundLoader(SoundLoader soundLoader) {
        this.soundLoader = soundLoader;
    }

    /**
     * getProvider and getDependence both return the object from getSoundLoader, so either one also
     * creates the default.
     */
    public SoundLoader getProvider() {
        return getSoundLoader();
    }

    public SoundLoader getDependence() {
        return getSoundLoader();
    }

    /**
     * The analytics backends that TrackStartTask registered with TrackCollector, as one listener
     * (TrackDelegate forwards the smart-order module's events here).
     */
    public track.TrackListener getListener() {
        return TRACKERS;
    }

    /**
     * Each callback reads the tracker list from TrackCollector at call time, so trackers
     * registered later still receive events, and an empty list makes the call do nothing.
     */
    public static final track.TrackListener TRACKERS = new track.TrackListener() {
        @Override
        public void init(android.app.Application application) {
            for (track.TrackListener t : collector.TrackCollector.getInstance().getTrackers()) t.init(application);
        }

        @Override
        public void onViewEvent(View view, JSONObject properties) {
            for (track.TrackListener t : collector.TrackCollector.getInstance().getTrackers()) t.onViewEvent(view, properties);
        }

        @Override
        public void onEvent(String eventName, JSONObject properties) {
            for (track.TrackListener t : collector.TrackCollector.getInstance().getTrackers()) t.onEvent(eventName, properties);
        }

        @Override
        public void onUserLogin() {
            for (track.TrackListener t : collector.TrackCollector.getInstance().getTrackers()) t.onUserLogin();
        }

        @Override
        public void onClick(View view, int onOff, CharSequence elementContent) {
            for (track.TrackListener t : collector.TrackCollector.getInstance().getTrackers()) t.onClick(view, onOff, elementContent);
        }

        @Override
        public void onSwitch(CharSequence switchName, boolean onOff) {
            for (track.TrackListener t : collector.TrackCollector.getInstance().getTrackers()) t.onSwitch(switchName, onOff);
        }
    };

    /** Events are tracked by this instance itself. */
    public Analytics getTracker() {
        return this;
    }

    public Analytics start() {
        // Only sets enabled to true and returns this.
        return setEnabled(true);
    }

    /** Events are handed to the listener as they come, so nothing waits to be sent. */
    public Analytics flush() {
        return this;
    }

    /**
     * Copies each key with its opt value into a new map; for example {"id":3} becomes {id=3}, and
     * a null properties object gives an empty map rather than null.
     */
    public Analytics track(String event, JSONObject properties) {
        Map<String, Object> params = new HashMap<>();
        if (properties != null) {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, properties.opt(key));
            }
        }
        return track(event, params);
    }

    public Analytics trackView(View view, JSONObject properties) {
        // Sent under the fixed event name "view", with the properties converted as in
        // track(String, JSONObject).
        return track("view", properties);
    }

    /**
     * For example onClick(v, 2, "OK") sends "click" with {position=2, text="OK"}; a null text is
     * stored as a null value.
     */
    public Analytics onClick(View view, int position, CharSequence text) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        params.put("text", text == null ? null : text.toString());
        return track("click", params);
    }

    /**
     * For example onSwitch("Wi-Fi", true) sends "switch" with {text="Wi-Fi", checked=true}.
     */
    public Analytics onSwitch(CharSequence text, boolean checked) {
        Map<String, Object> params = new HashMap<>();
        params.put("text", text == null ? null : text.toString());
        params.put("checked", checked);
        return track("switch", params);
    }
}
