/*
 * Holds one order's detail as read back from an order query: its status, sequence and table
 * number, the discounts applied as RedeemDTO entries, the payments made as OrderPayDTO entries,
 * and four long amounts. It is a plain holder. Every setter stores its argument as is, and every
 * getter hands back the same value or list reference, with no checks and no derived values.
 */
package com.brisatix.smart.order.model.dto.order;

import java.util.List;

import json.JsonKey;

public class OrderDetailDTO {
    @JsonKey("status")
    private String status;

    @JsonKey("orderSeq")
    private String orderSeq;

    @JsonKey("tableNo")
    private String tableNo;

    /**
     * Stores whatever list the setter receives without copying it, so a caller that later changes
     * its list also changes this object. It is null until set.
     */
    @JsonKey("redeems")
    private List<RedeemDTO> redeems;

    @JsonKey("orderPays")
    private List<OrderPayDTO> orderPays;

    @JsonKey("originalAmount")
    private long originalAmount;  //订单原价

    @JsonKey("effectiveAmount")
    private long effectiveAmount;  //优惠后金额

    @JsonKey("receiveAmount")
    private long receiveAmount;  //实收金额

    /**
     * Unlike the three amounts above, this one has no note. It is a primitive, so it reads 0 when
     * never set.
     */
    @JsonKey("buyerPayAmount")
    private long buyerPayAmount;

    public long getBuyerPayAmount() {
        return buyerPayAmount;
    }

    public long getEffectiveAmount() {
        return effectiveAmount;
    }


    public List<OrderPayDTO> getOrderPays() {
        return orderPays;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public long getOriginalAmount() {
        return originalAmount;
    }

    public long getReceiveAmount() {
        return receiveAmount;
    }

    public List<RedeemDTO> getRedeems() {
        return redeems;
    }

    public String getStatus() {
        return status;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setBuyerPayAmount(long buyerPayAmount) {
        this.buyerPayAmount = buyerPayAmount;
    }

    public void setEffectiveAmount(long effectiveAmount) {
        this.effectiveAmount = effectiveAmount;
    }



    public void setOrderPays(List<OrderPayDTO> orderPays) {
        this.orderPays = orderPays;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setOriginalAmount(long originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setReceiveAmount(long receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setRedeems(List<RedeemDTO> redeems) {
        this.redeems = redeems;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    /**
     * Prints only status, orderSeq, tableNo and the two lists, each element through its own
     * toString. None of the four amounts appear, so they must be read through their getters.
     */
    @Override
    public String toString() {
        return "OrderDetailDTO{" +
                "status='" + status + '\'' +
                ", orderSeq='" + orderSeq + '\'' +
                ", tableNo='" + tableNo + '\'' +
                ", redeems=" + redeems +
                ", orderPays=" + orderPays +
                '}';
    }
}
