/*
 * A plain holder of a single id, which JsonKey maps to the "id" key of its JSON.
 */
package com.brisatix.smart.order.model.dto.redeem;

import json.JsonKey;

// 权益扣减商品规格
public class RedeemRequestSpecDTO {

    // 规格ID
    @JsonKey("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
