/*
 * Models the user's identifiers, merchant data, role and phone, which the session caches store and
 * restore whole through serialization. Every field may be null. Most fields are public, so callers
 * can set them directly or through setters; groupId and groupUserId are private and reachable only
 * through their accessors.
 */
package com.brisatix.service.data.model;

import androidx.annotation.Nullable;

public class UserData {
    @Nullable
    public String userId;

    @Nullable
    public String merchantId;

    @Nullable
    public String accountId;

    @Nullable
    public String role;

    @Nullable
    public String role_id;

    @Nullable
    public String cellphone;

    @Nullable
    public String pos_store_id;

    @Nullable
    public String merchant_user_id;

    @Nullable
    public String uc_user_id;

    @Nullable
    public String merchantSn;

    @Nullable
    public String getUserId() {
        return userId;
    }

    /**
     * This setter and those for merchantId, groupId, groupUserId and cellphone return this so
     * calls can be chained, e.g. new UserData().setUserId(a).setMerchantId(b); the remaining
     * setters return void and end a chain.
     */
    public UserData setUserId(@Nullable String userId) {
        this.userId = userId;
        return this;
    }

    @Nullable
    public String getMerchantId() {
        return merchantId;
    }

    public UserData setMerchantId(@Nullable String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    /**
     * Declared between methods and kept private, so code outside the class reads it only through
     * getGroupId.
     */
    @Nullable
    private String groupId;

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    public UserData setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
        return this;
    }

    @Nullable
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(@Nullable String accountId) {
        this.accountId = accountId;
    }

    @Nullable
    private String groupUserId;

    @Nullable
    public String getGroupUserId() {
        return groupUserId;
    }

    public UserData setGroupUserId(@Nullable String groupUserId) {
        this.groupUserId = groupUserId;
        return this;
    }

    @Nullable
    public String getRole() {
        return role;
    }

    public void setRole(@Nullable String role) {
        this.role = role;
    }

    /**
     * Accessor names keep the field's underscore spelling, such as getRole_id, rather than camel
     * case.
     */
    @Nullable
    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(@Nullable String role_id) {
        this.role_id = role_id;
    }

    @Nullable
    public String getCellphone() {
        return cellphone;
    }

    public UserData setCellphone(@Nullable String cellphone) {
        this.cellphone = cellphone;
        return this;
    }

    @Nullable
    public String getPos_store_id() {
        return pos_store_id;
    }

    public void setPos_store_id(@Nullable String pos_store_id) {
        this.pos_store_id = pos_store_id;
    }

    @Nullable
    public String getMerchant_user_id() {
        return merchant_user_id;
    }

    public void setMerchant_user_id(@Nullable String merchant_user_id) {
        this.merchant_user_id = merchant_user_id;
    }

    @Nullable
    public String getUc_user_id() {
        return uc_user_id;
    }

    public void setUc_user_id(@Nullable String uc_user_id) {
        this.uc_user_id = uc_user_id;
    }

    @Nullable
    public String getMerchantSn() {
        return merchantSn;
    }

    /**
     * Like the other void setters, it only assigns; no setter here checks or trims its value.
     */
    public void setMerchantSn(@Nullable String merchantSn) {
        this.merchantSn = merchantSn;
    }
}
