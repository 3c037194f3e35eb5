package com.brisatix.pushservice.pushsdk.api;

import com.brisatix.pushservice.pushsdk.model.AbstractPushMessage;

/**
 * Turns a received message (id, payload, expiry) into the message type T the app takes.
 */
public interface MessageHandler<T extends AbstractPushMessage> {

    T transferMessage(String messageId, String payload, Long expiry);
}
