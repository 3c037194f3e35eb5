/*
 * Carries the main order record returned with a payment result: identifiers, status, order type,
 * pay time and several long amounts.
 */
package com.brisatix.smart.order.model.dto.pay;

import java.io.Serializable;

import json.JsonKey;

/**
 * Only getters exist, with no setters and no constructor, so other code cannot assign these fields
 * directly. They stay null or 0 unless filled by reflection or by Java deserialization.
 */
public class OrderMain implements Serializable {

    @JsonKey("orderSeq")
    private String orderSeq;

    @JsonKey("sn")
    private String sn;

    @JsonKey("status")
    private String status;

    @JsonKey("originalAmount")
    private long originalAmount;  //订单金额

    @JsonKey("effectiveAmount")
    private long effectiveAmount;  //有效的实收金额

    @JsonKey("packAmount")
    private long packAmount; //打包费

    @JsonKey("orderType")
    private String orderType; //订单类型

    @JsonKey("payTime")
    private String payTime;

    @JsonKey("receiveAmount")
    private long receiveAmount;

    @JsonKey("activityDiscountAmount")
    private long activityDiscountAmount;

    @JsonKey("needPayAmount")
    private long needPayAmount; //待支付

    public long getActivityDiscountAmount() {
        return activityDiscountAmount;
    }

    public long getEffectiveAmount() {
        return effectiveAmount;
    }

    public long getNeedPayAmount() {
        return needPayAmount;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public String getOrderType() {
        return orderType;
    }

    public long getOriginalAmount() {
        return originalAmount;
    }

    public long getPackAmount() {
        return packAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public long getReceiveAmount() {
        return receiveAmount;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }
}
