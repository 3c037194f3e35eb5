/*
 * Event payload for a share outcome: a numeric code and a message.
 */
package com.brisatix.rennevel.events;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@Accessors(chain = true)
public class EventShareResult {
    private int code;
    private String message;

}
