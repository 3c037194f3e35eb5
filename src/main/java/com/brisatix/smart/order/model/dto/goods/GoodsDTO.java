/*
 * Describes a goods entry as read by Gson: the base item, its specs, attributes and material
 * groups, plus group fields for combinations. It nests itself through products and the two package
 * lists, so one package can hold further GoodsDTO trees. Only getters exist, so values come from
 * deserialization.
 */
package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

@Getter
public class GoodsDTO implements Serializable {

    @SerializedName("add_count")
    private int addCount;
    /**
     * 商品属性 组成
     */
    @SerializedName("attributes")
    private List<AttributeDTO> attributes;
    /**
     * 组合id
     */
    @SerializedName("group_id")
    private String groupId;
    /**
     * 商品组合名称
     */
    @SerializedName("group_name")
    private String groupName;
    /**
     * 商品信息
     */
    @SerializedName("item")
    private ItemDTO item;
    /**
     * 物料组列表
     */
    @SerializedName("material_groups")
    private List<MaterialGroupDTO> materialGroups;

    /**
     * 必选数量
     */
    @SerializedName("must_order_num")
    private String mustOrderNum;

    /**
     * Child goods read from package_optional_groups; each child is itself a GoodsDTO, so nesting
     * can go several levels deep.
     */
    @SerializedName("package_optional_groups")
    private List<GoodsDTO> packagOptionProducts;
    /**
     * Child goods read from package_must_order_products, in the same recursive shape as the list
     * above.
     */
    @SerializedName("package_must_order_products")
    private List<GoodsDTO> packagProducts;
    /**
     * 商品组合中的子商品
     */
    @SerializedName("products")
    private List<GoodsDTO> products;

    /**
     * 商品规格信息
     */
    @SerializedName("specs")
    private List<SpecDTO> specs;

    /**
     * 是否允许重复
     */
    @SerializedName("support_duplicate")
    private String supportDuplicate;
}
