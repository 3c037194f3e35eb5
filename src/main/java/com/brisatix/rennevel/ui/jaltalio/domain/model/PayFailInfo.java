package com.brisatix.rennevel.ui.jaltalio.domain.model;

import java.io.Serializable;

/** Why a cashier payment failed: the server's error code and message, handed back to the page. */
public class PayFailInfo implements Serializable {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
