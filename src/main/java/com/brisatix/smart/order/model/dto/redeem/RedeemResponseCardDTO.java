/*
 * Read-only holder for the card ID that a deduction response detail returns.
 */
package com.brisatix.smart.order.model.dto.redeem;

import json.JsonKey;

public class RedeemResponseCardDTO {

    // 当前用户的权益卡卡号
    @JsonKey("cardId")
    private String cardId;

    public String getCardId() {
        return cardId;
    }
}
