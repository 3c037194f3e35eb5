package com.brisatix.imservice.model;

/**
 * What a pushed IM message carries: a chat message, a read status, or news of business notices.
 */
public enum MessageType {
    CHAT,
    READSTATUS,
    BUSINESS
}
