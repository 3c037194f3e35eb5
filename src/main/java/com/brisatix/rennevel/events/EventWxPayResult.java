/*
 * Event payload for a WeChat Pay result: an error code plus message.
 */
package com.brisatix.rennevel.events;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@Accessors(chain = true)
public class EventWxPayResult {
    private int errorCode;
    private String message;
}
