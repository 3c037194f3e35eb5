package com.brisatix.imservice.model;

import java.util.List;

import lombok.Data;

/**
 * A page of a conversation: chat messages and, in business sessions, notices.
 */
@Data
public class ResMessageList {
    private List<IMMessageChat> messages;
    private List<IMMessageBusiness> notices;
}
