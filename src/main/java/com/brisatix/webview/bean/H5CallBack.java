package com.brisatix.webview.bean;

/**
 * The answer that a native bridge method sends back to a web page: status, message and data.
 */
public class H5CallBack<T> {

    public int status;
    public String message;
    public T data;

    public H5CallBack() {
    }

    public H5CallBack(int status, String message, T data) {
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
