/*
 * Reply for Weex holding data, an error string, or both. Each static factory builds one through
 * the matching constructor and logs it as JSON via GsonHelper before returning it.
 */
package com.brisatix.weex.model;

import androidx.annotation.Nullable;

import log.AppLogger;

import util.json.GsonHelper;

public class WeexResponse {
    public Object data;
    public String error;

    public static WeexResponse data(@Nullable Object data) {
        WeexResponse response = new WeexResponse(data);
        AppLogger.debug(">>>> weex container >>>> response >>>> %s", GsonHelper.toJson(response));
        return response;
    }

    /**
     * Both fields stay null here, unlike WeexNativeResponse.data(), which fills data with an empty
     * object.
     */
    public static WeexResponse data() {
        WeexResponse response = new WeexResponse();
        AppLogger.debug(">>>> weex container >>>> response >>>> %s", GsonHelper.toJson(response));
        return response;
    }

    /**
     * For a result that carries data and an error message at once; either may be null.
     */
    public static WeexResponse data(Object data, String error) {
        WeexResponse response = new WeexResponse(data, error);
        AppLogger.debug(">>>> weex container >>>> response >>>> %s", GsonHelper.toJson(response));
        return response;
    }

    public static WeexResponse error(@Nullable String error) {
        WeexResponse response = new WeexResponse(error);
        AppLogger.debug(">>>> weex container >>>> response >>>> %s", GsonHelper.toJson(response));
        return response;
    }

    public Object getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public WeexResponse(@Nullable Object data) {
        this.data = data;
    }

    /**
     * Takes only an error string and leaves data null; a String argument picks this overload over
     * the Object one.
     */
    public WeexResponse(@Nullable String error) {
        this.error = error;
    }

    public WeexResponse(@Nullable Object data, @Nullable String error) {
        this.data = data;
        this.error = error;
    }

    public WeexResponse() {
    }
}
