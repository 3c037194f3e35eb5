/*
 * Holds the staff record that bindStaff and updateCashier emit. Fields keep the server's
 * snake_case key names, each has a plain getter, and every setter returns this so calls can be
 * chained. Nothing is checked or converted: object fields stay null and numbers stay zero or false
 * until they are set.
 */
package com.brisatix.rennevel.ui.staff.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

public class BindStaffRes implements IBean {

    private boolean actived;
    /**
     * ctime and mtime are kept as raw longs exactly as received or set.
     */
    private long ctime;
    private String merchant_id;
    private String merchant_user_id;
    private long mtime;
    private String name;
    private String operator_id;
    private String remark;
    private String role;
    private int status;
    /**
     * The getter returns this same list reference, not a copy, and it may be null when the value
     * was never supplied.
     */
    private List<String> storeIds;
    /**
     * Nested user profile, null unless it was set or supplied.
     */
    private UcUserInfo ucUserInfo;

    public long getCtime() {
        return ctime;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_user_id() {
        return merchant_user_id;
    }

    public long getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getStoreIds() {
        return storeIds;
    }

    public UcUserInfo getUcUserInfo() {
        return ucUserInfo;
    }

    /**
     * The boolean uses the is-prefix, so the accessor pair is isActived and setActived.
     */
    public boolean isActived() {
        return actived;
    }

    /**
     * Each setter returns this, so a record can be built in one expression, such as new
     * BindStaffRes().setName(n).setRole(r).
     */
    public BindStaffRes setActived(boolean actived) {
        this.actived = actived;
        return this;
    }

    public BindStaffRes setCtime(long ctime) {
        this.ctime = ctime;
        return this;
    }

    public BindStaffRes setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
        return this;
    }

    public BindStaffRes setMerchant_user_id(String merchant_user_id) {
        this.merchant_user_id = merchant_user_id;
        return this;
    }

    public BindStaffRes setMtime(long mtime) {
        this.mtime = mtime;
        return this;
    }

    public BindStaffRes setName(String name) {
        this.name = name;
        return this;
    }

    public BindStaffRes setOperator_id(String operator_id) {
        this.operator_id = operator_id;
        return this;
    }

    public BindStaffRes setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public BindStaffRes setRole(String role) {
        this.role = role;
        return this;
    }

    public BindStaffRes setStatus(int status) {
        this.status = status;
        return this;
    }

    public BindStaffRes setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
        return this;
    }

    public BindStaffRes setUcUserInfo(UcUserInfo ucUserInfo) {
        this.ucUserInfo = ucUserInfo;
        return this;
    }
}
