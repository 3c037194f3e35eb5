/*
 * Describes one goods line inside a scan-to-pay request: id, name, price, quantity, a numeric
 * promotion type and a promotion map.
 */
package com.brisatix.smart.order.model.dto.pay;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import json.JsonKey;

public class PayScanGoodsDTO implements Serializable {

    /**
     * Keys here are snake_case (goods_id, goods_name) while the fields are camelCase, and the
     * annotation, not the field name, carries that spelling.
     */
    @JsonKey("goods_id")
    private String goodsId;

    @JsonKey("goods_name")
    private String goodsName;

    @JsonKey("price")
    private long price;

    @JsonKey("quantity")
    private long quantity;

    /**
     * A long code that reads 0 if unset; this class does not define what each value stands for.
     */
    @JsonKey("promotion_type")
    private long promotionType;

    /**
     * Maps a string to a list of strings. It is null until set, and the setter keeps the caller's
     * map itself rather than a copy.
     */
    @JsonKey("promotion_reflect")
    private Map<String,List<String>> promotionReflect;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getPrice() {
        return price;
    }

    public Map<String, List<String>> getPromotionReflect() {
        return promotionReflect;
    }

    public long getPromotionType() {
        return promotionType;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPromotionReflect(Map<String, List<String>> promotionReflect) {
        this.promotionReflect = promotionReflect;
    }

    public void setPromotionType(long promotionType) {
        this.promotionType = promotionType;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }
}
