/*
 * Holds one operator's voice setting for a store: ids, name, phone, role, the voice switch and the
 * creation time. Only push store id, operator account id and open have setters, and each returns
 * this so calls can chain; the other fields are only read here. equals and hashCode both cover all
 * eight fields, so two configs that differ only in open are unequal.
 */
package com.brisatix.rennevel.ui.setting.sound.store.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.Objects;

public class OperatorConfig implements IBean {

    private String store_id;        //门店id
    private String push_store_id;   //推送门店id
    private String operator_account_id;     //操作员id
    private String operator_name;           //操作员名称
    private String cellphone;               //操作员手机号
    private String role;
    private boolean open;                   //语音开关
    private Long ctime;                     //创建时间

    public String getStoreId() {
        return store_id;
    }

    public String getPushStoreId() {
        return push_store_id;
    }

    public OperatorConfig setPushStoreId(String storeId) {
        this.push_store_id = storeId;
        return this;
    }

    public String getOperatorAccountId() {
        return operator_account_id;
    }

    public OperatorConfig setOperatorAccountId(String operatorId) {
        this.operator_account_id = operatorId;
        return this;
    }

    public String getOperatorName() {
        return operator_name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getRole() {
        return role;
    }

    public boolean isOpen() {
        return open;
    }

    public OperatorConfig setOpen(boolean open) {
        this.open = open;
        return this;
    }

    public Long getCtime() {
        return ctime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals a plain OperatorConfig.
        if (o == null || getClass() != o.getClass()) return false;
        OperatorConfig that = (OperatorConfig) o;
        return open == that.open &&
                Objects.equals(store_id, that.store_id) &&
                Objects.equals(push_store_id, that.push_store_id) &&
                Objects.equals(operator_account_id, that.operator_account_id) &&
                Objects.equals(operator_name, that.operator_name) &&
                Objects.equals(cellphone, that.cellphone) &&
                Objects.equals(ctime, that.ctime) &&
                Objects.equals(role, that.role);
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, so equal objects get equal hashes; calling setOpen
        // changes the hash, so an instance should not be changed while it is a HashMap key or a
        // HashSet member.
        return Objects.hash(store_id, push_store_id, operator_account_id, operator_name, cellphone, open, ctime, role);
    }
}
