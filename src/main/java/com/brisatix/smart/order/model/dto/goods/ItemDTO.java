package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import ve.c_2;

/**
 * 商品信息
 */
@Getter
public class ItemDTO implements Serializable {

    /**
     * 商品活动折扣
     */
    @c_2("activity_discount")
    private long activityDiscount;
    /**
     * 商品活动后的价格
     */
    @c_2("activity_price")
    private long activityPrice;
    /**
     * 分类ID
     */
    @c_2("category_id")
    private String categoryId;
    /**
     * 分类排序
     */
    @c_2("category_sort")
    private long categorySort;
    /**
     * 创建时间
     */
    @c_2("ctime")
    private long ctime;
    /**
     * 商品排序
     */
    @c_2("display_order")
    private long displayOrder;
    /**
     * 商品ID
     */
    @c_2("id")
    private String id;
    /**
     * 商品类型
     */
    @c_2("item_type")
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
    @c_2("min_sale_num")
    private int minSaleNum;
    /**
     * 商品名称
     */
    @c_2("name")
    private String name;
    /**
     * 商品是否售罄
     */
    @c_2("out_of_stock")
    private boolean outOfStock;
    /**
     * 对应餐盒费
     */
    @c_2("pack_fee")
    private long packFee;
    /**
     * 商品图片
     */
    @c_2("photo_url")
    private String photoUrl;
    /**
     * 商品原价
     */
    @c_2("price")
    private long price;
    /**
     * 库存数（接口为可售数量）
     */
    @Setter
    @c_2("quota_count")
    private int quotaCount;
    /**
     * 商品可售的时间段
     */
    @c_2("sale_times")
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
    @c_2("sku")
    private Long sku;
    /**
     * 规格数量
     */
    @Getter(AccessLevel.NONE)
    @c_2("spec_num")
    private long specNum;
    /**
     * 售卖单位
     */
    @c_2("unit")
    private String unit;
    /**
     * 计量单位类型
     */
    @c_2("unit_type")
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

    /**
     * unitType is a raw number with no named constants here, so callers compare plain values.
     */
    public long getUnitType() {
        return unitType;
    }

}
