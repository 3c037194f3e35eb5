package com.brisatix.pushservice.pushsdk.model;

/**
 * A push message whose content is the payload text as it came.
 */
public class StringMessage extends AbstractPushMessage {

    public StringMessage(String messageId, String content, Long expiry) {
        super(messageId, content, expiry);
    }
}
