package com.brisatix.pushservice.pushsdk.model;

/**
 * A push message handed to the app: its id, content (the payload) and expiry. Subclasses keep the
 * (String, String, Long) constructor, which AbstractMessageHandler calls.
 */
public abstract class AbstractPushMessage {

    public final String messageId;
    public final String content;
    public final Long expiry;

    public AbstractPushMessage(String messageId, String content, Long expiry) {
        this.messageId = messageId;
        this.content = content;
        this.expiry = expiry;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    /**
     * 0 when the message came without one.
     */
    public long getExpiry() {
        return expiry == null ? 0L : expiry;
    }
}
