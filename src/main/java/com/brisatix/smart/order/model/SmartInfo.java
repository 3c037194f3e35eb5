/*
 * Holds a token, an operator name and three store fields as plain strings with getters and
 * setters. Public static constants alongside them repeat the five field names as string values.
 */
package com.brisatix.smart.order.model;

import com.brisatix.util.model.BrisatixBean;

public class SmartInfo extends BrisatixBean {

    /**
     * Each constant's value is the exact name of the matching field below, so renaming a field
     * without updating its constant leaves the two out of step.
     */
    public static String TOKEN = "token";
    public static String OPERATOR_NAME = "operator_name";
    public static String STORE_ID = "store_id";
    public static String STORE_NAME = "store_name";
    public static String STORE_SN = "store_sn";

    private String token;
    private String operator_name;
    private String store_id;
    private String store_name;
    private String store_sn;

    public String getOperator_name() {
        return operator_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_sn() {
        return store_sn;
    }

    public String getToken() {
        return token;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_sn(String store_sn) {
        this.store_sn = store_sn;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
