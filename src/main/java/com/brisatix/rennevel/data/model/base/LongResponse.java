/*
 * Wraps one Long result that stays null until set, and setResult returns this instance.
 */
package com.brisatix.rennevel.data.model.base;

public class LongResponse {

    private Long result;

    public Long getResult() {
        return result;
    }

    public LongResponse setResult(Long result) {
        this.result = result;
        return this;
    }

}
