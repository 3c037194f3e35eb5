/*
 * Event payload for a chosen bank, tagged with its source screen.
 */
package com.brisatix.rennevel.events;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@Accessors(chain = true)
public class EventSelectBank {
    /**
     * Leaves opening_number null; the Lombok constructor takes all three fields in declared order.
     */
    public EventSelectBank(String from, String name) {
        this.from = from;
        this.name = name;
    }

    private String from;
    private String name;
    private String opening_number;
}
