/*
 * Converts the cart's settle entries into two payment payloads: a create-order request and a
 * scan-to-pay request. newPayRequestDTO walks the cart in order and builds one goods entry per
 * item. Package items become a parent entry whose child entries are built by the same per-item
 * builder. It then adds the take-out number, the packing fee and the discount fields, all read
 * from the ShopGoodRedeemStore singleton. newPayScanDTO needs the PayResultDTO returned after the
 * order is created. It emits one summary goods line carrying the redeemed card and activity ids,
 * followed by one line per cart entry.
 */
package com.brisatix.smart.order.util;

import android.text.TextUtils;

import com.brisatix.smart.order.SmartInitializer;
import com.brisatix.smart.order.config.SmartConfig;
import com.brisatix.smart.order.model.bo.CashPayBO;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.AttributeDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.goods.MaterialDTO;
import com.brisatix.smart.order.model.dto.goods.SpecDTO;
import com.brisatix.smart.order.model.dto.pay.PayRequestDTO;
import com.brisatix.smart.order.model.dto.pay.PayRequestGoodsDTO;
import com.brisatix.smart.order.model.dto.pay.PayRequestMaterialDTO;
import com.brisatix.smart.order.model.dto.pay.PayRequestRecipeDTO;
import com.brisatix.smart.order.model.dto.pay.PayResultDTO;
import com.brisatix.smart.order.model.dto.pay.PayScanDTO;
import com.brisatix.smart.order.model.dto.pay.PayScanGoodsDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDetailDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import store.ShopGoodRedeemStore;

import collections.CollectionUtils2;

public class PaymentUtil {

