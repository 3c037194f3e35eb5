/*
 * Holds the discount applied to one goods line: a long amount, the sub-type as a string, and the
 * uniqueId the goods carried when submitted for deduction.
 */
package com.brisatix.smart.order.model.dto.redeem;

import json.JsonKey;

public class RedeemResponseGoodsDTO {

    // 权益折扣的金额
    @JsonKey("discountAmount")
    private long discountAmount;

    // 所使用的权益子类型
    @JsonKey("discountSubType")
    private String discountSubType;

    // 商品在输入扣减时的对应唯一ID
    @JsonKey("uniqueId")
    private String uniqueId;

    // getter
    public long getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountSubType() {
        return discountSubType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

}
