package event;

/** Hears the events that WeexEventBus posts to the Weex listeners of the app. */
public interface WeexEventListener {
    void onEvent(String event, Object data);
}
