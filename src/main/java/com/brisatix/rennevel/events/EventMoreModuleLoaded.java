/*
 * Wraps one Module.Data value as an event, with a Lombok getter, chained setter, equals, hashCode
 * and toString.
 */
package com.brisatix.rennevel.events;

import com.brisatix.ui.layout.Module;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class EventMoreModuleLoaded {
    private Module.Data data;

    public EventMoreModuleLoaded(Module.Data data) {
        this.data = data;
    }
}
