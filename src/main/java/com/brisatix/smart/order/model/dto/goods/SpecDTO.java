/*
 * One size or variant of an item, with its own original price, activity price and display order,
 * read by Gson. isSelect has no serialized name and is the only settable field, so selection is
 * changed in place after parsing and starts false.
 */
package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

@Getter
public class SpecDTO implements Serializable {

    /**
     * 商品活动折扣
     */
    @SerializedName("activity_discount")
    private long activityDiscount;
    /**
     * 商品活动价
     */
    @SerializedName("activity_price")
    private long activityPrice;
    /**
     * 规格ID
     */
    @SerializedName("id")
    private String id;
    /**
     * 选中状态
     */
    @Setter
    private boolean isSelect;
    /**
     * 商品规格名称 如：普通 大份 中份
     */
    @SerializedName("name")
    private String name;
    /**
     * 规格原价
     */
    @SerializedName("price")
    private long price;
    /**
     * 规格展示顺序
     */
    @SerializedName("seq")
    private long seq;
    /**
     * 规格标题
     */
    @SerializedName("title")
    private String title;
}
