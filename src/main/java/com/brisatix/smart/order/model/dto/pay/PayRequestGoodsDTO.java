/*
 * Describes one line of goods in a pay request. It holds spu and sku ids, titles and types, sale
 * unit and unit type, an image link, a count, sort positions, category, a local id, a package
 * group, an original sale price and three lists. The packageGoods list holds further
 * PayRequestGoodsDTO objects, so a package item forms a tree of components, each of which may hold
 * its own components, recipes and materials. Accessors only read and write fields; nothing
 * validates or derives a value.
 */
package com.brisatix.smart.order.model.dto.pay;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

/**
 * Declares no toString, so logging an instance shows only Object's default class name and hash.
 */
public class PayRequestGoodsDTO implements Serializable {

    @JsonKey("spuId")
    private String spuId;

    @JsonKey("spuTitle")
    private String spuTitle;

    @JsonKey("spuType")
    private String spuType;

    @JsonKey("skuId")
    private String skuId;

    @JsonKey("skuTitle")
    private String skuTitle;

    @JsonKey("skuType")
    private String skuType;

    @JsonKey("saleUnit")
    private String saleUnit;

    @JsonKey("unitType")
    private String unitType;

    @JsonKey("mainImageUrl")
    private String mainImageUrl;

    /**
     * A long count, so a line never given one reads 0. No method here combines it with a price.
     */
    @JsonKey("saleCount")
    private long saleCount;

    /**
     * sort orders the item and categorySort orders its category. Both are plain numbers, and
     * nothing here keeps them unique.
     */
    @JsonKey("sort")
    private long sort;

    @JsonKey("categoryId")
    private String categoryId;

    @JsonKey("categorySort")
    private long categorySort;

    /**
     * localGoodsId is a further string id beside spuId and skuId, and the class does not relate
     * them to each other.
     */
    @JsonKey("localGoodsId")
    private String localGoodsId;

    /**
     * packageGroupId and packageGroupName are separate strings, so setting one does not set the
     * other.
     */
    @JsonKey("packageGroupId")
    private String packageGroupId;

    @JsonKey("packageGroupName")
    private String packageGroupName;

    /**
     * The only price held per line; no discounted or line-total figure is stored alongside it.
     */
    @JsonKey("originSalePrice")
    private long originSalePrice;

    /**
     * A self-typed list: a package entry lists its components as more PayRequestGoodsDTO objects.
     * Nothing limits the depth, so code walking the goods must recurse through this field.
     */
    @JsonKey("packageGoods")
    private List<PayRequestGoodsDTO> packageGoods;

    /**
     * Recipes and materials belong to this line only; each entry in packageGoods carries its own
     * lists.
     */
    @JsonKey("recipes")
    private List<PayRequestRecipeDTO> recipes;

    @JsonKey("materials")
    private List<PayRequestMaterialDTO> materials;


    public String getCategoryId() {
        return categoryId;
    }

    public long getCategorySort() {
        return categorySort;
    }

    public String getLocalGoodsId() {
        return localGoodsId;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public List<PayRequestMaterialDTO> getMaterials() {
        return materials;
    }

    public long getOriginSalePrice() {
        return originSalePrice;
    }

    public List<PayRequestGoodsDTO> getPackageGoods() {
        return packageGoods;
    }

    public String getPackageGroupId() {
        return packageGroupId;
    }

    public String getPackageGroupName() {
        return packageGroupName;
    }

    public List<PayRequestRecipeDTO> getRecipes() {
        return recipes;
    }

    public long getSaleCount() {
        return saleCount;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getSkuType() {
        return skuType;
    }

    public long getSort() {
        return sort;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public String getSpuType() {
        return spuType;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySort(long categorySort) {
        this.categorySort = categorySort;
    }

    public void setLocalGoodsId(String localGoodsId) {
        this.localGoodsId = localGoodsId;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setMaterials(List<PayRequestMaterialDTO> materials) {
        this.materials = materials;
    }

    public void setOriginSalePrice(long originSalePrice) {
        this.originSalePrice = originSalePrice;
    }

    public void setPackageGoods(List<PayRequestGoodsDTO> packageGoods) {
        this.packageGoods = packageGoods;
    }

    public void setPackageGroupId(String packageGroupId) {
        this.packageGroupId = packageGroupId;
    }

    public void setPackageGroupName(String packageGroupName) {
        this.packageGroupName = packageGroupName;
    }

    public void setRecipes(List<PayRequestRecipeDTO> recipes) {
        this.recipes = recipes;
    }

    public void setSaleCount(long saleCount) {
        this.saleCount = saleCount;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public void setSpuTitle(String spuTitle) {
        this.spuTitle = spuTitle;
    }

    public void setSpuType(String spuType) {
        this.spuType = spuType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
