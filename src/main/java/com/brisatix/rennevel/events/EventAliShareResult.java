/*
 * Carries a numeric code and message for a share result; Lombok adds accessors, and its setters
 * return this for chaining.
 */
package com.brisatix.rennevel.events;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 支付宝分享结果回调
 */
@Accessors(chain = true)
@Data
public class EventAliShareResult {

    private int code;
    private String message;

    public EventAliShareResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
