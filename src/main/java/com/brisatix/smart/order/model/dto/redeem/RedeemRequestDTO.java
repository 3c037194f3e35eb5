/*
 * Carries a benefit-deduction request: the name of a strategy for splitting the deduction, the
 * list of goods lines and the total amount taking part, with each field mapped to a JSON key
 * through JsonKey.
 */
package com.brisatix.smart.order.model.dto.redeem;

import java.util.List;

import json.JsonKey;

// 权益扣减请求
public class RedeemRequestDTO {

    // 权益扣减明细拆分策略
    @JsonKey("discountStrategy")
    private String discountStrategy;

    // 商品明细
    @JsonKey("items")
    private List<RedeemRequestGoodsDTO> items;

    // 参与权益扣减的商品总额
    @JsonKey("totalAmount")
    private long totalAmount;

    // getter
    public String getDiscountStrategy() {
        return discountStrategy;
    }

    public List<RedeemRequestGoodsDTO> getItems() {
        return items;
    }

    /**
     * The total is stored as a long, but this getter returns it widened to float.
     */
    public float getTotalAmount() {
        return totalAmount;
    }

    // setter
    public void setDiscountStrategy(String discountStrategy) {
        this.discountStrategy = discountStrategy;
    }

    public void setItems(List<RedeemRequestGoodsDTO> items) {
        this.items = items;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }
}
