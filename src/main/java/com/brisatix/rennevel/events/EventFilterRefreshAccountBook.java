/*
 * Event holding a flat filter map and a nested map of per-key checked state. Both fields are
 * public and also get Lombok accessors, and the constructor stores the given maps by reference.
 */
package com.brisatix.rennevel.events;

import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class EventFilterRefreshAccountBook {
    public Map<String,String> filterMap;
    public Map<String,Map<String,String>> isCheckedMap;
    public EventFilterRefreshAccountBook(Map<String, String> filterMap,Map<String,Map<String,String>> isCheckedMap) {
        this.filterMap = filterMap;
        this.isCheckedMap = isCheckedMap;
    }
}
