/*
 * Envelope returned to H5 callers, made of a code, a message and a data payload. The static
 * factories fix the code at "10000" for success and "500" for failure, unless failureWithCode
 * supplies one. The variants without data put an empty Object in data rather than null. toJSON
 * turns the public fields into a fastjson JSONObject.
 */
package com.brisatix.rennevel.widget.webview.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * h5请求的响应格式
 */
public class H5Response<T> {
    public String code;
    public String message;
    public T data;

    public H5Response(String code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> H5Response success() {
        return new H5Response("10000", "", new Object());
    }

    public static <T> H5Response success(T data) {
        return new H5Response("10000", "", data);
    }

    public static <T> H5Response success(String message, T data) {
        return new H5Response("10000", message, data);
    }

    public static <T> H5Response failure() {
        return new H5Response("500", "", new Object());
    }

    public static <T> H5Response failure(String message) {
        return new H5Response("500", message, new Object());
    }

    public static <T> H5Response failure(String message, T data) {
        return new H5Response("500", message, data);
    }

    /**
     * Passes code, message and data through unchanged, with no check on the code value.
     */
    public static <T> H5Response failureWithCode(String code, String message, T data) {
        return new H5Response(code, message, data);
    }

    /**
     * fastjson maps the public fields code, message and data to keys of the same names. The cast
     * relies on a bean being converted to a JSONObject.
     */
    public JSONObject toJSON() {
        return (JSONObject) JSON.toJSON(this);
    }

}
