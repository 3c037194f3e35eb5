package com.brisatix.smart.order;

import android.app.Application;

import com.brisatix.smart.order.model.SmartInfo;

import java.util.Map;

/**
 * Entry of the smart-order module: the application it runs in, whether it talks to the beta
 * service, and the store and operator it orders for (set by the POS home screen).
 */
public class SmartInitializer {
    private static Application application;
    private static boolean beta;
    private static final SmartInfo smartInfo = new SmartInfo();

    public static void init(Application app, boolean isBeta) {
        application = app;
        beta = isBeta;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isBeta() {
        return beta;
    }

    /**
     * Takes the values under SmartInfo's keys (token, operator, store id, name and sn); a key not
     * in the map keeps its value.
     */
    public static void setSmartInfo(Map<String, String> info) {
        if (info.containsKey(SmartInfo.TOKEN)) smartInfo.setToken(info.get(SmartInfo.TOKEN));
        if (info.containsKey(SmartInfo.OPERATOR_NAME)) smartInfo.setOperator_name(info.get(SmartInfo.OPERATOR_NAME));
        if (info.containsKey(SmartInfo.STORE_ID)) smartInfo.setStore_id(info.get(SmartInfo.STORE_ID));
        if (info.containsKey(SmartInfo.STORE_NAME)) smartInfo.setStore_name(info.get(SmartInfo.STORE_NAME));
        if (info.containsKey(SmartInfo.STORE_SN)) smartInfo.setStore_sn(info.get(SmartInfo.STORE_SN));
    }

    public static SmartInfo getSmartInfo() {
        return smartInfo;
    }
}
