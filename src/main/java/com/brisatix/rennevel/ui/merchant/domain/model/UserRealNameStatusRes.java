/*
 * Carries a message and an integer real-name status, the status defaulting to 0 when unset; the
 * hand-written setters return the object so calls chain.
 */
package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * 普通商户实名认证状态
 */

public class UserRealNameStatusRes implements IBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public UserRealNameStatusRes setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public UserRealNameStatusRes setStatus(int status) {
        this.status = status;
        return this;
    }

    private int status;


}
