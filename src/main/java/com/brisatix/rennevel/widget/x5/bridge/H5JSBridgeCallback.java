/*
 * Static factories that build H5Response replies for bridge calls, with the code fixed to SUCCESS
 * ("10000") or FAIL ("500"). When a message or data is left out, it is filled with an empty string
 * or a fresh plain Object. Every overload funnels into apply, so how responses are built is
 * decided in that one method.
 */
package com.brisatix.rennevel.widget.x5.bridge;

import com.brisatix.rennevel.widget.webview.response.H5Response;

public class H5JSBridgeCallback {

    public static final String FAIL = "500";
    public static final String SUCCESS = "10000";

    public static <T> H5Response apply(String code, String msg, T data) {
        return new H5Response(code, msg, data);
    }

    public static H5Response applyFail() {
        return applyFail("", new Object());
    }

    public static H5Response applySuccess() {
        return applySuccess("", new Object());
    }

    public static <T> H5Response applyFail(T data) {
        return applyFail("", data);
    }

    public static <T> H5Response applySuccess(T data) {
        return applySuccess("", data);
    }

    /**
     * A String argument resolves to this overload rather than applyFail(T), so it becomes the
     * message, not the data.
     */
    public static H5Response applyFail(String msg) {
        return applyFail(msg, new Object());
    }

    public static <T> H5Response applySuccess(String message, T data) {
        return apply(SUCCESS, message, data);
    }

    public static <T> H5Response applyFail(String message, T data) {
        return apply(FAIL, message, data);
    }

    /**
     * Unlike the other applyFail overloads, the first String here is the code itself, so a
     * caller's own error code passes through in place of 500.
     */
    public static <T> H5Response applyFail(String code, String message) {
        return apply(code, message, new Object());
    }
}
