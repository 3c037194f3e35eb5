/*
 * Event payload for a store group change, built from a source string, with group info set
 * afterwards through a chained setter.
 */
package com.brisatix.rennevel.events;

import com.brisatix.rennevel.ui.store.domain.model.StoreGroupInfo;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Getter
@Setter
public class EventStoreGroupChange {
    private StoreGroupInfo storeGroupInfo;
    private String from;


    public EventStoreGroupChange(String from) {
        this.from = from;
    }
}
