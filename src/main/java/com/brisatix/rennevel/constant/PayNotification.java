/*
 * Dotted notification names for payment events, all beginning with "sqb.notification".
 */
package com.brisatix.rennevel.constant;

/**
 * 支付相关通知
 *
 */

public class PayNotification {

    public static final String payResult = "sqb.notification.pay.result";  // 支付结果通知
    public static final String csbToBsc = "sqb.notification.csb.to.bsc";
    public static final String bscToCsb = "sqb.notification.bsc.to.csb";
    /**
     * The store-select and store-return names are two separate events that share the
     * key.page.store prefix.
     */
    public static final String keyPageStoreSelect = "sqb.notification.key.page.store.select";
    public static final String keyPageStoreReturn = "sqb.notification.key.page.store.return";
    public static final String payClear = "sqb.notification.pay.clear";

}