    /**
     * Builds one plain goods entry. The package builder also uses it for each package child,
     * passing that child's group name and id. Empty group strings leave those fields unset.
     */
    private static PayRequestGoodsDTO generatePayRequestGoodsDTO(GoodsSettleBO goodsSettleBO, String packageGroupName, String packageGroupId, int index) {
        GoodsDTO goodsDTO = goodsSettleBO.getGoods();
        GoodsExtraBO extraBO = goodsSettleBO.getExtra();
        PayRequestGoodsDTO payRequestGoodsDTO = new PayRequestGoodsDTO();
        // The local id joins the item id with the cart position, so item X at position 2 gives
        // "X-2". Package children reuse their parent's index, so they share the parent's suffix.
        payRequestGoodsDTO.setLocalGoodsId(goodsDTO.getItem().getId() + "-" + index);
        payRequestGoodsDTO.setSpuId(goodsDTO.getItem().getId());
        payRequestGoodsDTO.setSpuTitle(goodsDTO.getItem().getName());
        payRequestGoodsDTO.setSaleCount((long) extraBO.getCount());
        payRequestGoodsDTO.setOriginSalePrice(GoodsHandleUtil.getPayGoodsPrice(goodsDTO, extraBO));
        payRequestGoodsDTO.setSaleUnit(goodsDTO.getItem().getUnit());
        payRequestGoodsDTO.setSort(goodsDTO.getItem().getDisplayOrder());
        payRequestGoodsDTO.setMainImageUrl(goodsDTO.getItem().getPhotoUrl());
        // Unit type 1 marks goods sold by weight; every other value is sent as NUMBER.
        payRequestGoodsDTO.setUnitType(goodsDTO.getItem().getUnitType() == 1 ? "WEIGHT" : "NUMBER");
        payRequestGoodsDTO.setSpuType(GoodsHandleUtil.isPackage(goodsDTO) ? "PACKAGE" : "PRODUCT");
        // SINGLE is sent when specs are null, empty or have exactly one entry; only two or more
        // specs give MULTI.
        payRequestGoodsDTO.setSkuType(!(goodsDTO.getSpecs() != null && goodsDTO.getSpecs().size() > 1) ? "SINGLE" : "MULTI");
        payRequestGoodsDTO.setCategoryId(goodsDTO.getItem().getCategoryId());
        payRequestGoodsDTO.setCategorySort(goodsDTO.getItem().getCategorySort());

        if (!TextUtils.isEmpty(packageGroupId)) {
            payRequestGoodsDTO.setPackageGroupId(packageGroupId);
        }
        if (!TextUtils.isEmpty(packageGroupName)) {
            payRequestGoodsDTO.setPackageGroupName(packageGroupName);
        }

        // The chosen spec is matched case-insensitively. If no spec id matches, skuId and skuTitle
        // stay unset rather than falling back to the first spec.
        if (!CollectionUtils2.isEmpty(goodsDTO.getSpecs()) && !TextUtils.isEmpty(extraBO.getSpecId())) {
            for (SpecDTO specDTO : goodsDTO.getSpecs()) {
                if (specDTO.getId().equalsIgnoreCase(extraBO.getSpecId())) {
                    payRequestGoodsDTO.setSkuId(specDTO.getId());
                    payRequestGoodsDTO.setSkuTitle(specDTO.getName());
                    break;
                }
            }
        }

        // Recipes are always set, as an empty list when the goods have no selected attributes. The
        // chosen option is sent as the recipe name.
        List<PayRequestRecipeDTO> requestRecipeDTOList = new ArrayList<>();
        List<AttributeDTO> attributeDTOList = GoodsHandleUtil.getGoodsAttributes(goodsSettleBO.getGoods(), goodsSettleBO.getExtra());
        if (!CollectionUtils2.isEmpty(attributeDTOList)) {
            for (AttributeDTO attributeDTO : attributeDTOList) {
                PayRequestRecipeDTO requestRecipeDTO = new PayRequestRecipeDTO();
                requestRecipeDTO.setTitle(attributeDTO.getTitle());
                requestRecipeDTO.setId(attributeDTO.getId());
                requestRecipeDTO.setName(attributeDTO.getSelectOption());
                requestRecipeDTOList.add(requestRecipeDTO);
            }
        }
        payRequestGoodsDTO.setRecipes(requestRecipeDTOList);

        List<PayRequestMaterialDTO> requestMaterialDTOList = new ArrayList<>();
        List<MaterialDTO> materialDTOList = GoodsHandleUtil.getGoodsMaterials(goodsSettleBO.getGoods(), goodsSettleBO.getExtra());
        if (!CollectionUtils2.isEmpty(materialDTOList)) {
            for (MaterialDTO materialDTO : materialDTOList) {
                PayRequestMaterialDTO requestMaterialDTO = new PayRequestMaterialDTO();
                requestMaterialDTO.setId(materialDTO.getId());
                requestMaterialDTO.setName(materialDTO.getName());
                requestMaterialDTO.setPrice(materialDTO.getPrice());
                // For weighed goods the material's seq is sent as-is. Otherwise it is divided by
                // the item count and cast to long, which drops any fraction, so a seq of 6 with
                // count 3 sends 2.
                if (goodsDTO.getItem().getUnitType() == 1) {
                    requestMaterialDTO.setNumber(materialDTO.getSeq());
                } else {
                    requestMaterialDTO.setNumber((long) (materialDTO.getSeq() / goodsSettleBO.getExtra().getCount()));
                }
                requestMaterialDTOList.add(requestMaterialDTO);
            }
        }
        payRequestGoodsDTO.setMaterials(requestMaterialDTOList);

        return payRequestGoodsDTO;
    }

