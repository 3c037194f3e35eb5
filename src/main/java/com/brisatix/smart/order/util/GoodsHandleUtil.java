/*
 * Prices, describes and groups goods for an ordering screen from two inputs: a GoodsDTO, which
 * holds the catalogue data (item, specs, attributes, material groups, package contents), and a
 * GoodsExtraBO, which holds the buyer's choices (spec id, attribute and material maps, count,
 * package selections). Display helpers turn those choices into labels, and the price helpers build
 * on getSpecPrice and getMaterialPrice to add up single, package, per-unit and pay prices. The
 * package builders expand a package's required items in one fixed order, and the settle and
 * pack-fee code later pairs those items with GoodsExtraBO entries by index, so every one of these
 * builders has to keep that order. The ShopGoodRedeemStore singleton supplies the state the
 * helpers share: the cart list, the redeem response and the config map.
 */
package com.brisatix.smart.order.util;

import android.text.TextUtils;

import com.alibaba.android.arouter.utils.MapUtils;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.AttributeDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.goods.MaterialDTO;
import com.brisatix.smart.order.model.dto.goods.MaterialGroupDTO;
import com.brisatix.smart.order.model.dto.goods.OptionDTO;
import com.brisatix.smart.order.model.dto.goods.SpecDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDetailDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseGoodsDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import store.ShopGoodRedeemStore;

import collections.CollectionUtils2;

