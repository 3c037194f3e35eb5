package com.brisatix.rennevel.events;

import java.util.HashMap;
import java.util.Map;

/**
 * A business push event (e.g. ORDER_CENTER_UPDATE_*) with its parameters, posted on RxBus.
 */
public class EventBizPush {

    private final String event;
    private final Map<String, Object> map = new HashMap<>();

    public EventBizPush(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    /**
     * The event's parameters; the handler fills it.
     */
    public Map<String, Object> getMap() {
        return map;
    }
}
