/*
 * Mutable request bean holding account, category, client-side code and notice identifiers, plus an
 * int read status. Each has a plain getter and setter with no validation. Unset strings stay null.
 */
package com.brisatix.rennevel.widget.weex;

import com.brisatix.rennevel.data.model.IBean;

public class UpdateDataBadgeReqBean implements IBean {
    private String account_id;
    private String category_id;
    private String client_side_code;
    private String notice_id;

    /**
     * Stays 0 until set. The class gives no meaning to particular values.
     */
    private int read_status;

    public String getAccount_id() {
        return account_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getClient_side_code() {
        return client_side_code;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public int getRead_status() {
        return read_status;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setClient_side_code(String client_side_code) {
        this.client_side_code = client_side_code;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }
}
