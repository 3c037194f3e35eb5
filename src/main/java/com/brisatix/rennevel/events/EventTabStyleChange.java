/*
 * Event payload restyling a tab, filled entirely through chained setters after the no-arg
 * constructor.
 */
package com.brisatix.rennevel.events;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class EventTabStyleChange {
    private String icon;
    private String title;
    private String instanceId;

}
