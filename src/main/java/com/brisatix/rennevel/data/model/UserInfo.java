package com.brisatix.rennevel.data.model;

/**
 * The logged-in operator (User.admin): who they are and their role in the merchant.
 * Field names are the server's JSON keys.
 */
public class UserInfo implements IBean {
    public String id;
    public String cellphone;
    public String loginEmail;
    public String role;
    public String role_id;
    public String role_name;
    public String merchant_id;
    public String group_id;
    public String merchant_user_id;
    public String msp_account_id;
    public String uc_user_id;
    public String is_active;
    /** when the operator was created, as the server writes it */
    public String ctime;

    public String getCtime() {
        return ctime;
    }

    public String getUc_user_id() {
        return uc_user_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getMerchant_user_id() {
        return merchant_user_id;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getId() {
        return id;
    }

    public String getRole() {
        return role;
    }

    /**
     * The owner of the merchant: role super_admin.
     */
    public boolean isBoss() {
        return User.SUPER_ADMIN.equals(role);
    }

    public boolean isManager() {
        return User.ADMIN.equals(role);
    }

    public boolean isCashier() {
        return User.CASHIER.equals(role);
    }

    /**
     * Puts this fresh operator info into the cached user (a group super admin keeps the rest of
     * the user): the user's admin takes every field this answer carries.
     */
    public void transferUser(User user) {
        if (user.admin == null) {
            user.admin = this;
            return;
        }
        UserInfo admin = user.admin;
        if (id != null) admin.id = id;
        if (cellphone != null) admin.cellphone = cellphone;
        if (loginEmail != null) admin.loginEmail = loginEmail;
        if (role != null) admin.role = role;
        if (role_id != null) admin.role_id = role_id;
        if (role_name != null) admin.role_name = role_name;
        if (merchant_id != null) admin.merchant_id = merchant_id;
        if (group_id != null) admin.group_id = group_id;
        if (merchant_user_id != null) admin.merchant_user_id = merchant_user_id;
        if (msp_account_id != null) admin.msp_account_id = msp_account_id;
        if (uc_user_id != null) admin.uc_user_id = uc_user_id;
        if (is_active != null) admin.is_active = is_active;
        if (ctime != null) admin.ctime = ctime;
    }
}
