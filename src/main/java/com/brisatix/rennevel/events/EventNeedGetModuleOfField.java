/*
 * Event payload naming one field by id; the constructor needs the id up front.
 */
package com.brisatix.rennevel.events;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
public class EventNeedGetModuleOfField {
    public EventNeedGetModuleOfField(String fieldId) {
        this.fieldId = fieldId;
    }

    private String fieldId;
}
