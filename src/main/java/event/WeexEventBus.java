package event;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners added through WeexManager.addWeexListener; post hands an event to each in turn. */
public class WeexEventBus {
    private static final WeexEventBus INSTANCE = new WeexEventBus();

    private final CopyOnWriteArrayList<WeexEventListener> listeners = new CopyOnWriteArrayList<>();

    public static WeexEventBus getInstance() {
        return INSTANCE;
    }

    public void addListener(WeexEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void post(String event, Object data) {
        for (WeexEventListener listener : listeners) {
            listener.onEvent(event, data);
        }
    }
}
