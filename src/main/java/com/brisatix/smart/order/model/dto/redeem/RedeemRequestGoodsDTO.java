/*
 * Holds one goods line of a deduction request, which RedeemRequestDTO keeps in its items list. A
 * line groups the item ID, the reflect string, a spec object, a count and a per-unit amount.
 */
package com.brisatix.smart.order.model.dto.redeem;

import json.JsonKey;

// 权益扣减商品明细
public class RedeemRequestGoodsDTO {

    // 参与扣减的商品数量
    @JsonKey("count")
    private float count;

    // 参与扣减的单个商品的实际金额
    @JsonKey("effectiveAmountPer")
    private long effectiveAmountPer;

    // 商品ID
    @JsonKey("itemId")
    private String itemId;

    // 商品 ID 映射表
    @JsonKey("reflect")
    private String reflect;

    // 商品规格
    @JsonKey("specInfo")
    private RedeemRequestSpecDTO specInfo;

    // getter

    public float getCount() {
        return count;
    }

    public long getEffectiveAmountPer() {
        return effectiveAmountPer;
    }

    public String getItemId() {
        return itemId;
    }

    public String getReflect() {
        return reflect;
    }

    public RedeemRequestSpecDTO getSpecInfo() {
        return specInfo;
    }

    // setter

    public void setCount(float count) {
        // Count is a float, so it can take a fractional quantity, while the per-unit amount is a
        // long; no code in these files multiplies the two into a line total.
        this.count = count;
    }

    public void setEffectiveAmountPer(long effectiveAmountPer) {
        this.effectiveAmountPer = effectiveAmountPer;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setReflect(String reflect) {
        this.reflect = reflect;
    }

    public void setSpecInfo(RedeemRequestSpecDTO specInfo) {
        this.specInfo = specInfo;
    }
}
