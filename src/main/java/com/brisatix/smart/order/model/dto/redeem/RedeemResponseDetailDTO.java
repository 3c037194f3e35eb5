/*
 * Holds the result for one benefit type within a deduction response, linking an activity ID, the
 * card info, a numeric subType, a message and the discount lines for each goods item.
 */
package com.brisatix.smart.order.model.dto.redeem;

import java.util.List;

import json.JsonKey;

// 对应某一个权益类型的返回信息
public class RedeemResponseDetailDTO {

    // 支出数据获取唯一id
    @JsonKey("activityId")
    private String activityId;

    // 商户权益卡信息
    @JsonKey("cardDetail")
    private RedeemResponseCardDTO cardDetail;

    // 权益扣减后商品对应信息
    // 包括：【扣减金额】
    @JsonKey("goodsDetails")
    private List<RedeemResponseGoodsDTO> goodsDetails;

    // 基于实际扣减结果的摘要信息
    // --> 外显的透出信息
    @JsonKey("message")
    private String message;

    // 权益类型
    @JsonKey("subType")
    private long subType;

    // getter
    public String getActivityId() {
        return activityId;
    }

    public RedeemResponseCardDTO getCardDetail() {
        return cardDetail;
    }

    /**
     * Each RedeemResponseGoodsDTO in this list carries the discount for one goods line, keyed by
     * that line's uniqueId.
     */
    public List<RedeemResponseGoodsDTO> getGoodsDetails() {
        return goodsDetails;
    }

    public String getMessage() {
        return message;
    }

    public long getSubType() {
        return subType;
    }
}
