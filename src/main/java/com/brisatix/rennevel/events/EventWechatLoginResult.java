/*
 * Event payload for a WeChat login result; the constructor takes errCode, code and message in that
 * order.
 */
package com.brisatix.rennevel.events;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@Accessors(chain = true)
public class EventWechatLoginResult {
    private int errCode;
    private String code;
    private String message;

}
