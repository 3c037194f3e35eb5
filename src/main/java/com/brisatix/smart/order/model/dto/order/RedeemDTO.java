/*
 * Pairs a discount's name with its amount; OrderDetailDTO keeps a list of these, and toString
 * prints both fields.
 */
package com.brisatix.smart.order.model.dto.order;

import json.JsonKey;

public class RedeemDTO {

    @JsonKey("name")
    private String name;

    /**
     * A primitive, so an entry with no amount set reads 0 rather than null.
     */
    @JsonKey("discountAmount")
    private long discountAmount;


    public long getDiscountAmount() {
        return discountAmount;
    }

    public String getName() {
        return name;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RedeemDTO{" +
                "name='" + name + '\'' +
                ", discountAmount=" + discountAmount +
                '}';
    }
}
