package com.brisatix.service.http.exception;

import com.brisatix.http.exception.NetworkResponseException;

/**
 * The token is no longer valid (code 900001): the user must log in again.
 */
public class TokenInvalidResponseException extends NetworkResponseException {

    public TokenInvalidResponseException(String message) {
        super(ReturnCode.TOKEN_INVALID.getCode(), message);
    }
}
