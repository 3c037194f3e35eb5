package com.brisatix.rennevel.im.msg.model;

/** Direction of a page load of the chat list: older messages (up) or newer ones (down). */
public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
