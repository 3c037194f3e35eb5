/*
 * Builds the code, message and data reply handed back to Weex. Every factory funnels into apply,
 * which logs the reply as JSON before returning it. Success uses code 200, and errors default to
 * 500 unless a code is given.
 */
package com.brisatix.weex.model;

import androidx.annotation.NonNull;

import log.AppLogger;

import util.json.GsonHelper;

public class WeexNativeResponse {

    private static final int SUCCESS = 200;
    private static final int FAIL = 500;

    /**
     * code : 状态码  200  500
     * msg : 消息文本
     * data : 成功的数据
     */
    public int code;
    public String msg;
    public Object data;

    public WeexNativeResponse(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static WeexNativeResponse apply(int code, @NonNull String msg, @NonNull Object data) {
        WeexNativeResponse response = new WeexNativeResponse(code, msg, data);
        AppLogger.debug(">>>> weex container >>>> response >>>> %s", GsonHelper.toJson(response));
        return response;
    }

    public static WeexNativeResponse data() {
        // Passes an empty Object instead of null, so data is never null; Gson writes it as {}.
        return data(new Object());
    }

    public static WeexNativeResponse data(@NonNull Object data) {
        return data(data, "");
    }

    public static WeexNativeResponse data(@NonNull Object data, @NonNull String msg) {
        return apply(SUCCESS, msg, data);
    }

    public static WeexNativeResponse error(@NonNull String msg) {
        return error(FAIL, msg);
    }

    public static WeexNativeResponse error(int code, @NonNull String msg) {
        // Error replies also carry an empty Object as data, so a reader of data needs no null
        // check.
        return apply(code, msg, new Object());
    }

}
