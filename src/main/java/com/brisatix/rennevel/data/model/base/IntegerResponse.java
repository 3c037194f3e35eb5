/*
 * Wraps one Integer result that stays null until set, and setResult returns this for chaining.
 */
package com.brisatix.rennevel.data.model.base;

public class IntegerResponse {

    private Integer result;

    public Integer getResult() {
        return result;
    }

    public IntegerResponse setResult(Integer result) {
        this.result = result;
        return this;
    }

}
