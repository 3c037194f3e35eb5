/*
 * Gathers the input for a pay request. This covers channel, order source, takeout number and
 * terminal serial, pay and dine ways, and a remark. It also holds a discount digest with its
 * amount, the pack, pay and total amounts, a flag for initial order pays, and the list of goods.
 * Each goods entry is a PayRequestGoodsDTO, which may nest further goods for packages. All members
 * are plain accessors with no validation, and fields never set stay null, 0 or false.
 */
package com.brisatix.smart.order.model.dto.pay;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

/**
 * Implements Serializable, so writing an instance with Java serialization also needs the goods
 * list and its entries to serialize.
 */
public class PayRequestDTO implements Serializable {


    @JsonKey("channelId")
    private long channelId;

    @JsonKey("takeoutNo")
    private String takeoutNo;

    @JsonKey("orderSource")
    private String orderSource;

    /**
     * payAmount, totalAmount, packAmount and discountDigestAmount are each set on their own. No
     * method here computes one from the others or checks that they agree.
     */
    @JsonKey("payAmount")
    private long payAmount;

    @JsonKey("payWay")
    private String payWay;

    @JsonKey("dineWay")
    private String dineWay;

    @JsonKey("discountDigest")
    private String discountDigest;

    @JsonKey("discountDigestAmount")
    private long discountDigestAmount;

    @JsonKey("terminalSn")
    private String terminalSn;

    @JsonKey("remark")
    private String remark;

    @JsonKey("packAmount")
    private long packAmount;

    @JsonKey("totalAmount")
    private long totalAmount;

    /**
     * A primitive boolean, so it reads false unless set. Its getter uses the is prefix, unlike
     * PayScanDTO.getNeedShortLink.
     */
    @JsonKey("initOrderPays")
    private boolean initOrderPays;

    /**
     * Holds the caller's list reference directly and is null until set. Each entry may carry
     * nested packageGoods, recipes and materials.
     */
    @JsonKey("goods")
    private List<PayRequestGoodsDTO> goods;

    public long getChannelId() {
        return channelId;
    }

    public String getDineWay() {
        return dineWay;
    }

    public String getDiscountDigest() {
        return discountDigest;
    }

    public long getDiscountDigestAmount() {
        return discountDigestAmount;
    }

    public List<PayRequestGoodsDTO> getGoods() {
        return goods;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public long getPackAmount() {
        return packAmount;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getRemark() {
        return remark;
    }

    public String getTakeoutNo() {
        return takeoutNo;
    }

    public String getTerminalSn() {
        return terminalSn;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public boolean isInitOrderPays() {
        return initOrderPays;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setDineWay(String dineWay) {
        this.dineWay = dineWay;
    }

    public void setDiscountDigest(String discountDigest) {
        this.discountDigest = discountDigest;
    }

    public void setDiscountDigestAmount(long discountDigestAmount) {
        this.discountDigestAmount = discountDigestAmount;
    }

    public void setGoods(List<PayRequestGoodsDTO> goods) {
        this.goods = goods;
    }

    public void setInitOrderPays(boolean initOrderPays) {
        this.initOrderPays = initOrderPays;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setPackAmount(long packAmount) {
        this.packAmount = packAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTakeoutNo(String takeoutNo) {
        this.takeoutNo = takeoutNo;
    }

    public void setTerminalSn(String terminalSn) {
        this.terminalSn = terminalSn;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }
}
