/*
 * Describes one payment made against an order: its payment status, the amount received, and the
 * payment way and sub-way strings. All of them are set and read without checks.
 */
package com.brisatix.smart.order.model.dto.order;

import json.JsonKey;

public class OrderPayDTO {
    @JsonKey("orderPayStatus")
    private String orderPayStatus;

    @JsonKey("receiveAmount")
    private long receiveAmount;

    /**
     * The key is spelled payway in lower case while the field is payWay, and likewise subPayway
     * for subPayWay below, so keep the annotation spelling when matching data.
     */
    @JsonKey("payway")
    private String payWay;

    @JsonKey("subPayway")
    private String subPayWay;

    public String getOrderPayStatus() {
        return orderPayStatus;
    }

    public String getPayWay() {
        return payWay;
    }

    public long getReceiveAmount() {
        return receiveAmount;
    }

    public String getSubPayWay() {
        return subPayWay;
    }

    public void setOrderPayStatus(String orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setReceiveAmount(long receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setSubPayWay(String subPayWay) {
        this.subPayWay = subPayWay;
    }

    @Override
    public String toString() {
        return "OrderPayDTO{" +
                "orderPayStatus='" + orderPayStatus + '\'' +
                ", receiveAmount=" + receiveAmount +
                ", payWay='" + payWay + '\'' +
                ", subPayWay='" + subPayWay + '\'' +
                '}';
    }
}
