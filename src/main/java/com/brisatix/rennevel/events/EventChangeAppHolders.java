/*
 * Pairs a string key with an AppPlaceHolder in one event object; Lombok's @Data adds accessors,
 * equals and hashCode, and the setters return this.
 */
package com.brisatix.rennevel.events;

import com.brisatix.rennevel.data.model.AppPlaceHolder;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class EventChangeAppHolders {

    private String key;
    private AppPlaceHolder holder;

    public EventChangeAppHolders(String key, AppPlaceHolder holder) {
        this.key = key;
        this.holder = holder;
    }
}
