package com.brisatix.http.exception;

/**
 * A server answer whose code is not the success code: carries the server's code and msg.
 */
public class NetworkResponseException extends RuntimeException {

    public final String code;

    public NetworkResponseException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
