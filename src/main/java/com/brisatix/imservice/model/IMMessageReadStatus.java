package com.brisatix.imservice.model;

import lombok.Data;

/**
 * Everything of the conversation with target_user up to msg_time is read by current_user.
 * im_type 1 marks a read status on the wire, and sends it to the sync topic.
 */
@Data
public class IMMessageReadStatus extends BaseIMMessage {
    private int im_type = 1;
    private String current_user;
    private String target_user;
    private long msg_time;
}
