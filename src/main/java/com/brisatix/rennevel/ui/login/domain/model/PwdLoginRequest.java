/*
 * Builds a password login request from username, password, store id, IP and device info. Each
 * setter stores the value and returns this for chaining, and each getter returns the stored
 * reference.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

/**
 * None of the fields has a default, so any field left unset stays null.
 */
public class PwdLoginRequest extends BrisatixBean {

    /**
     * 登录id
     */
    private String username;

    /**
     * 密码
     */
    private String password;

    /**
     * 登录门店id
     */
    private String login_store_id;

    /**
     * ip
     */
    private String ip;

    /**
     * 设备信息
     */
    private UcDevice uc_device;

    public String getIp() {
        return ip;
    }

    public String getLogin_store_id() {
        return login_store_id;
    }

    public String getPassword() {
        return password;
    }

    public UcDevice getUc_device() {
        return uc_device;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The setters only assign and do no null or empty checks, so any checking must happen before
     * the request is built.
     */
    public PwdLoginRequest setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public PwdLoginRequest setLogin_store_id(String login_store_id) {
        this.login_store_id = login_store_id;
        return this;
    }

    public PwdLoginRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public PwdLoginRequest setUc_device(UcDevice uc_device) {
        this.uc_device = uc_device;
        return this;
    }

    public PwdLoginRequest setUsername(String username) {
        this.username = username;
        return this;
    }
}
