/*
 * Converts cart goods into a redeem request for the cashier discount strategy, and stores redeem
 * responses. Both conversion overloads walk the goods in list order and build one request item per
 * entry, whose unit price a chosen or default spec can override. The total is then set from
 * GoodsHandleUtil.getGoodsPrice, and the three-argument overload can add a packaging fee to it.
 * Responses are only handed to the shared ShopGoodRedeemStore singleton.
 */
package com.brisatix.smart.order.util;

import android.text.TextUtils;

import com.brisatix.smart.order.model.bo.goods.GoodsBO;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.goods.SpecDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemRequestDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemRequestGoodsDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemRequestSpecDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;

import java.util.ArrayList;
import java.util.List;

import store.ShopGoodRedeemStore;

import collections.CollectionUtils2;

public class RedeemUtil {



    /**
     * Builds one item per entry. When the list counts as empty, the items list stays empty, but a
     * request with a total and a strategy is still returned. The loop reads each GoodsSettleBO
     * only through its GoodsBO type.
     */
    public static RedeemRequestDTO  goodsSettle2RedeemRequest(List<com.brisatix.smart.order.model.bo.goods.GoodsSettleBO> cashierPosBOS){
        List<RedeemRequestGoodsDTO> items= new ArrayList<>();
       if( !CollectionUtils2.isEmpty(cashierPosBOS)){
           int i = 0;
           for (GoodsBO goodsBO : cashierPosBOS) {
               GoodsDTO goodsDTO = goodsBO.getGoods();
               GoodsExtraBO goodsExtra = goodsBO.getExtra();
               RedeemRequestSpecDTO specInfo = new RedeemRequestSpecDTO();
               RedeemRequestGoodsDTO item = new RedeemRequestGoodsDTO();
               item.setItemId(goodsDTO.getItem().getId());
               item.setEffectiveAmountPer( goodsDTO.getItem().getPrice());
               // The reflect key joins the item id with the entry's list index, so the same item
               // listed twice stays distinct: item "A" at positions 0 and 2 gives "A-0" and "A-2".
               item.setReflect(goodsDTO.getItem().getId() + "-" + i);
               item.setCount(goodsExtra.getCount());
                //存在商品规格
                if (!CollectionUtils2.isEmpty(goodsDTO.getSpecs())) {
                   // 判断是否选择
                    if (!TextUtils.isEmpty(goodsExtra.getSpecId())) {
                        // A selected spec overrides the item price only when its id matches and
                        // its price is above zero. Item price 500 with a matching spec at 600
                        // gives 600, while a matching spec at 0 keeps 500.
                        for (SpecDTO specDTO1 : goodsDTO.getSpecs()) {
                            //规格通过id进行判断  如果有规格，规格中价格大于0，则使用规格价格
                            if (specDTO1.getId().equals(goodsExtra.getSpecId()) && specDTO1.getPrice() > 0) {
                                item.setEffectiveAmountPer(specDTO1.getPrice());
                                break;
                            }
                        }
                        // The selected spec id is sent even when no spec in the list matched it.
                        specInfo.setId(goodsExtra.getSpecId());
                    } else {
                        // With specs present but none selected, the first spec serves as the
                        // default for the id, and for the price when that price is above zero.
                        if (goodsDTO.getSpecs().get(0).getPrice() > 0) {
                            item.setEffectiveAmountPer(goodsDTO.getSpecs().get(0).getPrice());
                        }
                        specInfo.setId(goodsDTO.getSpecs().get(0).getId());
                    }
                    item.setSpecInfo(specInfo);
                }

               items.add(item);
               i++;
           }

       }

        RedeemRequestDTO redeemRequestDTO = new RedeemRequestDTO();
       // The total comes from GoodsHandleUtil over the whole list, not from the item prices built
       // above.
       redeemRequestDTO.setTotalAmount(GoodsHandleUtil.getGoodsPrice(cashierPosBOS));
       redeemRequestDTO.setDiscountStrategy("cashier_order");
       redeemRequestDTO.setItems(items);


        return redeemRequestDTO;
    }


    public static void saveShopGoodRedeemData(RedeemResponseDTO redeemResponseDTO){
        ShopGoodRedeemStore.getInstance().save(redeemResponseDTO);
    }


    /**
     * Builds items the same way as the one-argument overload; the extra arguments only change the
     * total.
     */
    public static RedeemRequestDTO goodsSettle2RedeemRequest(List<GoodsSettleBO> goods, long packageFee, boolean isPackage) {
        List<RedeemRequestGoodsDTO> items = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(goods)) {
            int i = 0;
            for (GoodsSettleBO goodsBO : goods) {
                GoodsDTO goodsDTO = goodsBO.getGoods();
                GoodsExtraBO goodsExtra = goodsBO.getExtra();
                RedeemRequestSpecDTO specInfo = new RedeemRequestSpecDTO();
                RedeemRequestGoodsDTO item = new RedeemRequestGoodsDTO();
                item.setItemId(goodsDTO.getItem().getId());
                item.setEffectiveAmountPer( goodsDTO.getItem().getPrice());
                item.setReflect(goodsDTO.getItem().getId() + "-" + i);
                item.setCount(goodsExtra.getCount());
                //存在商品规格
                if (!CollectionUtils2.isEmpty(goodsDTO.getSpecs())) {
                    // 判断是否选择
                    if (!TextUtils.isEmpty(goodsExtra.getSpecId())) {
                        for (SpecDTO specDTO1 : goodsDTO.getSpecs()) {
                            //规格通过id进行判断  如果有规格，规格中价格大于0，则使用规格价格
                            if (specDTO1.getId().equals(goodsExtra.getSpecId()) && specDTO1.getPrice() > 0) {
                                item.setEffectiveAmountPer(specDTO1.getPrice());
                                break;
                            }
                        }
                        specInfo.setId(goodsExtra.getSpecId());
                    } else {
                        if (goodsDTO.getSpecs().get(0).getPrice() > 0) {
                            item.setEffectiveAmountPer(goodsDTO.getSpecs().get(0).getPrice());
                        }
                        specInfo.setId(goodsDTO.getSpecs().get(0).getId());
                    }
                    item.setSpecInfo(specInfo);
                }
                items.add(item);
                i++;
            }
        }

        RedeemRequestDTO redeemRequestDTO = new RedeemRequestDTO();
        // The packaging fee is added only when isPackage is true, so goods at 1200 plus a fee of
        // 100 give 1300. Otherwise packageFee is ignored.
        if (isPackage) {
            redeemRequestDTO.setTotalAmount(GoodsHandleUtil.getGoodsPrice(goods) + packageFee);
        } else {
            redeemRequestDTO.setTotalAmount(GoodsHandleUtil.getGoodsPrice(goods));
        }
        redeemRequestDTO.setDiscountStrategy("cashier_order");
        redeemRequestDTO.setItems(items);
        return redeemRequestDTO;
    }
}
