/*
 * Static factories for H5CallBack replies that carry a status code, a message and a data payload.
 * Every overload ends in build, with status 200 for success and 500 for error, an empty message
 * and a new plain Object as data by default.
 */
package app.jsbridge;

import com.brisatix.webview.bean.H5CallBack;

public class H5Responses {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR = 500;

    public static<T> H5CallBack build(int status, String message, T data) {
        return new H5CallBack(status, message, data);
    }

    public static H5CallBack error() {
        Object data = new Object();
        return error("", data);
    }

    public static<T> H5CallBack error(T data) {
        return error("", data);
    }

    public static H5CallBack error(String message) {
        Object data = new Object();
        return error(message, data);
    }

    /**
     * Overload choice decides where a String goes: error("x") and success("x") bind to the String
     * message overloads, so the text becomes the message, not the data.
     */
    public static<T> H5CallBack error(String message, T data) {
        return build(CODE_ERROR, message, data);
    }

    public static H5CallBack success() {
        Object data = new Object();
        return success("", data);
    }

    public static<T> H5CallBack success(T data) {
        return success("", data);
    }

    public static H5CallBack success(String message) {
        Object data = new Object();
        return success(message, data);
    }

    public static<T> H5CallBack success(String message, T data) {
        return build(CODE_SUCCESS, message, data);
    }

    public static H5CallBack emptySuccess() {
        return success();
    }

    /**
     * Here data has the generic type T, so success(T) is chosen even for a String:
     * successWithData("abc") gives status 200, message "" and data "abc".
     */
    public static<T> H5CallBack successWithData(T data) {
        return success(data);
    }

    public static H5CallBack successWithMessage(String message) {
        return success(message);
    }

    public static H5CallBack errorWithMessage(String message) {
        return error(message);
    }

}
