/*
 * A NetworkResponseException whose code is always the UNAUTHORIZED code from ReturnCode; only the
 * message comes from the caller.
 */
package com.brisatix.smart.order.http;

import com.brisatix.http.exception.NetworkResponseException;

public class UnauthorizedResponseException extends NetworkResponseException {

    public UnauthorizedResponseException(String message) {
        super(ReturnCode.UNAUTHORIZED.getCode(), message);
    }

}
