package com.brisatix.service.http.exception;

import com.brisatix.http.exception.NetworkResponseException;

/**
 * The token has expired (code 900003): refresh it and retry.
 */
public class UnauthorizedResponseException extends NetworkResponseException {

    public UnauthorizedResponseException(String message) {
        super(ReturnCode.UNAUTHORIZED.getCode(), message);
    }
}
