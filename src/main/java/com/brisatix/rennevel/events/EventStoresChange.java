/*
 * Event payload carrying a replaced list of stores, passed whole through the single-argument
 * constructor.
 */
package com.brisatix.rennevel.events;

import com.brisatix.rennevel.data.model.Store;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@Accessors(chain = true)
public class EventStoresChange {
    private List<Store> stores;

}
