/*
 * Holds one integer user status with a getter and no setter, defaulting to 0.
 */
package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * 个体户用户状态查询
 */

public class UserStatusRes implements IBean {

    private int userStatus;

    public int getUserStatus() {
        return userStatus;
    }
}
