/*
 * Unchecked exception for the H5 container, built with a message or with none.
 */
package com.brisatix.webview;

public class H5Exception extends RuntimeException {
    private int errorCode;

    private String errorMsg;

    public H5Exception(String message) {
        super(message);
    }

    public H5Exception() {
        super();
    }
}
