/*
 * User identity fields with fluent setters that return this. This lets calls chain, as in new
 * UserInfo().setUserId(id).setCellphone(phone).
 */
package com.brisatix.app.model;

import com.brisatix.util.model.BrisatixBean;

public class UserInfo extends BrisatixBean {
    public String cellphone;
    public String userId;

    public String getCellphone() {
        return cellphone;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfo setCellphone(String cellphone) {
        this.cellphone = cellphone;
        return this;
    }

    public UserInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
