/*
 * Pairs each known result code string with a display message; codes are compared as strings, and
 * the UNAUTHORIZED code is the one UnauthorizedResponseException reports.
 */
package com.brisatix.smart.order.http;

public enum  ReturnCode {

    UNKNOWN_CONVERT("5000","转换异常"),
    NETWORK_ERROR("5001","网络异常"),
    SOCKET_TIMEOUT("5002","网络请求超时，请稍后重试"),
    UNAUTHORIZED("900003","token已过期"),
    TOKEN_INVALID("900001","token已失效"),
    SUCCESS("10000","成功");

    private String code;
    private String message;

    ReturnCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
