/*
 * Wraps one String result and implements IBean, and setResult returns this so several calls can
 * chain.
 */
package com.brisatix.rennevel.data.model.base;

import com.brisatix.rennevel.data.model.IBean;

public class StringResponse implements IBean {

    private String result;

    public String getResult() {
        return result;
    }

    public StringResponse setResult(String result) {
        this.result = result;
        return this;
    }
}
