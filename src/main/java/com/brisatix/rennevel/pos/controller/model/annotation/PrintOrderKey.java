/*
 * Holds the keys of an order-info map for printing. PrintTaskStrategy uses ORDER_SN to store an
 * order number that it pulls out of an ESC command bill, and it reads that key back when it
 * rejects a duplicate.
 */
package com.brisatix.rennevel.pos.controller.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrintOrderKey {
    String ORDER_TIME = "order_time";// 订单交易时间
    String ORDER_SN = "order_sn";//订单号
    String QR_CODE = "qr_code"; //二维码
    String STORE_NAME = "store_name"; //门店名称
    String PAY_NAME = "pay_name";//支付方式名称
    String HORIZON = "horizon";//分割符
    String NAME = "name";//商品名称
    String NET_AMOUNT = "net_amount";//商品金额
    String DISCOUNT_COUNT = "discount_count";//金额总数
    String ORIGIN_ACCOUNT = "origin_account"; //优惠折扣总额
}
