package com.brisatix.smart.order.model.bo;

import com.brisatix.smart.order.model.dto.pay.PayResultDTO;

import java.io.Serializable;
import java.util.Map;

import ve.c_2;

/**
 * Each annotation value equals its field name, so rename both together. money is a String, while
 * time is a long.
 */
public class PayResultBO implements Serializable {

    @c_2("detail")
    private String detail;
    /**
     * getExtra returns this same map, so changes a caller makes to it show here.
     */
    @c_2("extra")
    private Map<String,Object> extra;
    @c_2("money")
    private String money;
    @c_2("notificationName")
    private String notificationName;
    @c_2("payway")
    private String payway;
    @c_2("status")
    private String status;
    @c_2("takeNo")
    private String takeNo;
    @c_2("time")
    private long time;
    @c_2("type")
    private String type;
    @c_2("backId")
    private String backId;
    @c_2("payType")
    private String payType;
    @c_2("order_status")
    private String order_status;
    @c_2("sn")
    private String sn;
    /**
     * A plain int defaults to 0, which equals PayStatus.SUCCESS when the code is never set.
     */
    @c_2("payCode")
    private int payCode;
    @c_2("msg")
    private String msg;

    @c_2("payResult")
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
     * Sets only payCode, msg and payResult. The other strings and extra stay null, and time stays
     * 0.
     */
    public PayResultBO(int payCode, String msg, PayResultDTO payResult) {
        this.payCode = payCode;
        this.msg = msg;
        this.payResult = payResult;
    }
}