    /**
     * Builds a package parent entry. Its price comes from the package-specific price helper, and
     * its contents go into packageGoods instead of recipes or materials.
     */
    private static PayRequestGoodsDTO generatePayRequestPackageGoodsDTO(GoodsSettleBO goodsSettleBO, int index) {
        GoodsDTO goodsDTO = goodsSettleBO.getGoods();
        GoodsExtraBO extraBO = goodsSettleBO.getExtra();
        PayRequestGoodsDTO payRequestGoodsDTO = new PayRequestGoodsDTO();
        payRequestGoodsDTO.setLocalGoodsId(goodsDTO.getItem().getId() + "-" + index);
        payRequestGoodsDTO.setSpuId(goodsDTO.getItem().getId());
        payRequestGoodsDTO.setSpuTitle(goodsDTO.getItem().getName());
        payRequestGoodsDTO.setSaleCount((long) extraBO.getCount());
        payRequestGoodsDTO.setOriginSalePrice(GoodsHandleUtil.getPayPackageGoodsPrice(goodsSettleBO.getGoods(), goodsSettleBO.getExtra()));
        payRequestGoodsDTO.setSaleUnit(goodsDTO.getItem().getUnit());
        payRequestGoodsDTO.setSort(goodsDTO.getItem().getDisplayOrder());
        payRequestGoodsDTO.setMainImageUrl(goodsDTO.getItem().getPhotoUrl());
        payRequestGoodsDTO.setUnitType(goodsDTO.getItem().getUnitType() == 1 ? "WEIGHT" : "NUMBER");
        payRequestGoodsDTO.setSpuType(GoodsHandleUtil.isPackage(goodsDTO) ? "PACKAGE" : "PRODUCT");
        payRequestGoodsDTO.setSkuType(!(goodsDTO.getSpecs() != null && goodsDTO.getSpecs().size() > 1) ? "SINGLE" : "MULTI");
        payRequestGoodsDTO.setCategoryId(goodsDTO.getItem().getCategoryId());
        payRequestGoodsDTO.setCategorySort(goodsDTO.getItem().getCategorySort());
        List<PayRequestGoodsDTO> payRequestGoodsDTOList = new ArrayList<>();
        // Children are built only when the package has required or optional products. Otherwise
        // packageGoods is an empty list.
        if (!CollectionUtils2.isEmpty(goodsDTO.getPackagProducts()) || !CollectionUtils2.isEmpty(goodsDTO.getPackagOptionProducts())) {
            List<GoodsSettleBO> goodsSettleBOList = GoodsHandleUtil.generatePackageMustAndOptionGooodsSettleData(goodsDTO, extraBO);
            for (GoodsSettleBO bo : goodsSettleBOList) {
                // Null group names and ids become "", which the child builder treats as absent.
                String groupName = TextUtils.isEmpty(bo.getExtra().getPackageGroupName()) ? "" : bo.getExtra().getPackageGroupName();
                String groupId = TextUtils.isEmpty(bo.getExtra().getPackageGroupId()) ? "" : bo.getExtra().getPackageGroupId();
                PayRequestGoodsDTO requestGoodsDTO = generatePayRequestGoodsDTO(bo, groupName, groupId, index);
                payRequestGoodsDTOList.add(requestGoodsDTO);
            }
        }
        payRequestGoodsDTO.setPackageGoods(payRequestGoodsDTOList);
        // The parent always carries empty recipe and material lists; any such choices live on the
        // children.
        payRequestGoodsDTO.setRecipes(new ArrayList<>());
        payRequestGoodsDTO.setMaterials(new ArrayList<>());
        return payRequestGoodsDTO;
    }

