/*
 * Holds from and to strings with Lombok-generated, chainable accessors.
 */
package com.brisatix.rennevel.events;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
public class EventMainTabChange {

    private String from;
    private String to;
}
