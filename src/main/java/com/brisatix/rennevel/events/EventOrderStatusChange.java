/*
 * Event payload for an order status change, keyed by the order's sn, with equals, hashCode and
 * chained setters from Lombok.
 */
package com.brisatix.rennevel.events;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
public class EventOrderStatusChange {
    /**
     * Sets only sn, so status stays null until it is set.
     */
    public EventOrderStatusChange(String sn){
        this.sn =sn;
    }
    private String sn;
    private String status;
}
