package com.brisatix.camerapro.model;

/** The server's answer envelope: code "10000" for success, a message, and the data. */
public class BaseRes<T> {
    public static final String SUCCESS = "10000";

    public String code;
    public String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }
}
