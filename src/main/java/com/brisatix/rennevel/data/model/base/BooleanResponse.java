/*
 * Wraps one Boolean result, and setResult returns this so calls can chain.
 */
package com.brisatix.rennevel.data.model.base;

public class BooleanResponse {
    public BooleanResponse() {

    }

    public BooleanResponse(Boolean result) {
        this.result = result;
    }

    /**
     * Boxed, so it stays null after the no-argument constructor.
     */
    private Boolean result;

    public Boolean getResult() {
        return result;
    }

    public BooleanResponse setResult(Boolean result) {
        this.result = result;
        return this;
    }
}
