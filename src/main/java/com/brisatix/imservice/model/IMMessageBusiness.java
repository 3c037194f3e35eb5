package com.brisatix.imservice.model;

import lombok.Data;

/**
 * A business notice shown as a message of a business session; notice_type is a
 * MsgNotificationTypeEnum value, read_status 0 unread and 1 read.
 */
@Data
public class IMMessageBusiness extends BaseIMMessage {
    private String id;
    private String product_id;
    private int notice_type;
    private String title;
    private String sub_title;
    private String description;
    private String img_url;
    private String pic_url;
    private long ctime;
    private int read_status;
    private String jump_tip_txt;
    private String jump_url;
    private String group_name;
    private String product_name;
    private int pub_type;
    private String template_name;
    private String badge_code;
}
