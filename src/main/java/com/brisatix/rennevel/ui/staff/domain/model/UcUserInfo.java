/*
 * Holds the user-profile block nested in BindStaffRes, with a plain getter per field and setters
 * that return this for chaining. No value is checked or converted, so object fields stay null and
 * numeric fields stay zero until they are set.
 */
package com.brisatix.rennevel.ui.staff.domain.model;

import com.brisatix.rennevel.data.model.IBean;

public class UcUserInfo implements IBean {

    private String avatar;
    private String cellphone;
    /**
     * create_at and update_at are plain longs, stored and returned exactly as given.
     */
    private long create_at;
    private int gender;
    private String natural_person_id;
    private String nickname;
    private int status;
    private String uc_user_id;
    private long update_at;

    public String getAvatar() {
        return avatar;
    }

    public String getCellphone() {
        return cellphone;
    }

    public long getCreate_at() {
        return create_at;
    }

    public int getGender() {
        return gender;
    }

    public String getNatural_person_id() {
        return natural_person_id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public String getUc_user_id() {
        return uc_user_id;
    }

    public long getUpdate_at() {
        return update_at;
    }

    /**
     * Each setter returns this, so a profile can be built in one expression, such as new
     * UcUserInfo().setNickname(n).setAvatar(a).
     */
    public UcUserInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UcUserInfo setCellphone(String cellphone) {
        this.cellphone = cellphone;
        return this;
    }

    public UcUserInfo setCreate_at(long create_at) {
        this.create_at = create_at;
        return this;
    }

    public UcUserInfo setGender(int gender) {
        this.gender = gender;
        return this;
    }

    public UcUserInfo setNatural_person_id(String natural_person_id) {
        this.natural_person_id = natural_person_id;
        return this;
    }

    public UcUserInfo setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public UcUserInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public UcUserInfo setUc_user_id(String uc_user_id) {
        this.uc_user_id = uc_user_id;
        return this;
    }

    public UcUserInfo setUpdate_at(long update_at) {
        this.update_at = update_at;
        return this;
    }
}
