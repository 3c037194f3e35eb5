/*
 * Result of an identity-type check, holding a pass flag and a message, exposed through getters
 * only.
 */
package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

public class CheckIdentityTypeRes implements IBean {

    private boolean result;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
