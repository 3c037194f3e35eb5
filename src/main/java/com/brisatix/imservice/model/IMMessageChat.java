package com.brisatix.imservice.model;

import lombok.Data;

/**
 * A chat message as it travels over MQTT and the IM HTTP API. im_type 0 marks a chat message on
 * the wire (MessageDispatcher); type is the message type (0 text, 1 image); session_type the
 * SessionTypeEnum value; level is set from the server's send check.
 */
@Data
public class IMMessageChat extends BaseIMMessage {
    private String id;
    private int im_type = 0;
    private int type;
    private int session_type;
    private String sender;
    private String receiver;
    private String content;
    private String extra;
    private long created_at;
    private Integer level;
    private String warning;
    private String receiver_warning;
}
