package com.brisatix.imservice.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * The check the server makes before a message is published (blacklist, content).
 */
@Data
public class ReqMessageCheck implements IBean {
    private String message_id;
    private String message;
    private String uc_user_id;
    private String target_uc_user_id;
    private long created_at;
    private int type;
    private int session_type;
    private String extra;
}
