/*
 * Describes one configured cart line: its count, chosen spec, attribute options, extra materials
 * and, for packages, nested GoodsExtraBO selections per group. equals and hashCode both use the
 * same five fields (count, id, specId, attributeMap and materialMap), with attribute arrays
 * compared by content. Two lines with the same choices therefore match even when built separately.
 * The package maps, group data, skuMap and display flags take no part in equality.
 */
package com.brisatix.smart.order.model.bo.goods;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * 商品的额外信息，包括更新的规格、属性、额外菜品、套餐，能够确定商品
 */
public class GoodsExtraBO implements Serializable {

    // 商品tag
    @SerializedName("id") private String id;
    // 份数
    @SerializedName("count") private float count;
    // 规格
    @SerializedName("specId") private String specId;
    // 属性 attributeId : attributeOptionIds
    @SerializedName("attributeMap") private Map<String, String[]> attributeMap;
    // 额外菜品
    @SerializedName("materialMap") private Map<String, Integer> materialMap;
    // 套餐分组里的菜品 groupId : items
    @SerializedName("packageOptionalMap") private Map<String, List<GoodsExtraBO>> packageOptionalMap;
    // 套餐分组ID
    @SerializedName("packageGroupId") private String packageGroupId;
    /**
     * Not part of equals or hashCode, so two lines that differ only here still compare equal.
     */
    @SerializedName("skuMap") private Map<String, String> skuMap;
    // 是否展开显示
    @SerializedName("isExpand") private boolean isExpand;

    /**
     * Without a SerializedName, Gson uses the field name isShowQuotaTip itself as the JSON key.
     */
    private boolean isShowQuotaTip;

    // 套餐组合
    @SerializedName("packageGroupName") private String packageGroupName;

    @SerializedName("isOptionSelect") private boolean isOptionSelect;

    /**
     * These nested selections, like packageOptionalMap, are ignored by equals.
     */
    @SerializedName("packageMustList") private List<GoodsExtraBO> packageMustList;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Using instanceof lets subclasses compare equal to this class on the same fields.
        if (!(obj instanceof GoodsExtraBO)) {
            return false;
        }
        GoodsExtraBO tagBO = (GoodsExtraBO) obj;
        // attributeMap values are arrays, so they are compared by content.
        return Float.compare(tagBO.count, count) == 0 && Objects.equals(id, tagBO.id)
                && Objects.equals(specId, tagBO.specId)
                && attributeMapEquals(attributeMap, tagBO.attributeMap)
                && Objects.equals(materialMap, tagBO.materialMap);
    }

    /**
     * Two nulls or the same map count as equal. Otherwise the sizes must match, and each key of a
     * must map to an array with the same elements in the same order in b. For example,
     * {size:[L,M]} equals a separately built {size:[L,M]} but not {size:[M,L]}.
     */
    private static boolean attributeMapEquals(Map<String, String[]> a, Map<String, String[]> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (Map.Entry<String, String[]> e : a.entrySet()) {
            // containsKey is checked first because get returns null for an absent key, and a null
            // array in a would otherwise match that null.
            if (!b.containsKey(e.getKey()) || !Arrays.equals(e.getValue(), b.get(e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the key hash XOR the array content hash for each entry, so the result does not depend
     * on iteration order and agrees with attributeMapEquals.
     */
    private static int attributeMapHash(Map<String, String[]> map) {
        if (map == null) {
            return 0;
        }
        int h = 0;
        for (Map.Entry<String, String[]> e : map.entrySet()) {
            h += Objects.hashCode(e.getKey()) ^ Arrays.hashCode(e.getValue());
        }
        return h;
    }

    public Map<String, String[]> getAttributeMap() {
        return attributeMap;
    }

    public float getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public Map<String, Integer> getMaterialMap() {
        return materialMap;
    }

    public Map<String, List<GoodsExtraBO>> getPackageOptionalMap() {
        return packageOptionalMap;
    }

    public String getPackageGroupId() {
        return packageGroupId;
    }

    public String getPackageGroupName() {
        return packageGroupName;
    }

    public Map<String, String> getSkuMap() {
        return skuMap;
    }

    public String getSpecId() {
        return specId;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, with the attribute map hashed by
        // content. Changing any of them, including through the live maps the getters return, while
        // the object is a hash key changes its hash.
        return Objects.hash(id, count, specId, attributeMapHash(attributeMap), materialMap);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isOptionSelect() {
        return isOptionSelect;
    }

    public boolean isShowQuotaTip() {
        return isShowQuotaTip;
    }

    public void setAttributeMap(Map<String, String[]> attributeMap) {
        this.attributeMap = attributeMap;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaterialMap(Map<String, Integer> materialMap) {
        this.materialMap = materialMap;
    }

    public void setOptionSelect(boolean optionSelect) {
        isOptionSelect = optionSelect;
    }

    public void setPackageOptionalMap(Map<String, List<GoodsExtraBO>> packageOptionalMap) {
        this.packageOptionalMap = packageOptionalMap;
    }

    public void setPackageGroupId(String packageGroupId) {
        this.packageGroupId = packageGroupId;
    }

    public void setPackageGroupName(String packageGroupName) {
        this.packageGroupName = packageGroupName;
    }

    public void setShowQuotaTip(boolean showQuotaTip) {
        isShowQuotaTip = showQuotaTip;
    }

    public void setSkuMap(Map<String, String> skuMap) {
        this.skuMap = skuMap;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public List<GoodsExtraBO> getPackageMustList() {
        return packageMustList;
    }

    public void setPackageMustList(List<GoodsExtraBO> packageMustList) {
        this.packageMustList = packageMustList;
    }
}