public class GoodsHandleUtil {
    /**
     * 获取商品选中的属性
     */
    public static List<AttributeDTO> getGoodsAttributes(GoodsDTO dto, GoodsExtraBO bo) {
        // Collects one AttributeDTO per selected option. Each one holds the option id, the parent
        // attribute's title and the option name. The list is returned even when the try block
        // below stops early, so a caller can get a partial result.
        List<AttributeDTO> data = new ArrayList<>();
        // Any runtime failure is caught and printed, such as a null attribute or option list met
        // by a for-each. The method still returns whatever was collected before the failure.
        try {

            if (!MapUtils.isEmpty(bo.getAttributeMap())) {
                for (Map.Entry<String, String[]> selectAttribute : bo.getAttributeMap().entrySet()) {
                    for (AttributeDTO a : dto.getAttributes()) {
                        if (selectAttribute.getKey().equalsIgnoreCase(a.getId())) {
                            for (OptionDTO option : a.getOptions()) {
                                for (int i = 0; i < selectAttribute.getValue().length; i++) {
                                    // Ids are compared without case. Example: attributeMap {"a1":
                                    // ["o2"]} against attribute a1 titled "Sweetness", with
                                    // options o1 "Less" and o2 "Normal", yields one entry: id o2,
                                    // title Sweetness, selectOption Normal.
                                    if (option.getId().equalsIgnoreCase(selectAttribute.getValue()[i])) {
                                        AttributeDTO attributeDTO = new AttributeDTO();
                                        attributeDTO.setId(option.getId());
                                        attributeDTO.setTitle(a.getTitle());
                                        attributeDTO.setSelectOption(option.getName());
                                        data.add(attributeDTO);
                                        // Leaves only the scan over selected ids. This adds an
                                        // option at most once even if its id is listed twice, and
                                        // the remaining options of the same attribute are still
                                        // checked.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 查询商品选择的配料
     */
    public static List<MaterialDTO> getGoodsMaterials(GoodsDTO dto, GoodsExtraBO goodsExtraBO) {
        // Builds one MaterialDTO for each catalogue material that has a positive selected
        // quantity. Each entry carries the material's name and price, and its seq field carries
        // the quantity. A null material map throws inside the try block and returns an empty or
        // partial list.
        List<MaterialDTO> data = new ArrayList<>();
        try {
            if (!CollectionUtils2.isEmpty(dto.getMaterialGroups())) {
                for (MaterialGroupDTO mg : dto.getMaterialGroups()) {
                    if (!CollectionUtils2.isEmpty(mg.getMaterials())) {
                        for (MaterialDTO m : mg.getMaterials()) {
                            for (Map.Entry<String, Integer> selectMaterials : goodsExtraBO.getMaterialMap().entrySet()) {
                                // Entries with a zero or negative quantity are skipped, so a
                                // material the buyer cleared back to 0 does not show.
                                if (selectMaterials.getValue() > 0 && m.getId().equalsIgnoreCase(selectMaterials.getKey())) {
                                    MaterialDTO materialDTO = new MaterialDTO();
                                    materialDTO.setName(m.getName());
                                    // Goods with unit type 1 keep the raw quantity. All other
                                    // goods multiply it by the goods count. Example: quantity 2
                                    // with count 3 gives seq 6 for a unit type other than 1, and 2
                                    // for unit type 1.
                                    if (dto.getItem().getUnitType() == 1) {
                                        materialDTO.setSeq(selectMaterials.getValue());
                                    } else {
                                        materialDTO.setSeq((long) (selectMaterials.getValue() * goodsExtraBO.getCount()));
                                    }
                                    materialDTO.setPrice(m.getPrice());
                                    data.add(materialDTO);
                                    // Stops at the first map entry that matches this material, so
                                    // each material is listed at most once.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }


    /**
     * 获取商品选中的规格和属性字符串
     */
    public static String getGoodsSpecAndAttribute(GoodsDTO dto, GoodsExtraBO goodExtraBO) {
        try {
            // Builds a comma-separated label: spec name first, then the selected attribute option
            // names. Any failure returns an empty string.
            StringBuilder attrs = new StringBuilder();
            //加规格
            if (!TextUtils.isEmpty(goodExtraBO.getSpecId())) {
                for (SpecDTO s : dto.getSpecs()) {
                    // There is no break here, so every spec whose id matches the selected spec id,
                    // ignoring case, is appended.
                    if (s.getId().equalsIgnoreCase(goodExtraBO.getSpecId())) {
                        attrs.append(s.getName()).append(",");
                    }
                }
            } else {
                // With no spec chosen, the first spec's name is used as the default label,
                // matching the builders below, which preselect the first spec.
                if (!CollectionUtils2.isEmpty(dto.getSpecs())) {
                    attrs.append(dto.getSpecs().get(0).getName()).append(",");
                }
            }
            //加属性
            if (!MapUtils.isEmpty(goodExtraBO.getAttributeMap())) {
                for (Map.Entry<String, String[]> selectAttribute : goodExtraBO.getAttributeMap().entrySet()) {
                    for (AttributeDTO a : dto.getAttributes()) {
                        if (selectAttribute.getKey().equalsIgnoreCase(a.getId())) {
                            for (OptionDTO option : a.getOptions()) {
                                for (int i = 0; i < selectAttribute.getValue().length; i++) {
                                    if (option.getId().equalsIgnoreCase(selectAttribute.getValue()[i])) {
                                        // Unlike getGoodsAttributes, there is no break here, so an
                                        // option id repeated in the selection array is appended
                                        // once for each repeat.
                                        attrs.append(option.getName()).append(",");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(attrs)) {
                return "";
            } else {
                // Every part ends with a comma, so only the last character is cut. Example:
                // "Large,Less ice," becomes "Large,Less ice".
                return attrs.substring(0, attrs.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取商品选中的规格、属性和加料字符串
     */
    public static String getAttrAndMaterialStr(GoodsDTO goodsDTO, GoodsSettleBO settleBO) {
        // Both inputs are needed. The price and material helpers read from goodsDTO and from
        // settleBO's extra without their own null checks.
        if (goodsDTO == null || settleBO == null) {
            return "";
        }
        StringBuilder str = new StringBuilder();
        String specAndAttribute = getGoodsSpecAndAttribute(goodsDTO, settleBO.getExtra());
        if (!TextUtils.isEmpty(specAndAttribute)) {
            str.append(specAndAttribute);
        }
        List<MaterialDTO> materials = getGoodsMaterials(goodsDTO, settleBO.getExtra());
        // The prefix is added whenever the list is non-empty, even if every entry is later skipped
        // for a missing name. In that case the label ends in "\n加料：" with no names after it.
        if (!materials.isEmpty()) {
            str.append("\n").append("加料：");
        }
        for (MaterialDTO material : materials) {
            if (material != null && !TextUtils.isEmpty(material.getName())) {
                str.append(material.getName()).append("、");
            }
        }
        //去掉末尾的分隔符
        if (str.toString().endsWith("、")) {
            str.deleteCharAt(str.toString().lastIndexOf("、"));
        }
        return str.toString();
    }

    /**
     * 获取商品的价格，不带加料价格
     */
    public static long getGoodsNoWeightMaterialPrice(GoodsSettleBO settleBO) {

        GoodsDTO goodsDTO = settleBO.getGoods();
        GoodsExtraBO goodExtraBO = settleBO.getExtra();
        // Material prices are never added on any path. Example: a spec price of 1200 with count 2
        // gives 2400, and with no spec price an item price of 1000 with count 2 gives 2000.
        long price = 0;

        long specPrice = getSpecPrice(goodsDTO, goodExtraBO);

        if (specPrice > 0) {
            //加规格
            price = (long) (price + specPrice * goodExtraBO.getCount());

        } else {
            // Package handling is chosen by the settle object's own flag.
            // getSingleGoodsNoMaterialPrice instead decides by the item type through isPackage.
            if (settleBO.isPackage()) {
                price += getPackageGoodsNoMaterialPrice(goodsDTO, goodExtraBO);
            } else {
                //加商品原价
                price = (long) (price + goodsDTO.getItem().getPrice() * goodExtraBO.getCount());
            }

        }
        return price;
    }

    /**
     * Same result as getGoodsNoWeightMaterialPrice, but it takes the goods and extra directly and
     * treats goods as a package only when the item type is exactly "PACKAGE". A spec price above
     * zero still wins over the package path.
     */
    public static long getSingleGoodsNoMaterialPrice(GoodsDTO goodsDTO, GoodsExtraBO goodExtraBO) {
        long price = 0;

        long specPrice = getSpecPrice(goodsDTO, goodExtraBO);

        if (specPrice > 0) {
            //加规格
            price = (long) (price + specPrice * goodExtraBO.getCount());

        } else {
            if (isPackage(goodsDTO)) {
                price += getPackageGoodsNoMaterialPrice(goodsDTO, goodExtraBO);
            } else {
                //加商品原价
                price = (long) (price + goodsDTO.getItem().getPrice() * goodExtraBO.getCount());
            }

        }
        return price;
    }

    /**
     * 获取商品的价格（规格或原价*数量+加料价格，套餐按套餐价格）
     *
     * @param goodsDTO 商品
     */
    public static long getSingleGoodsPrice(GoodsDTO goodsDTO, GoodsExtraBO goodExtraBO) {
        // Total for one cart line. A spec price above zero is multiplied by the count, and
        // material prices are added. Otherwise a package goes to getPackageGoodsPrice, and plain
        // goods use item price × count plus materials.
        long specPrice = getSpecPrice(goodsDTO, goodExtraBO);

        long price = 0;
        // The spec check comes first, so a package with a positive spec price takes this branch
        // and its optional item prices are never added.
        if (specPrice > 0) {
            //加规格
            price = (long) (price + specPrice * goodExtraBO.getCount());
            //加加料价格
            return price + getMaterialPrice(goodsDTO, goodExtraBO);

        } else if (isPackage(goodsDTO)) {

            return price + getPackageGoodsPrice(goodsDTO, goodExtraBO);

        } else {
            //加商品原价
            price = (long) (price + goodsDTO.getItem().getPrice() * goodExtraBO.getCount());
            //加加料价格（非称重）
            long materialPrice = getMaterialPrice(goodsDTO, goodExtraBO);

            // Example: item price 1000, count 2, and one non-weighed material at 200 selected once
            // gives 2000 + 1 × 2 × 200 = 2400.
            return price + materialPrice;
        }

    }

    /**
     * Unit price for payment. It is the spec price when above zero, otherwise the item price, with
     * neither count nor materials applied.
     */
    public static long getPayGoodsPrice(GoodsDTO goodsDTO, GoodsExtraBO goodExtraBO) {

        long specPrice = getSpecPrice(goodsDTO, goodExtraBO);

        if (specPrice > 0) {
            //加规格
            return specPrice + 0;
        } else {
            //加商品原价
            return goodsDTO.getItem().getPrice() + 0;
        }

    }

    /**
     * Price for one weighed unit: spec price or item price, plus getMaterialPrice. Materials still
     * scale with the count for goods whose unit type is not 1, because getMaterialPrice applies
     * that rule.
     */
    public static long getPopupWeightGoodsPrice(GoodsDTO goodsDTO, GoodsExtraBO goodExtraBO) {
        //不乘以当前选中的个数
        long price = 0;
        //加规格
        long specPrice = getSpecPrice(goodsDTO, goodExtraBO);
        if (specPrice > 0) {
            //加规格
            price = price + specPrice;

        } else {
            //加商品原价
            price = price + goodsDTO.getItem().getPrice();
        }
        //加加料价格
        long materialPrice = getMaterialPrice(goodsDTO, goodExtraBO);
        return price + materialPrice;
    }

    /**
     * 获取加料价格
     */
    private static long getMaterialPrice(GoodsDTO dto, GoodsExtraBO bo) {

        // Adds up the prices of the selected materials. It returns 0 when the goods have no
        // material groups or the selection map is empty or null. dto.getItem() must be non-null
        // once a match is found.
        long price = 0;
        //加料价格
        //判断商品是否有配料组
        if (!CollectionUtils2.isEmpty(dto.getMaterialGroups())
                && !CollectionUtils2.isMapEmpty(bo.getMaterialMap())) {
            //遍历所有选中的配料

            for (MaterialGroupDTO materialGroup : dto.getMaterialGroups()) {

                if (!CollectionUtils2.isEmpty(materialGroup.getMaterials())) {

                    for (MaterialDTO material : materialGroup.getMaterials()) {

                        // There is no break, so every map entry matching a material is added. Keys
                        // differing only in case would both count.
                        for (Map.Entry<String, Integer> item : bo.getMaterialMap().entrySet()) {
                            //去配料组查询
                            if (item.getValue() > 0 && material.getId().equalsIgnoreCase(item.getKey())) {
                                //判断商品是否是称重商品
                                if (dto.getItem().getUnitType() == 1) {
                                    // Example: quantity 2 and material price 150 give 300 for unit
                                    // type 1. For any other unit type with count 3, this gives 2 ×
                                    // 3 × 150 = 900.
                                    price += item.getValue() * material.getPrice();
                                } else {
                                    //非称重按照数量叠加
                                    price = (long) (price + item.getValue() * bo.getCount() * material.getPrice());
                                }
                            }
                        }

                    }
                }
            }
        }
        return price;
    }

    /**
     * 获取某种规格的价格
     */
    private static long getSpecPrice(GoodsDTO dto, GoodsExtraBO bo) {
        long priceSpec = 0;
        // The guard checks the extra's item id, not its spec id, so an extra with no id always
        // yields 0 even when a spec is selected.
        if (dto != null && bo != null) {
            if (!TextUtils.isEmpty(bo.getId()) && !CollectionUtils2.isEmpty(dto.getSpecs())) {
                //遍历记录的选中规格ID和name、price
                for (SpecDTO spec : dto.getSpecs()) {
                    // Adds the price of every spec whose id matches, ignoring case. No match, a
                    // null spec id or a spec priced at 0 all give 0. Callers read 0 as "no spec
                    // price" and fall back to the item price.
                    if (bo.getSpecId() != null && bo.getSpecId().equalsIgnoreCase(spec.getId())) {
                        priceSpec += spec.getPrice();
                    }
                }
            }
        }
        return priceSpec;
    }

    /**
     * 获取商品(商品列表中)的总价
     */
    public static long getGoodsPrice(List<GoodsSettleBO> goodsBOS) {

        // A null or empty list totals 0. Otherwise each entry's getSingleGoodsPrice is added, so a
        // spec price, package options and materials all count.
        if (CollectionUtils2.isEmpty(goodsBOS)) {
            return 0;
        }

        long num = 0;

        for (GoodsSettleBO item : goodsBOS) {
            GoodsDTO goodsDTO = item.getGoods();
            GoodsExtraBO extraBO = item.getExtra();
            num += getSingleGoodsPrice(goodsDTO, extraBO);

        }
        return num;
    }

    /**
     * 将商品信息转换为结算信息
     */

    public static List<GoodsSettleBO> generatePackageMustGooodsSettleData(List<GoodsDTO> goodsList) {
        List<GoodsSettleBO> goodsBOS = new ArrayList<>();

        // Expands the required items. An item with neither material groups nor attributes appears
        // once. Any other item is repeated addCount times, so each unit can later get its own
        // choices. Example: addCount 3 gives one entry for a plain item and three entries for an
        // item with attributes.
        List<GoodsDTO> packageMustGoods = new ArrayList<>();
        for (GoodsDTO goods : goodsList) {
            if (CollectionUtils2.isEmpty(goods.getMaterialGroups())
                    && CollectionUtils2.isEmpty(goods.getAttributes())) {
                packageMustGoods.add(goods);
            } else {
                for (int i = 0; i < goods.getAddCount(); i++) {
                    packageMustGoods.add(goods);
                }

            }
        }
        for (GoodsDTO dto : packageMustGoods) {
            GoodsSettleBO bo = new GoodsSettleBO();
            bo.setGoods(dto);
            GoodsExtraBO extra = new GoodsExtraBO();
            // The spec id defaults to the first spec's id, or to an empty string when there are no
            // specs. Downstream checks use TextUtils.isEmpty to tell the two apart.
            extra.setId(dto.getItem().getId());
            if (!CollectionUtils2.isEmpty(dto.getSpecs())) {
                extra.setSpecId(dto.getSpecs().get(0).getId());
            } else {
                extra.setSpecId("");
            }

            // A plain item holds its whole addCount in one entry. A repeated item holds 1 per
            // entry, so the totals across entries stay equal.
            if (CollectionUtils2.isEmpty(dto.getMaterialGroups())
                    && CollectionUtils2.isEmpty(dto.getAttributes())) {
                extra.setCount(dto.getAddCount());
            } else {
                extra.setCount(1);
            }
            // Empty maps and lists are set up front, so later price and label code can iterate
            // them without hitting null.
            Map<String, String[]> attributeMap = new HashMap<>();
            Map<String, Integer> materialMap = new HashMap<>();
            Map<String, List<GoodsExtraBO>> packageOptionalMap = new HashMap<>();
            extra.setAttributeMap(attributeMap);
            extra.setMaterialMap(materialMap);
            extra.setPackageOptionalMap(packageOptionalMap);
            extra.setPackageMustList(new ArrayList<>());
            bo.setExtra(extra);
            goodsBOS.add(bo);
        }

        return goodsBOS;
    }


    /**
     * Builds only the GoodsExtraBO side of the required items. It uses the same expansion and
     * order as generatePackageMustGooodsSettleData, which the index pairing in
     * generatePackageMustAndOptionGooodsSettleData and getPackPrice depends on. Unlike the settle
     * variant, it leaves packageMustList unset.
     */
    public static List<GoodsExtraBO> generatePackageMustGooodExtraData(List<GoodsDTO> goodsList) {
        List<GoodsExtraBO> goodsBOS = new ArrayList<>();

        List<GoodsDTO> packageMustGoods = new ArrayList<>();
        for (GoodsDTO goods : goodsList) {
            if (CollectionUtils2.isEmpty(goods.getMaterialGroups())
                    && CollectionUtils2.isEmpty(goods.getAttributes())) {
                packageMustGoods.add(goods);
            } else {
                for (int i = 0; i < goods.getAddCount(); i++) {
                    packageMustGoods.add(goods);
                }

            }
        }
        for (GoodsDTO dto : packageMustGoods) {

            GoodsExtraBO extra = new GoodsExtraBO();
            extra.setId(dto.getItem().getId());
            if (!CollectionUtils2.isEmpty(dto.getSpecs())) {
                extra.setSpecId(dto.getSpecs().get(0).getId());
            } else {
                extra.setSpecId("");
            }
            if (CollectionUtils2.isEmpty(dto.getMaterialGroups())
                    && CollectionUtils2.isEmpty(dto.getAttributes())) {
                extra.setCount(dto.getAddCount());
            } else {
                extra.setCount(1);
            }

            Map<String, String[]> attributeMap = new HashMap<>();
            Map<String, Integer> materialMap = new HashMap<>();
            Map<String, List<GoodsExtraBO>> packageOptionalMap = new HashMap<>();
            extra.setAttributeMap(attributeMap);
            extra.setMaterialMap(materialMap);
            extra.setPackageOptionalMap(packageOptionalMap);
            goodsBOS.add(extra);
        }

        return goodsBOS;
    }

    /**
     * Wraps each optional product in a settle object with count addCount and the first spec
     * preselected. It also records, in skuMap, how much stock is left after the package's required
     * items take their share.
     */
    public static List<GoodsSettleBO> generatePackageOptionGooodsSettleData(List<GoodsDTO> goodsList, List<GoodsDTO> packageMustGoods) {
        List<GoodsSettleBO> goodsBOS = new ArrayList<>();
        if (CollectionUtils2.isEmpty(packageMustGoods)) {
            packageMustGoods = new ArrayList<>();
        }

        for (GoodsDTO dto : goodsList) {
            GoodsSettleBO bo = new GoodsSettleBO();
            bo.setGoods(dto);
            GoodsExtraBO extra = new GoodsExtraBO();
            extra.setId(dto.getItem().getId());
            if (!CollectionUtils2.isEmpty(dto.getSpecs())) {
                extra.setSpecId(dto.getSpecs().get(0).getId());
            } else {
                extra.setSpecId("");
            }

            extra.setCount(dto.getAddCount());
            Map<String, String> skuMap = new HashMap<>();
            // A null sku means unlimited stock, and skuMap is then left empty for this item.
            if (dto.getItem().getSku() != null) {
                long sku = dto.getItem().getSku();
                for (GoodsDTO mustGoods : packageMustGoods) {
                    if (!CollectionUtils2.isEmpty(mustGoods.getSpecs())) {
                        if (mustGoods.getItem().getId().equalsIgnoreCase(dto.getItem().getId())
                                && mustGoods.getSpecs().get(0).getId().equalsIgnoreCase(dto.getSpecs().get(0).getId())) {
                            // Only the first required item with the same item id, and the same
                            // first spec id when it has specs, is subtracted. Example: sku 10 and
                            // a required addCount of 2 store "8".
                            sku -= mustGoods.getAddCount();
                            break;
                        }
                    } else {
                        if (mustGoods.getItem().getId().equalsIgnoreCase(dto.getItem().getId())) {
                            sku -= mustGoods.getAddCount();
                            break;
                        }
                    }
                }
                skuMap.put(dto.getItem().getId(), sku + "");
            }

            Map<String, String[]> attributeMap = new HashMap<>();
            Map<String, Integer> materialMap = new HashMap<>();
            List<GoodsExtraBO> packageMustList = new ArrayList<>();
            Map<String, List<GoodsExtraBO>> packageOptionalMap = new HashMap<>();
            extra.setAttributeMap(attributeMap);
            extra.setMaterialMap(materialMap);
            extra.setPackageMustList(packageMustList);
            extra.setPackageOptionalMap(packageOptionalMap);
            extra.setSkuMap(skuMap);
            bo.setExtra(extra);
            goodsBOS.add(bo);
        }

        return goodsBOS;
    }

    /**
     * Rebuilds the settle lines of a package's contents from its saved selections. Required items
     * come first, then optional selections in group order. Selections that match no product in
     * their group are left out.
     */
    public static List<GoodsSettleBO> generatePackageMustAndOptionGooodsSettleData(GoodsDTO packageDTO, GoodsExtraBO extraBO) {
        List<GoodsSettleBO> goodsBOS = new ArrayList<>();

        if (!CollectionUtils2.isEmpty(packageDTO.getPackagProducts()) && !CollectionUtils2.isEmpty(extraBO.getPackageMustList())) {

            List<GoodsDTO> packageMustGoods = new ArrayList<>();
            for (GoodsDTO goods : packageDTO.getPackagProducts()) {
                if (CollectionUtils2.isEmpty(goods.getMaterialGroups())
                        && CollectionUtils2.isEmpty(goods.getAttributes())) {
                    packageMustGoods.add(goods);
                } else {
                    for (int i = 0; i < goods.getAddCount(); i++) {
                        packageMustGoods.add(goods);
                    }

                }
            }


            for (int k = 0; k < packageMustGoods.size(); k++) {
                GoodsSettleBO bo = new GoodsSettleBO();
                bo.setGoods(packageMustGoods.get(k));
                // Pairs the k-th expanded required item with the k-th saved extra. packageMustList
                // must hold at least as many entries as the expansion, and in the same order, or
                // the get call throws.
                bo.setExtra(extraBO.getPackageMustList().get(k));
                goodsBOS.add(bo);
            }


        }

        if (!CollectionUtils2.isEmpty(packageDTO.getPackagOptionProducts()) && !MapUtils.isEmpty(extraBO.getPackageOptionalMap())) {
            for (GoodsDTO packageOption : packageDTO.getPackagOptionProducts()) {

                List<GoodsExtraBO> extraBOS = extraBO.getPackageOptionalMap().get(packageOption.getGroupId());

                if (!CollectionUtils2.isEmpty(extraBOS)) {

                    for (GoodsExtraBO optionExtra : extraBOS) {
                        //设置分组的Id和名称，用于显示
                        optionExtra.setPackageGroupId(packageOption.getGroupId());
                        optionExtra.setPackageGroupName(packageOption.getGroupName());
                        //设置商品
                        for (GoodsDTO option : packageOption.getProducts()) {

                            //商品ID和规格ID都不为空，为有规格
                            if (!TextUtils.isEmpty(optionExtra.getSpecId())) {
                                if (optionExtra.getId().equalsIgnoreCase(option.getItem().getId())
                                        && optionExtra.getSpecId().equalsIgnoreCase(option.getSpecs().get(0).getId())) {
                                    GoodsSettleBO goodsBO = new GoodsSettleBO();
                                    goodsBO.setGoods(option);
                                    goodsBO.setExtra(optionExtra);
                                    goodsBOS.add(goodsBO);
                                    break;
                                }
                            } else {
                                //商品ID不为空，规格ID为空，为无规格
                                if (optionExtra.getId().equalsIgnoreCase(option.getItem().getId())) {
                                    GoodsSettleBO goodsBO = new GoodsSettleBO();
                                    goodsBO.setGoods(option);
                                    goodsBO.setExtra(optionExtra);
                                    goodsBOS.add(goodsBO);
                                    break;
                                }
                            }

                        }
                    }
                }
            }

        }

        return goodsBOS;

    }

    /**
     * 获取商品页面总金额
     */
    public static long getPopupGoodsPrice(List<GoodsSettleBO> goodsBOS) {

        if (CollectionUtils2.isEmpty(goodsBOS)) {
            return 0;
        }

        long num = 0;

        for (GoodsSettleBO item : goodsBOS) {
            GoodsDTO goodsDTO = item.getGoods();
            GoodsExtraBO goodExtraBO = item.getExtra();

            //单份价格
            if (!item.isWeight()) {
                // Shows a per-unit price by dividing the line total by its count. Example: a line
                // total of 2400 with count 2 adds 1200. Weighed goods add their unit price
                // directly.
                num += getSingleGoodsPrice(goodsDTO, goodExtraBO) / goodExtraBO.getCount();
            } else {
                //不乘以当前选中的个数
                num += getPopupWeightGoodsPrice(goodsDTO, goodExtraBO);
            }


        }
        return num;
    }

    /**
     * 获取商品的兑换优惠金额
     */
    public static long getGoodsRedeemDiscountPrice(GoodsDTO goodsDTO,int index) {

        //获取兑换详情
        RedeemResponseDTO redeemResponse = ShopGoodRedeemStore.getInstance().getRedeemResponse();
        // Reads the redeem response from the shared store. With no response, or no details, there
        // is no discount.
        if (redeemResponse == null) {
            return 0;
        }
        List<RedeemResponseDetailDTO> redeemDetails = redeemResponse.getRedeemDetails();

        if (CollectionUtils2.isEmpty(redeemDetails)) {
            return 0;
        }
        for (RedeemResponseDetailDTO details : redeemDetails) {
            //判断是否有详情
            List<RedeemResponseGoodsDTO> goodsBOS = details.getGoodsDetails();
            if (CollectionUtils2.isEmpty(goodsBOS)) {
                continue;
            }
            for (RedeemResponseGoodsDTO goods : goodsBOS) {
                // Goods are matched by a key of item id, a hyphen and index, ignoring case.
                // Example: item id "A1" at index 2 looks for "A1-2". The first match's discount
                // amount is returned.
                if (goods.getUniqueId().equalsIgnoreCase(goodsDTO.getItem().getId() + "-" + index)) {
                    return goods.getDiscountAmount();
                }
            }
        }
        return 0;
    }

    /**
     * 获取商品对应的兑换详情
     */
    public static RedeemResponseDetailDTO getGoodsRedeemResponseDetailData(GoodsDTO goodsDTO, int index) {


        // Uses the same "<itemId>-<index>" lookup as getGoodsRedeemDiscountPrice but returns the
        // detail that holds the match. It returns null when nothing matches.
        RedeemResponseDTO redeemResponseDTO = ShopGoodRedeemStore.getInstance().getRedeemResponse();

        if (redeemResponseDTO == null) {
            return null;
        }
        //获取兑换详情
        List<RedeemResponseDetailDTO> redeemDetails = redeemResponseDTO.getRedeemDetails();

        if (CollectionUtils2.isEmpty(redeemDetails)) {
            return null;
        }
        for (RedeemResponseDetailDTO details : redeemDetails) {
            //判断是否有详情
            List<RedeemResponseGoodsDTO> goodsBOS = details.getGoodsDetails();
            if (CollectionUtils2.isEmpty(goodsBOS)) {
                continue;
            }
            for (RedeemResponseGoodsDTO goods : goodsBOS) {
                if (goods.getUniqueId().equalsIgnoreCase(goodsDTO.getItem().getId() + "-" + index)) {


                    return details;
                }
            }
        }
        return null;
    }


    /**
     * 加入购物车查询是否有
     */
    public static void addShoppingCart(GoodsSettleBO goodsBO) {

        // Adds a line to the store's cart list. New lines always go to the front. Weighed goods
        // are never merged, package goods are not added at all, and other goods may be merged into
        // an existing line.
        List<GoodsSettleBO> goodsBOS = ShopGoodRedeemStore.getInstance().getGoodsList();
        if (goodsBO.isWeight()) {
            ShopGoodRedeemStore.getInstance().getGoodsList().add(0, goodsBO);
        } else {
            //套餐不加入
            if (goodsBO.isPackage()) {
                return;
            } else {
                for (int i = 0; i < goodsBOS.size(); i++) {

                    // Item ids are compared here with case-sensitive equals, unlike the
                    // case-insensitive matching used elsewhere in this class.
                    if (goodsBOS.get(i).getId().equals(goodsBO.getId())) {
                        Logger.log("addShoppingCartaddShoppingCart=================true");
                        GoodsExtraBO jo = goodsBOS.get(i).getExtra();
                        GoodsExtraBO JOTemp = goodsBO.getExtra();

                        // The fresh copies carry only the spec id, attribute map and material map.
                        // The equality check below therefore ignores count, id and package data,
                        // apart from whatever a new GoodsExtraBO holds by default.
                        GoodsExtraBO jo1 = new GoodsExtraBO();
                        GoodsExtraBO JOTemp1 = new GoodsExtraBO();

                        jo1.setSpecId(jo.getSpecId());
                        JOTemp1.setSpecId(JOTemp.getSpecId());

                        jo1.setAttributeMap(jo.getAttributeMap());
                        JOTemp1.setAttributeMap(JOTemp.getAttributeMap());
                        jo1.setMaterialMap(jo.getMaterialMap());
                        JOTemp1.setMaterialMap(JOTemp.getMaterialMap());
                        //相对应的规格配料属性相同，以及从属于相同类型的商品
                        if (jo1.equals(JOTemp1)) {

                            // On a match, the new line's count is added to the existing line, and
                            // the new object itself is not stored.
                            goodsBOS.get(i).getExtra().setCount(goodsBOS.get(i).getExtra().getCount() + goodsBO.getExtra().getCount());
                            return;
                        }
                    }
                }
                // No line matched on both id and choices, so the goods become a new line at the
                // front.
                goodsBOS.add(0, goodsBO);
            }
        }
    }

    /**
     * 获取口袋费的总额
     */
    public static long getPackPrice(ArrayList<GoodsSettleBO> goodsBOS) {

        // Pack fee comes from the store's config map. With no config or no "pack_type" key, the
        // method returns 0 at the end.
        Map<String, String> settleDataExtra = ShopGoodRedeemStore.getInstance().getLocalStore().getConfigMap();
        if(!MapUtils.isEmpty(settleDataExtra) && settleDataExtra.containsKey("pack_type")){
            // pack_type "0" together with a pack_fee entry means one flat fee for the whole order.
            // Any other pack_type, or "0" without pack_fee, falls through to the per-item sum.
            if ("0".equalsIgnoreCase(settleDataExtra.get("pack_type")) &&
                    settleDataExtra.containsKey("pack_fee")) {
                String packFee = settleDataExtra.get("pack_fee");;
                if (TextUtils.isEmpty(packFee)) {
                    return 0;
                } else {
                    // The fee is parsed as an Integer and widened to long. Text that is not
                    // numeric throws NumberFormatException to the caller.
                    return Integer.valueOf(packFee);
                }
            } else {
                //人为计算获取的口袋费
                long num = 0;
                // Example for plain goods: a pack fee of 100 with count 3 adds 300. Package goods
                // instead add up the pack fees of their contents.
                for (GoodsSettleBO item : goodsBOS) {
                    GoodsDTO goodsDTO = item.getGoods();
                    GoodsExtraBO goodExtraBO = item.getExtra();
                        /*
                         * 判断是否是套餐商品
                         * true 设置口袋费
                         */
                    if (!item.isPackage()) {
                        //商品数量*商品口袋费=口袋费
                        num += goodsDTO.getItem().getPackFee() * goodExtraBO.getCount();
                    } else {
                        // Required contents are expanded in the same order as the package
                        // builders, so the i-th content item pairs with the i-th saved extra.
                        if (!CollectionUtils2.isEmpty(goodsDTO.getPackagProducts()) && !CollectionUtils2.isEmpty(goodExtraBO.getPackageMustList())) {
                            //套餐必选
                            List<GoodsDTO> packageMustGoods = new ArrayList<>();
                            for (GoodsDTO goods : goodsDTO.getPackagProducts()) {
                                if (CollectionUtils2.isEmpty(goods.getMaterialGroups())
                                        && CollectionUtils2.isEmpty(goods.getAttributes())) {
                                    packageMustGoods.add(goods);
                                } else {
                                    for (int i = 0; i < goods.getAddCount(); i++) {
                                        packageMustGoods.add(goods);
                                    }

                                }
                            }
                            for (int i = 0; i < packageMustGoods.size(); i++) {
                                // Each required item's fee is multiplied by its own extra count
                                // only. Neither this sum nor the optional one is multiplied by the
                                // package line's count.
                                num += packageMustGoods.get(i).getItem().getPackFee() * goodExtraBO.getPackageMustList().get(i).getCount();
                            }
                        }
                        //套餐可选
                        if (!CollectionUtils2.isEmpty(goodsDTO.getPackagOptionProducts()) && !MapUtils.isEmpty(goodExtraBO.getPackageOptionalMap())) {
                            for (GoodsDTO packageOption : goodsDTO.getPackagOptionProducts()) {

                                List<GoodsExtraBO> extraBOS = goodExtraBO.getPackageOptionalMap().get(packageOption.getGroupId());

                                if (!CollectionUtils2.isEmpty(extraBOS)) {
                                    for (GoodsExtraBO optionExtra : extraBOS) {
                                        //商品ID相同，规格ID相同
                                        for (GoodsDTO option : packageOption.getProducts()
                                        ) {
                                            // There is no break, so every product matching both id
                                            // and first spec id adds its fee; a product without
                                            // specs matches on its id alone.
                                            if (optionExtra.getId().equalsIgnoreCase(option.getItem().getId())
                                                    && (CollectionUtils2.isEmpty(option.getSpecs())
                                                    || optionExtra.getSpecId().equalsIgnoreCase(option.getSpecs().get(0).getId()))) {
                                                num += option.getItem().getPackFee() * optionExtra.getCount();
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                return num;
            }

        }
        // Reached only when the config map is empty or lacks "pack_type".
        return 0;

    }

    /**
     * 获取商品是否维护活动价格
     */
    public static boolean isHasSingleActivityPrice(GoodsDTO dto, GoodsExtraBO extra) {

        // Returns false when the goods, the item or the extra is missing.
        if (dto != null && dto.getItem() != null && extra != null) {

            if (dto.getItem().getActivityPrice() > 0) {
                //有活动价格
                return true;
            }
            if (dto.getItem().getActivityDiscount() > 0) {

                // An activity discount counts only when more than one unit is selected. Either way
                // this branch returns, so spec activity prices are not checked for discounted
                // goods.
                if (extra.getCount() > 1) {
                    //活动折扣，数量大于1
                    return true;
                } else {
                    //活动折扣，数量不大于1
                    return false;
                }
            }

            if (!CollectionUtils2.isEmpty(dto.getSpecs())) {
                //判断商品的规格是否有活动价格
                for (SpecDTO spec : dto.getSpecs()) {
                    // Only the spec matching the selected id, ignoring case, is checked for an
                    // activity price above zero.
                    if (spec.getId().equalsIgnoreCase(extra.getSpecId())) {
                        if (spec.getActivityPrice() > 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取商品列表是否有活动价格（总价需大于100）
     */
    public static boolean isHasGoodsActivity(ArrayList<GoodsSettleBO> goodsBOS) {
        // A null list throws at the loop. Every line is checked, and one line with activity is
        // enough to set the flag.
        boolean isHasActivity = false;

        //遍历了所有商品
        for (GoodsSettleBO data : goodsBOS) {
            boolean isHasOnlyActivity = GoodsHandleUtil.isHasSingleActivityPrice(data.getGoods(), data.getExtra());
            if (isHasOnlyActivity) {

                isHasActivity = true;
            }

        }
        // Activity only counts when the list total from getGoodsPrice is strictly above 100.
        // Example: a total of exactly 100 returns false even when a line has activity.
        if (GoodsHandleUtil.getGoodsPrice(goodsBOS) > 100) {
            return isHasActivity;
        }else{
            return false;
        }
    }


    /**
     * 获取套餐商品的详情描述
     */
    public static String getPackageGoodsDetailDec(GoodsDTO dto) {
        // Builds a "+"-joined summary: required items as name, optional first spec in brackets,
        // then count and unit. After those come the optional groups as group name, required
        // number, unit and "(可选)".
        StringBuilder dec = new StringBuilder();
        //套餐必选
        if (!CollectionUtils2.isEmpty(dto.getPackagProducts())) {
            for (GoodsDTO mustGoods : dto.getPackagProducts()) {
                dec.append(mustGoods.getItem().getName());
                if (!CollectionUtils2.isEmpty(mustGoods.getSpecs())) {
                    dec.append("(" + mustGoods.getSpecs().get(0).getName() + ")");
                }
                // The int count is joined with the unit string as text. Example: addCount 1 with
                // unit "cup" appends "1cup".
                dec.append(mustGoods.getAddCount() + mustGoods.getItem().getUnit());
                dec.append("+");
            }
        }
        //套餐可选
        if (!CollectionUtils2.isEmpty(dto.getPackagOptionProducts())) {
            for (GoodsDTO packageOption : dto.getPackagOptionProducts()) {
                if (!CollectionUtils2.isEmpty(packageOption.getProducts())) {
                    // The unit is taken from the group's first product. An empty group falls back
                    // to "份" in the else branch.
                    dec.append(packageOption.getGroupName() + packageOption.getMustOrderNum()
                            + packageOption.getProducts().get(0).getItem().getUnit() + "(可选)");
                    dec.append("+");
                } else {
                    dec.append(packageOption.getGroupName() + packageOption.getMustOrderNum() + "份(可选)");
                    dec.append("+");
                }
            }
        }
        if (TextUtils.isEmpty(dec)) {
            return "";
        } else {
            // Every part ends with "+", so only the last character is cut. Example:
            // "Burger(Large)1pc+Drinks1cup(可选)+" becomes "Burger(Large)1pc+Drinks1cup(可选)".
            return dec.substring(0, dec.length() - 1);
        }
    }

    /**
     * 获取套餐商品的价格(原价+可选)，不带加料价格
     */
    public static long getPackageGoodsNoMaterialPrice(GoodsDTO dto, GoodsExtraBO bo) {


        //加商品原价
        long price = (long) (0 + dto.getItem().getPrice() * bo.getCount());

        //套餐可选
        if (!CollectionUtils2.isEmpty(dto.getPackagOptionProducts()) && !MapUtils.isEmpty(bo.getPackageOptionalMap())) {
            // The base is item price × package count, ignoring any spec price. Each selected
            // optional item then adds its own price × its count × the package count. Materials are
            // left out.
            for (GoodsDTO packageOption : dto.getPackagOptionProducts()) {

                List<GoodsExtraBO> extraBOS = bo.getPackageOptionalMap().get(packageOption.getGroupId());

                if (!CollectionUtils2.isEmpty(extraBOS)) {
                    for (GoodsExtraBO optionExtra : extraBOS) {
                        //商品ID相同，规格ID相同

                        for (GoodsDTO option : packageOption.getProducts()
                                ) {

                            if (!CollectionUtils2.isEmpty(option.getSpecs())) {
                                if (optionExtra.getId().equalsIgnoreCase(option.getItem().getId())
                                        && optionExtra.getSpecId().equalsIgnoreCase(option.getSpecs().get(0).getId())) {
                                    // Example: base 2000 with package count 2 gives 4000. An
                                    // optional item priced 300 with count 1 then adds 300 × 1 × 2
                                    // = 600, for a total of 4600.
                                    price += option.getItem().getPrice() * optionExtra.getCount() * bo.getCount();
                                    break;
                                }
                            } else {
                                if (optionExtra.getId().equalsIgnoreCase(option.getItem().getId())) {
                                    price += option.getItem().getPrice() * optionExtra.getCount() * bo.getCount();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return price;
    }

    /**
     * 获取套餐商品的价格(规格或原价+可选+可选加料)
     */
    public static long getPackageGoodsPrice(GoodsDTO dto, GoodsExtraBO bo) {

        // Returns 0 when any input is missing. Unlike getPackageGoodsNoMaterialPrice, this one
        // uses a spec price above zero as the base unit price.
        if (dto == null || dto.getItem() == null || bo == null) {
            return 0;
        }
        //加规格
        long long_specPrice = getSpecPrice(dto, bo);
        long price = 0;

        if (long_specPrice > 0) {
            // Example: a spec price of 2500 with package count 2 gives a base of 5000. Each
            // matched optional item and its materials are then scaled by the package count.
            price = (long) (long_specPrice * bo.getCount());
        } else {
            //加商品原价
            price = (long) (dto.getItem().getPrice() * bo.getCount());
        }

        //套餐可选
        if (!CollectionUtils2.isEmpty(dto.getPackagOptionProducts()) && !MapUtils.isEmpty(bo.getPackageOptionalMap())) {
            for (GoodsDTO packageOption : dto.getPackagOptionProducts()) {

                List<GoodsExtraBO> extraBOS = bo.getPackageOptionalMap().get(packageOption.getGroupId());

                if (!CollectionUtils2.isEmpty(extraBOS)) {
                    for (GoodsExtraBO optionExtra : extraBOS) {
                        //商品ID相同，规格ID相同

                        for (GoodsDTO option : packageOption.getProducts()
                                ) {

                            if (!CollectionUtils2.isEmpty(option.getSpecs())) {
                                if (optionExtra.getId().equalsIgnoreCase(option.getItem().getId())
                                        && optionExtra.getSpecId().equalsIgnoreCase(option.getSpecs().get(0).getId())) {
                                    // Optional items and their materials scale with both their
                                    // own count and the package count.
                                    price = (long) (price + option.getItem().getPrice() * optionExtra.getCount() * bo.getCount()
                                            + getMaterialPrice(option, optionExtra) * bo.getCount());

                                    break;
                                }
                            } else {
                                if (optionExtra.getId().equalsIgnoreCase(option.getItem().getId())) {
                                    price = (long) (price + option.getItem().getPrice() * optionExtra.getCount() * bo.getCount()
                                            + getMaterialPrice(option, optionExtra) * bo.getCount());

                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return price;
    }

    /**
     * 获取商品支付的价格
     */
    public static long getPayPackageGoodsPrice(GoodsDTO dto, GoodsExtraBO extra) {
        // Unit pay price of a package: spec price or item price, plus one unit of each matched
        // optional product. It ignores the package count, option counts and materials. It returns
        // 0 when any input is missing.
        if (dto == null || dto.getItem() == null || extra == null) {
            return 0;
        }
        //加规格
        long long_specPrice = getSpecPrice(dto, extra);
        if (long_specPrice <= 0) {
            // A spec price of zero or below means no spec price applies, so the item's own price
            // is used.
            long_specPrice = dto.getItem().getPrice();
        }

        //套餐可选
        if (!CollectionUtils2.isEmpty(dto.getPackagOptionProducts()) && !MapUtils.isEmpty(extra.getPackageOptionalMap())) {
            for (GoodsDTO packageOption : dto.getPackagOptionProducts()) {

                List<GoodsExtraBO> extraBOS = extra.getPackageOptionalMap().get(packageOption.getGroupId());

                if (!CollectionUtils2.isEmpty(extraBOS)) {
                    for (GoodsExtraBO optionExtra : extraBOS) {
                        //商品ID相同，规格ID相同

                        for (GoodsDTO option : packageOption.getProducts()
                                ) {
                            if (!CollectionUtils2.isEmpty(option.getSpecs())) {
                                if (optionExtra.getId().equalsIgnoreCase(option.getItem().getId())
                                        && optionExtra.getSpecId().equalsIgnoreCase(option.getSpecs().get(0).getId())) {
                                    // Example: a base of 2000 with optional products at 300 and
                                    // 500 selected gives 2800, whatever counts were chosen.
                                    long_specPrice += option.getItem().getPrice();

                                    break;
                                }
                            } else {
                                if (optionExtra.getId().equalsIgnoreCase(option.getItem().getId())) {
                                    long_specPrice += option.getItem().getPrice();

                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return long_specPrice;

    }

    /**
     * 判断套餐商品是否售罄
     */
    public static boolean packageGoodsIsSoldOut(GoodsDTO dto) {

        //判断商品库存
        if (dto.getItem().getSku() != null && (dto.getItem().getSku() <= 0)) {
            //有库存限制，并且库存不大于0
            return true;
        }
        //判断套餐必选商品
        boolean isLose = false;
        // A required item is short when its stock is set and either at or below 0, or below the
        // amount the package needs. A null sku means unlimited stock and never blocks.
        if (!CollectionUtils2.isEmpty(dto.getPackagProducts()) ) {
            for (GoodsDTO packageMust : dto.getPackagProducts()) {
                //判断库存是否充足
                if (packageMust.getItem().getSku() != null) {

                    if (packageMust.getItem().getSku() > 0) {
                        // Example: sku 2 with addCount 3 is short, so the whole package reports
                        // sold out.
                        if (packageMust.getItem().getSku() < packageMust.getAddCount()) {
                            isLose = true;
                        }
                    } else {
                        isLose = true;
                    }

                }
                if (isLose) {
                    return true;
                }
            }
        }
        //判断套餐可选商品
        if (!CollectionUtils2.isEmpty(dto.getPackagOptionProducts())) {
            for (GoodsDTO optiongoodsDTO : dto.getPackagOptionProducts()) {
                // Each optional group starts as short and is cleared only if its stock can fill
                // the required number. Any group left short returns true at once. The required
                // number is parsed from text, so non-numeric text throws.
                isLose = true;
                GoodsDTO outGoodsDTO = optiongoodsDTO;
                //必选数量
                int mustNum = Integer.valueOf(outGoodsDTO.getMustOrderNum());

                //判断允许重复
                if ("true".equalsIgnoreCase(dto.getSupportDuplicate())) {
                    // With duplicates allowed, one product can fill several slots. Any unlimited
                    // product clears the group, and otherwise the group's stocks are added up.
                    boolean isUnlimited = false;
                    long sum = 0;
                    for (GoodsDTO innerGoods : optiongoodsDTO.getProducts()) {
                        if (innerGoods.getItem().getSku() != null) {
                            sum += innerGoods.getItem().getSku();
                        } else {
                            isUnlimited = true;
                            break;
                        }
                    }
                    //有不限库存的商品则不算售罄，否则判断是否库存不足
                    if (isUnlimited == false) {
                        //如果允许重复，库存可以累加
                        if (sum >= mustNum) {
                            // Example: stocks 1 and 1 with a required number of 2 add up to 2,
                            // which is enough, so the group is not short.
                            isLose = false;
                        }
                    } else {
                        isLose = false;
                    }
                } else {

                    // Without duplicates each product can fill at most one slot, so this counts
                    // products that are unlimited or hold at least one in stock. Example:
                    // mustNum 2 with stocks 0, 3 and unlimited counts 2, which is enough.
                    int sum = 0;
                    for (int j = 0; j < optiongoodsDTO.getProducts().size(); j++) {
                        //不限库存
                        if (optiongoodsDTO.getProducts().get(j).getItem().getSku() == null) {
                            sum++;
                            continue;
                        } else {
                            //有库存
                            if (optiongoodsDTO.getProducts().get(j).getItem().getSku() < 1) {

                            } else {
                                sum++;
                            }
                        }
                    }
                    //判断是否售罄
                    if (sum < mustNum) {

                    } else {
                        isLose = false;
                    }
                }
                if (isLose) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取套餐选商提示语
     */
    public static String showToastSelectPackageOption(GoodsDTO goodsDTO, GoodsExtraBO goodExtraBO) {
        //判断有必选没选提示
        String toastString = "";

        // Returns an empty string when the package has no optional groups or every group has
        // enough selected. Otherwise it lists the groups that still need choices.
        if (!CollectionUtils2.isEmpty(goodsDTO.getPackagOptionProducts())) {
            Map<String, List<GoodsExtraBO>> extraBosMap = goodExtraBO.getPackageOptionalMap();
            if (MapUtils.isEmpty(extraBosMap)) {
                //都没有选择过，提示
                for (GoodsDTO optionDTO : goodsDTO.getPackagOptionProducts()) {
                    toastString = toastString + optionDTO.getGroupName() + "、";
                }
                // Nothing has been chosen yet, so every group name is listed. Example: groups
                // Drink and Side give "请先选择Drink、Side商品".
                toastString = "请先选择" + toastString.substring(0, toastString.length() - 1) + "商品";
            } else {
                boolean isShowToast = false;
                //选过，有没选组
                for (GoodsDTO optionDTO : goodsDTO.getPackagOptionProducts()) {

                    String groupName = optionDTO.getGroupName();
                    String mustNum = optionDTO.getMustOrderNum();
                    //获取该组中选择的商品
                    List<GoodsExtraBO> goodsExtraS = extraBosMap.get(optionDTO.getGroupId());

                    //判断必选是否选择
                    boolean isSelect = false;
                    if (!CollectionUtils2.isEmpty(goodsExtraS)) {

                        int sum = 0;
                        for (GoodsExtraBO groupExtra : goodsExtraS) {
                            sum += groupExtra.getCount();
                        }
                        // The counts of the selections are added up and compared to the group's
                        // required number. Example: a required number of 2 with one selection of
                        // count 1 leaves the group listed.
                        if (sum < Integer.valueOf(mustNum)) {
                            isSelect = false;
                        } else {

                            isSelect = true;
                        }
                    }

                    if (!isSelect) {
                        isShowToast = true;
                        //有没选提示的
                        toastString = toastString + groupName + "、";
                    }

                }
                if (isShowToast) {
                    // The trailing "、" is cut only when at least one group was added, so the
                    // substring call always has a non-empty string.
                    toastString = "请先选择" + toastString.substring(0, toastString.length() - 1) + "商品";
                }
            }
        }
        return toastString;
    }

    /**
     * 判断是否是套餐商品
     */
    public static boolean isPackage(GoodsDTO dto) {
        if (dto != null) {
            if (dto.getItem() != null) {
                // Null-safe check: only an item type of exactly "PACKAGE", matched
                // case-sensitively, marks a package.
                if ("PACKAGE".equals(dto.getItem().getItemType())) {
                    return true;
                }
            }
        }

        return false;
    }


}
