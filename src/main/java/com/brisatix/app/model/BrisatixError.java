/*
 * Holds an integer code and error text for a failed call. The factories default the code to 0, and
 * the no-argument form also leaves the text null.
 */
package com.brisatix.app.model;

/**
 * Error of a bridge-module call: an optional code and the error text.
 */
public class BrisatixError {

    public int code;
    public String error;

    public BrisatixError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public static BrisatixError apply() {
        return new BrisatixError(0, null);
    }

    public static BrisatixError apply(String error) {
        return new BrisatixError(0, error);
    }

    public static BrisatixError apply(int code, String error) {
        return new BrisatixError(code, error);
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        // Prints both fields, and prints "null" for missing text.
        return "BrisatixError{code=" + code + ", error=" + error + "}";
    }
}
