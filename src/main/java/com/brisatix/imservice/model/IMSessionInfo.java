package com.brisatix.imservice.model;

import java.util.List;

import lombok.Data;

/**
 * One conversation of the server's chat list; MessageConverter turns it into a local IMSession.
 * type is a SessionTypeEnum value; auth_type, top and follow are the values of the session enums.
 */
@Data
public class IMSessionInfo {
    private String target_uc_user_id;
    private int type;
    private String nick_name;
    private String avatar;
    private int auth_type;
    private int top;
    private int follow;
    private String msg_latest;
    private long msg_latest_time;
    private long msg_read_time;
    private int unread;
    private List<String> product_list;
}
