package com.brisatix.imservice.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * The conversation of uc_user_id with target_uc_user_id.
 */
@Data
public class ReqSession implements IBean {
    private String uc_user_id;
    private String target_uc_user_id;
}
