/*
 * Holds one goods item's catalogue data as read by Gson: identity, category and display order,
 * original and activity prices, pack fee, stock, sale times and unit. A few fields have setters so
 * that local state can be kept on the same object: localSku, minSaleNum, quotaCount,
 * selectGoodsNum and sku. localSku and selectGoodsNum have no serialized name, so Gson matches
 * them by field name. localSku stays 0 when that key is absent, because Gson runs the field
 * initializer through the implicit no-argument constructor. specNum has its getter turned off.
 */
package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

/**
 * 商品信息
 */
@Getter
public class ItemDTO implements Serializable {

    /**
     * 商品活动折扣
     */
    @SerializedName("activity_discount")
    private long activityDiscount;
    /**
     * 商品活动后的价格
     */
    @SerializedName("activity_price")
    private long activityPrice;
    /**
     * 分类ID
     */
    @SerializedName("category_id")
    private String categoryId;
    /**
     * 分类排序
     */
    @SerializedName("category_sort")
    private long categorySort;
    /**
     * 创建时间
     */
    @SerializedName("ctime")
    private long ctime;
    /**
     * 商品排序
     */
    @SerializedName("display_order")
    private long displayOrder;
    /**
     * 商品ID
     */
    @SerializedName("id")
    private String id;
    /**
     * 商品类型
     */
    @SerializedName("item_type")
    private String itemType;
    /**
     * 本地ID
     */
    @Setter
    private Long localSku = 0L;

    /**
     * 起售数
     */
    @Setter
    @SerializedName("min_sale_num")
    private int minSaleNum;
    /**
     * 商品名称
     */
    @SerializedName("name")
    private String name;
    /**
     * 商品是否售罄
     */
    @SerializedName("out_of_stock")
    private boolean outOfStock;
    /**
     * 对应餐盒费
     */
    @SerializedName("pack_fee")
    private long packFee;
    /**
     * 商品图片
     */
    @SerializedName("photo_url")
    private String photoUrl;
    /**
     * 商品原价
     */
    @SerializedName("price")
    private long price;
    /**
     * 库存数（接口为可售数量）
     */
    @Setter
    @SerializedName("quota_count")
    private int quotaCount;
    /**
     * 商品可售的时间段
     */
    @SerializedName("sale_times")
    private List<SaleTimeDTO> saleTimes;
    /**
     * 选中的商品数量
     */
    @Setter
    private int selectGoodsNum;
    /**
     * SKU
     */
    @Setter
    @SerializedName("sku")
    private Long sku;
    /**
     * 规格数量
     */
    @Getter(AccessLevel.NONE)
    @SerializedName("spec_num")
    private long specNum;
    /**
     * 售卖单位
     */
    @SerializedName("unit")
    private String unit;
    /**
     * 计量单位类型
     */
    @SerializedName("unit_type")
    private long unitType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getUnit() {
        return unit;
    }

    public long getUnitType() {
        return unitType;
    }

}
