package app.analytics;

import java.util.Map;

public  class Analytics {
    public static Analytics instance;
    public static boolean enabled = true;
    public static EventListener listener;

    public static Analytics getInstance(){
        if (instance == null){
            instance = new Analytics();
        }
        return instance;
    }

    public Analytics track(String event) {
        track(event, null);
        return this;
    }

    public Analytics track(String event, Map<String, Object> params) {
        // Uses the shared static listener; dispatch also accepts a different one per call.
        dispatch(event, params, listener);
        return this;
    }

    public Analytics dispatch(String event, Map<String, Object> params, EventListener listener) {
        if (enabled) {
            String label = "event:" + event;
        }
        // The listener is called whether or not enabled is set.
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
        // listener is static, so setting it on any instance replaces it for all instances.
        this.listener = listener;
    }
}
