/*
 * Models one payment result as Gson maps it. Every field carries a SerializedName equal to its own
 * name, so JSON keys match the Java names exactly, including order_status. The flat fields
 * describe the payment, while payCode, msg and the nested PayResultDTO can be set together by the
 * three-argument constructor. Getters and setters only read and write the fields.
 */
package com.brisatix.smart.order.model.bo;

import com.brisatix.smart.order.model.dto.pay.PayResultDTO;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class PayResultBO implements Serializable {

    /**
     * Because the annotation pins the key, renaming a field in Java does not change the JSON key
     * it reads or writes.
     */
    @SerializedName("detail")
    private String detail;
    /**
     * With Gson's default handling of Object values, nested JSON numbers arrive as Double, objects
     * as maps and arrays as lists.
     */
    @SerializedName("extra")
    private Map<String,Object> extra;
    /**
     * The amount is kept as text rather than a number, so any arithmetic on it needs an explicit
     * parse first.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("notificationName")
    private String notificationName;
    @SerializedName("payway")
    private String payway;
    @SerializedName("status")
    private String status;
    @SerializedName("takeNo")
    private String takeNo;
    /**
     * This is a primitive long, so a result without a time key leaves it at 0 rather than null.
     */
    @SerializedName("time")
    private long time;
    @SerializedName("type")
    private String type;
    @SerializedName("backId")
    private String backId;
    @SerializedName("payType")
    private String payType;
    @SerializedName("order_status")
    private String order_status;
    @SerializedName("sn")
    private String sn;
    /**
     * Also primitive, so an absent payCode reads as 0.
     */
    @SerializedName("payCode")
    private int payCode;
    @SerializedName("msg")
    private String msg;

    @SerializedName("payResult")
    private PayResultDTO payResult;

    public PayResultBO() {
    }

    public String getBackId() {
        return backId;
    }

    public String getDetail() {
        return detail;
    }

    public Map<String,Object> getExtra() {
        return extra;
    }

    public String getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public String getOrder_status() {
        return order_status;
    }

    public int getPayCode() {
        return payCode;
    }

    public PayResultDTO getPayResult() {
        return payResult;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayway() {
        return payway;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public String getTakeNo() {
        return takeNo;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setBackId(String backId) {
        this.backId = backId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtra(Map<String,Object> extra) {
        this.extra = extra;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public void setPayResult(PayResultDTO payResult) {
        this.payResult = payResult;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTakeNo(String takeNo) {
        this.takeNo = takeNo;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets only payCode, msg and payResult; every other String and Map field stays null and time
     * stays 0.
     */
    public PayResultBO(int payCode, String msg, PayResultDTO payResult) {
        this.payCode = payCode;
        this.msg = msg;
        this.payResult = payResult;
    }
}