    /**
     * Builds one scan line per cart entry, in cart order. Null or empty input gives an empty list.
     */
    private static List<PayScanGoodsDTO> generatePayScanGoodsData(List<GoodsSettleBO> goodsSettleBOList) {
        List<PayScanGoodsDTO> payScanGoodsDTOList = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(goodsSettleBOList)) {
            for (GoodsSettleBO goodsSettleBO : goodsSettleBOList) {
                GoodsDTO goodsDTO = goodsSettleBO.getGoods();
                GoodsExtraBO extraBO = goodsSettleBO.getExtra();
                PayScanGoodsDTO payScanGoodsDTO = new PayScanGoodsDTO();
                // The goods id is the chosen spec id when set, else the first spec's id, else the
                // item id for goods without specs.
                if (!CollectionUtils2.isEmpty(goodsDTO.getSpecs())) {
                    if (!TextUtils.isEmpty(extraBO.getSpecId())) {
                        payScanGoodsDTO.setGoodsId(extraBO.getSpecId());
                    } else {
                        payScanGoodsDTO.setGoodsId(goodsDTO.getSpecs().get(0).getId());
                    }
                } else {
                    payScanGoodsDTO.setGoodsId(goodsDTO.getItem().getId());
                }

                // The name follows the same choice as the id. If a spec id is set but matches no
                // spec, the name is left unset.
                if (!CollectionUtils2.isEmpty(goodsDTO.getSpecs())) {
                    if (!TextUtils.isEmpty(extraBO.getSpecId())) {
                        for (SpecDTO specDTO : goodsDTO.getSpecs()) {
                            if (specDTO.getId().equalsIgnoreCase(extraBO.getSpecId())) {
                                payScanGoodsDTO.setGoodsName(specDTO.getName());
                                break;
                            }
                        }
                    } else {
                        payScanGoodsDTO.setGoodsName(goodsDTO.getSpecs().get(0).getName());
                    }
                } else {
                    payScanGoodsDTO.setGoodsName(goodsDTO.getItem().getName());
                }

                payScanGoodsDTO.setPromotionType(2L);
                // Weighed goods are sent as one unit whose price is unit price times weight,
                // truncated to long; a price of 1000 at weight 0.35 gives 350. Counted goods send
                // the count as quantity and take the price from the material-aware helper.
                if (goodsDTO.getItem().getUnitType() == 1) {
                    payScanGoodsDTO.setQuantity(1L);
                    payScanGoodsDTO.setPrice((long) (goodsDTO.getItem().getPrice() * extraBO.getCount()));
                } else {
                    payScanGoodsDTO.setQuantity((long) extraBO.getCount());
                    payScanGoodsDTO.setPrice(GoodsHandleUtil.getGoodsNoWeightMaterialPrice(goodsSettleBO));
                }
                payScanGoodsDTOList.add(payScanGoodsDTO);
            }
        }
        return payScanGoodsDTOList;
    }

    /**
     * 转换新建的创建订单请求
     *
     * @param goodsSettleBOList 商品列表
     * @param cashPayBO         请求的基本信息
     */
    public static PayRequestDTO newPayRequestDTO(List<GoodsSettleBO> goodsSettleBOList, CashPayBO cashPayBO) {
        // Returns null for a null or empty cart, so callers must check before sending.
        if (CollectionUtils2.isEmpty(goodsSettleBOList)) return null;
        List<PayRequestGoodsDTO> payRequestGoodsDTOList = new ArrayList<>();
        // The index counts top-level cart entries only and feeds each entry's local goods id.
        int index = 0;
        for (GoodsSettleBO goodsSettleBO : goodsSettleBOList) {
            if (goodsSettleBO.isPackage()) {
                payRequestGoodsDTOList.add(generatePayRequestPackageGoodsDTO(goodsSettleBO, index));
            } else {
                payRequestGoodsDTOList.add(generatePayRequestGoodsDTO(goodsSettleBO, "", "", index));
            }
            index++;
        }

        PayRequestDTO payRequestDTO = new PayRequestDTO();
        payRequestDTO.setOrderSource("APP");
        payRequestDTO.setDineWay("HALL");

        // The take-out number is sent only when the store config has manual_input_takeout_no set
        // to something other than "0". A missing config map or a missing key counts as "0", while
        // "1" turns it on.
        boolean isShowTakeout = false;

        Map<String, String> custom_config = ShopGoodRedeemStore.getInstance().getLocalStore().getConfigMap();

        // 未配置时按 "0" 处理, 即不手动输入取餐号
        if (!"0".equalsIgnoreCase(custom_config != null && custom_config.containsKey("manual_input_takeout_no") ? custom_config.get("manual_input_takeout_no") : "0")) {
            isShowTakeout = true;
        }

        if (isShowTakeout) {
            payRequestDTO.setTakeoutNo(cashPayBO.getTakeNo());
        }
        payRequestDTO.setRemark(cashPayBO.getRemark());

        // The packing fee is sent only in take-away mode; otherwise it is forced to 0.
        if (ShopGoodRedeemStore.getInstance().isTakeAway()) {
            payRequestDTO.setPackAmount(cashPayBO.getPackAmount());
        } else {
            payRequestDTO.setPackAmount(0L);
        }

        RedeemResponseDTO redeemResponseDTO = ShopGoodRedeemStore.getInstance().getRedeemResponse();
        // Discount fields are filled only when a redeem response exists with a non-empty digest.
        // The total then adds the discount back onto the paid amount, so a payment of 1800 with a
        // 200 discount gives a total of 2000 while payAmount stays 1800.
        if (redeemResponseDTO != null && !TextUtils.isEmpty(redeemResponseDTO.getRedeemDigest())) {
            payRequestDTO.setDiscountDigestAmount(redeemResponseDTO.getTotalDiscount());
            payRequestDTO.setDiscountDigest(redeemResponseDTO.getRedeemDigest());
            payRequestDTO.setTotalAmount(cashPayBO.getAmount() + redeemResponseDTO.getTotalDiscount());
        } else {
            payRequestDTO.setTotalAmount(cashPayBO.getAmount());
        }
        payRequestDTO.setGoods(payRequestGoodsDTOList);
        payRequestDTO.setPayAmount(cashPayBO.getAmount());
        return payRequestDTO;
    }

    /**
     * Returns null when the cart is null or empty or when no pay result is given. Amounts are sent
     * as decimal strings.
     */
    public static PayScanDTO newPayScanDTO(long showAmount, long totalAmount, List<GoodsSettleBO> goodsSettleBOList, PayResultDTO payResultDTO, String remark) {
        if (CollectionUtils2.isEmpty(goodsSettleBOList)) {
            return null;
        }
        if (payResultDTO == null) {
            return null;
        }

        PayScanDTO payScanDTO = new PayScanDTO();
        payScanDTO.setShowAmount(String.valueOf(showAmount));
        payScanDTO.setTotalAmount(String.valueOf(totalAmount));
        payScanDTO.setStoreSn(SmartInitializer.getSmartInfo().getStore_sn());
        payScanDTO.setRemark(remark);
        // The customer-pay link embeds the store id and the order sn from the pay result's main
        // order. That main order is dereferenced without a null check.
        payScanDTO.setUrl(SmartConfig.PAY_BASE_URL + "/t/?page=customerPay&storeId=" + SmartInitializer.getSmartInfo().getStore_id() + "&sn=" + payResultDTO.getOrderMain().getSn());

        // The client sn and the notify URL come from the pre-created order when one exists.
        // Without it, the client sn stays unset and a fixed notify URL is used.
        if (payResultDTO.getPreCreateOrderDTO() != null) {
            payScanDTO.setClientSn(payResultDTO.getPreCreateOrderDTO().getClientSn());
        }

        if (payResultDTO.getPreCreateOrderDTO() != null) {
            payScanDTO.setNotifyUrl(payResultDTO.getPreCreateOrderDTO().getNotifyUrl());
        } else {
            payScanDTO.setNotifyUrl("http://gateway.example/cashier/order/notify");
        }

        payScanDTO.setWorkflowId("com.smart.order.settle.activity");
        payScanDTO.setNotificationName("com.smart.notification.pay.result");
        payScanDTO.setExtra(new HashMap<>());

        // Both listed pay types are always offered.
        List<String> payTypeList = new ArrayList<>();
        payTypeList.add("alipay");
        payTypeList.add("weipay");
        payScanDTO.setPayTypes(payTypeList);
        payScanDTO.setNeedShortLink(false);

        List<PayScanGoodsDTO> goodsDTOList = new ArrayList<>();

        // The first goods line is a summary entry with an empty id. It exists to carry the
        // promotion mapping, and the real goods lines are appended after it.
        PayScanGoodsDTO payScanGoodsDTO = new PayScanGoodsDTO();
        payScanGoodsDTO.setGoodsId("");
        payScanGoodsDTO.setGoodsName("cashier_order");
        payScanGoodsDTO.setPromotionType(2L);

        RedeemResponseDTO redeemResponseDTO = ShopGoodRedeemStore.getInstance().getRedeemResponse();
        Map<String, List<String>> promotionReflect = new HashMap<>();
        List<String> cardList = new ArrayList<>();
        List<String> activityList = new ArrayList<>();

        // A redeem detail with a card detail contributes its card id; any other detail contributes
        // its activity id.
        if (redeemResponseDTO != null && !CollectionUtils2.isEmpty(redeemResponseDTO.getRedeemDetails())) {
            for (RedeemResponseDetailDTO redeemResponseDetailDTO : redeemResponseDTO.getRedeemDetails()) {
                if (redeemResponseDetailDTO.getCardDetail() != null) {
                    cardList.add(redeemResponseDetailDTO.getCardDetail().getCardId());
                } else {
                    activityList.add(redeemResponseDetailDTO.getActivityId());
                }
            }
        }

        // Both keys are always present, with empty lists when nothing was redeemed.
        promotionReflect.put("specific_card_list", cardList);
        promotionReflect.put("specific_activity_list", activityList);
        payScanGoodsDTO.setPromotionReflect(promotionReflect);
        goodsDTOList.add(payScanGoodsDTO);

        goodsDTOList.addAll(generatePayScanGoodsData(goodsSettleBOList));
        payScanDTO.setGoodsDetails(goodsDTOList);
        return payScanDTO;
    }
}
