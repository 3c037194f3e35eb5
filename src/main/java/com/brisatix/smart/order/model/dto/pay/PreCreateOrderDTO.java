/*
 * Holds the order created ahead of payment: the channel, the order and client serials, the notify
 * URL and three long amounts. Its toString prints every field.
 */
package com.brisatix.smart.order.model.dto.pay;

import java.io.Serializable;

import json.JsonKey;

/**
 * The three amounts are set independently, and nothing here makes netAmount equal totalAmount
 * minus discountAmount. For example, totalAmount 1000 with discountAmount 200 only gives netAmount
 * 800 if that value is set.
 */
public class PreCreateOrderDTO implements Serializable {
    /** 支付渠道。 */
    @JsonKey("channel")
    private String channel;

    /** 订单号。 */
    @JsonKey("orderSn")
    private String orderSn;

    /** 实付金额。 */
    @JsonKey("netAmount")
    private long netAmount;

    /** 优惠金额。 */
    @JsonKey("discountAmount")
    private long discountAmount;

    /** 原始金额。 */
    @JsonKey("totalAmount")
    private long totalAmount;

    /** 客户端订单号。 */
    @JsonKey("clientSn")
    private String clientSn;

    /** 回调地址。 */
    @JsonKey("notifyUrl")
    private String notifyUrl;

    public String getChannel() {
        return channel;
    }

    public String getClientSn() {
        return clientSn;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Returns the stored value as is, which is 0 when the field was never set, since it is a
     * primitive.
     */
    public long getNetAmount() {
        return netAmount;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClientSn(String clientSn) {
        this.clientSn = clientSn;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setNetAmount(long netAmount) {
        this.netAmount = netAmount;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Includes all seven fields, clientSn and notifyUrl too, so anything logging this object
     * writes those values out.
     */
    @Override
    public String toString() {
        return "PreCreateOrderDTO{" +
                "channel='" + channel + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", netAmount=" + netAmount +
                ", discountAmount=" + discountAmount +
                ", totalAmount=" + totalAmount +
                ", clientSn='" + clientSn + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                '}';
    }
}
