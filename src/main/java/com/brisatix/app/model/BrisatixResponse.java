/*
 * Wraps a payload and an error string for module replies. The static factories build the reply,
 * log its JSON form at debug level, and return it. A data reply always carries an empty error
 * string. An error reply always carries a placeholder Object as its data, so neither field is null
 * unless a null argument is passed.
 */
package com.brisatix.app.model;

import androidx.annotation.Nullable;

import com.brisatix.util.model.BrisatixBean;

import logging.Logger;

import util.json.GsonHelper;

public class BrisatixResponse<T> extends BrisatixBean {
    public T data;
    public String error;

    public BrisatixResponse(@Nullable T data, @Nullable String error) {
        this.data = data;
        this.error = error;
    }

    public Object getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * The no-argument form passes a bare Object, so the data field is non-null even when there is
     * nothing to return.
     */
    public static BrisatixResponse data() {
        return data(new Object());
    }

    public static <T> BrisatixResponse data(@Nullable T value) {
        // An empty error string marks success; the error factories put their message here instead.
        BrisatixResponse response = new BrisatixResponse(value, "");
        Logger.debug(">>>> brisatix module >>>> response >>>> %s", GsonHelper.toJson(response));
        return response;
    }

    public static BrisatixResponse error() {
        return error("");
    }

    public static BrisatixResponse error(@Nullable String error) {
        // Data is a placeholder Object rather than null, so serialising the response always yields
        // a data field.
        BrisatixResponse response = new BrisatixResponse(new Object(), error);
        Logger.debug(">>>> brisatix module >>>> response >>>> %s", GsonHelper.toJson(response));
        return response;
    }
}
