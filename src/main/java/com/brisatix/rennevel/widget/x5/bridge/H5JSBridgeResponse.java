/*
 * Generic reply value with a public int code, message and data, using int versions of
 * H5JSBridgeCallback's codes. Every constructor chains down to the three-argument one, defaulting
 * the code to SUCCESS (10000), the message to "" and the data to a new Object. The static data and
 * fail helpers pick SUCCESS or FAIL (500).
 */
package com.brisatix.rennevel.widget.x5.bridge;

public class H5JSBridgeResponse<T> {

    public int code;
    public String message;
    public T data;

    public H5JSBridgeResponse() {
        this("");
    }

    public H5JSBridgeResponse(String message) {
        this(SUCCESS, message);
    }

    public H5JSBridgeResponse(T data) {
        this(SUCCESS, data);
    }

    public H5JSBridgeResponse(String message, T data) {
        this(SUCCESS, message, data);
    }

    public H5JSBridgeResponse(int code) {
        this(code, "");
    }

    public H5JSBridgeResponse(int code, String message) {
        // The cast of a plain Object to T is unchecked because of erasure; a caller that reads
        // data as a concrete type gets a ClassCastException only at that read.
        this(code, message, (T) new Object());
    }

    public H5JSBridgeResponse(int code, T data) {
        this(code, "", data);
    }

    public H5JSBridgeResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static final int SUCCESS = 10000;
    public static final int FAIL = 500;

    public static H5JSBridgeResponse data() {
        return data(new Object());
    }

    public static <T> H5JSBridgeResponse<T> data(T t) {
        return new H5JSBridgeResponse<>(SUCCESS, t);
    }

    /**
     * Despite its name, this sets only the code; the message is "" and data is a new Object, for
     * example data(500) gives code 500 with empty fields.
     */
    public static <T> H5JSBridgeResponse<T> data(int code) {
        return new H5JSBridgeResponse<>(code);
    }

    public static H5JSBridgeResponse fail() {
        return fail("");
    }

    public static H5JSBridgeResponse fail(String message) {
        return fail(message, new Object());
    }

    public static <T> H5JSBridgeResponse<T> fail(T data) {
        return fail("", data);
    }

    public static <T> H5JSBridgeResponse<T> fail(String message, T data) {
        return new H5JSBridgeResponse<>(FAIL, message, data);
    }

}
