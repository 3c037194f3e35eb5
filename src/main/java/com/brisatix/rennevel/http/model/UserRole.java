/*
 * Plain role bean with hand-written getters and setters whose names mirror the snake_case fields.
 * Unlike the Lombok models, its setters return void and cannot be chained.
 */
package com.brisatix.rennevel.http.model;

import com.brisatix.util.model.BrisatixBean;

public class UserRole extends BrisatixBean {

    private boolean is_default;
    private String name;
    private String remark;
    private String role_id;
    private String role_type;
    /**
     * Count of users holding this role; it stays 0 until set.
     */
    private int user_count;

    /**
     * Boolean getter formed by adding an is prefix to the field name is_default.
     */
    public boolean isIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }
}
