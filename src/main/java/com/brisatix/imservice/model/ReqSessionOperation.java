package com.brisatix.imservice.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * An operation of uc_user_id on target_uc_user_id: 1 does it (follow, block, top), 0 undoes it.
 */
@Data
public class ReqSessionOperation implements IBean {
    private String uc_user_id;
    private String target_uc_user_id;
    private int operation;
}
