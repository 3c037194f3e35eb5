/*
 * Serializable message attached to a push: a title and body plus the merchant, order number and
 * order time it refers to. Every field is a String and can be null when not set. The order time is
 * kept as text, so any date format is left to the code that sets and reads it.
 */
package com.brisatix.service.push.model;

import java.io.Serializable;

public class Message implements Serializable {
    private String body;
    private String merchantId;
    private String orderSn;
    private String orderTime;
    private String title;

    public String getBody() {
        return body;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
