/*
 * Event payload for a store selection change, tagged with a source string, holding either one
 * Store, or parallel lists of ids and names, or both.
 */
package com.brisatix.rennevel.events;

import com.brisatix.rennevel.data.model.Store;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class EventStoreChange {
    /**
     * Public, yet Lombok still generates a getter and chained setter for it.
     */
    public String from;
    private Store store;
    private List<String> storeIds;
    private List<String> storeNames;

    public EventStoreChange(Store store, List<String> storeIds, List<String> storeNames, String from) {
        this.store = store;
        this.storeIds = storeIds;
        this.storeNames = storeNames;
        this.from = from;
    }

    /**
     * Single-store form; storeIds and storeNames stay null.
     */
    public EventStoreChange(Store store, String from) {
        this.store = store;
        this.from = from;
    }

    /**
     * Multi-store form; store stays null, and the two lists are presumably index-aligned.
     */
    public EventStoreChange(List<String> storeIds, List<String> storeNames, String from) {
        this.storeIds = storeIds;
        this.storeNames = storeNames;
        this.from = from;
    }
}
