/*
 * Holds a withdrawal permission result with an allow flag, code and message; its setters return
 * void, unlike AllowPurchase.
 */
package com.brisatix.rennevel.ui.finance.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

@Data
public class AllowWithdraw implements IBean {

    private boolean allow;
    private String code;
    private String message;

}
