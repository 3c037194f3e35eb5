package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import ve.c_2;

/**
 * No setters are generated, so fields keep the values they were built with.
 */
@Getter
public class GoodsDTO implements Serializable {

    @c_2("add_count")
    private int addCount;
    /**
     * 商品属性 组成
     */
    @c_2("attributes")
    private List<AttributeDTO> attributes;
    /**
     * 组合id
     */
    @c_2("group_id")
    private String groupId;
    /**
     * 商品组合名称
     */
    @c_2("group_name")
    private String groupName;
    /**
     * 商品信息
     */
    @c_2("item")
    private ItemDTO item;
    /**
     * 物料组列表
     */
    @c_2("material_groups")
    private List<MaterialGroupDTO> materialGroups;

    /**
     * 必选数量
     */
    @c_2("must_order_num")
    private String mustOrderNum;

    /**
     * These lists hold further GoodsDTO, so package goods nest recursively. Code walking them must
     * handle nested levels and null lists.
     */
    @c_2("package_optional_groups")
    private List<GoodsDTO> packagOptionProducts;
    /**
     * mustOrderNum and supportDuplicate are strings, not a number and a boolean, so parse them
     * before comparing.
     */
    @c_2("package_must_order_products")
    private List<GoodsDTO> packagProducts;
    /**
     * 商品组合中的子商品
     */
    @c_2("products")
    private List<GoodsDTO> products;

    /**
     * 商品规格信息
     */
    @c_2("specs")
    private List<SpecDTO> specs;

    /**
     * 是否允许重复
     */
    @c_2("support_duplicate")
    private String supportDuplicate;
}
