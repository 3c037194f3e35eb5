/*
 * Holds a route failure as two public fields. The three apply factories fill in only what the
 * caller knows and leave the rest null. toString shows both fields, nulls included.
 */
package com.brisatix.route;

/**
 * Why a route could not be handled: an optional code and the error text.
 */
public class RouteError {

    public String code;
    public String error;

    public RouteError(String code, String error) {
        this.code = code;
        this.error = error;
    }

    /**
     * Both fields are null here, so toString prints "code=null, error=null".
     */
    public static RouteError apply() {
        return new RouteError(null, null);
    }

    public static RouteError apply(String error) {
        return new RouteError(null, error);
    }

    public static RouteError apply(String code, String error) {
        return new RouteError(code, error);
    }

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "RouteError{code=" + code + ", error=" + error + "}";
    }
}
