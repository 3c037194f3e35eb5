/*
 * Holds the root of a deduction response: the detail list for each type, a digest string and the
 * total discount as a long. Fields are filled through their JsonKey names and exposed only through
 * getters, since the class has no setters.
 */
package com.brisatix.smart.order.model.dto.redeem;

import java.util.List;

import json.JsonKey;

public class RedeemResponseDTO {

    // 权益扣减明细
    @JsonKey("redeemDetails")
    private List<RedeemResponseDetailDTO> redeemDetails;

    // 摘要信息
    @JsonKey("redeemDigest")
    private String redeemDigest;

    // 扣减实际总金额
    @JsonKey("totalDiscount")
    private long totalDiscount;

    // getter
    public List<RedeemResponseDetailDTO> getRedeemDetails() {
        return redeemDetails;
    }

    public String getRedeemDigest() {
        return redeemDigest;
    }

    public long getTotalDiscount() {
        return totalDiscount;
    }
}
