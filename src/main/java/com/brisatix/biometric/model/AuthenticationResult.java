package com.brisatix.biometric.model;

/**
 * Outcome of a biometric step: a status code, a message for the user and optional data (the login
 * info after a fingerprint login).
 */
public class AuthenticationResult<T> {

    public final int status;
    public final String message;
    public final T data;

    public AuthenticationResult(int status, String message, T data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
