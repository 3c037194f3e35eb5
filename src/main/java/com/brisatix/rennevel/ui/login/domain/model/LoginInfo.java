/*
 * Carries the fields of a login answer: result code, message and status, token data, device and
 * third-party details, a QR code string and accepted verification types. Reads go through plain
 * getters. Writes go through setters that store the given reference and return this, so several
 * values can be set in one chained expression.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.ArrayList;
import java.util.List;

public class LoginInfo extends BrisatixBean {
    private String code;
    private List<UserLoginInfo> loginUserInfos;
    private MasterDeviceInfo masterDeviceInfo;
    private UserTokenInfo mchUserTokenInfo;
    private String msg;
    private String preToken;
    private String qrCode;
    /**
     * A primitive, so it reads 0 until setStatus is called, while the object fields stay null
     * until set.
     */
    private int status;
    private ThirdPartyInfo thirdPartyInfo;
    private String uc_user_id;
    private ArrayList<ValidTypeInfo> validTypes;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<UserLoginInfo> getLoginUserInfos() {
        return loginUserInfos;
    }

    public MasterDeviceInfo getMasterDeviceInfo() {
        return masterDeviceInfo;
    }

    public UserTokenInfo getMchUserTokenInfo() {
        return mchUserTokenInfo;
    }

    public String getMsg() {
        return msg;
    }

    public String getPreToken() {
        return preToken;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getStatus() {
        return status;
    }

    public ThirdPartyInfo getThirdPartyInfo() {
        return thirdPartyInfo;
    }

    public String getUc_user_id() {
        return uc_user_id;
    }

    /**
     * Both the getter and setter for validTypes use the singular name ValidType, so the derived
     * bean property is validType rather than validTypes.
     */
    public ArrayList<ValidTypeInfo> getValidType() {
        return validTypes;
    }

    public LoginInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public LoginInfo setLoginUserInfos(List<UserLoginInfo> loginUserInfos) {
        this.loginUserInfos = loginUserInfos;
        return this;
    }

    public LoginInfo setMasterDeviceInfo(MasterDeviceInfo masterDeviceInfo) {
        this.masterDeviceInfo = masterDeviceInfo;
        return this;
    }

    public LoginInfo setMchUserTokenInfo(UserTokenInfo mchUserTokenInfo) {
        this.mchUserTokenInfo = mchUserTokenInfo;
        return this;
    }

    public LoginInfo setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * Under bean naming rules this setter defines the property pre_token, while getPreToken
     * defines preToken.
     */
    public LoginInfo setPre_token(String preToken) {
        this.preToken = preToken;
        return this;
    }

    public LoginInfo setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public LoginInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public LoginInfo setThirdPartyInfo(ThirdPartyInfo thirdPartyInfo) {
        this.thirdPartyInfo = thirdPartyInfo;
        return this;
    }

    public LoginInfo setUc_user_id(String uc_user_id) {
        this.uc_user_id = uc_user_id;
        return this;
    }

    public LoginInfo setValidType(ArrayList<ValidTypeInfo> validTypes) {
        this.validTypes = validTypes;
        return this;
    }
}
