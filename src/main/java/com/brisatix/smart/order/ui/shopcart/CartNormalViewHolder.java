/*
 * Binds one plain cart item into a RecyclerView row and turns the row's add and reduce buttons
 * into count changes sent to CartProvider. setData fills in the name and count, wires the buttons,
 * sets the stock label and colours from the item's sku, and shows the spec line. Last, it computes
 * the unit price, the struck-through original price and the discount text through GoodsHandleUtil.
 * Every branch sets visibility and colour explicitly because the holder is reused for other rows.
 */
package com.brisatix.smart.order.ui.shopcart;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.databinding.ItemGoodsCartBinding;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDetailDTO;
import com.brisatix.smart.order.util.AmountUtil;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.NumberUtil;
import com.brisatix.smart.order.util.RxViewUtil;

import java.util.Locale;

import app.cart.CartProvider;

import collections.CollectionUtils2;

/** 购物车单品。*/
public class CartNormalViewHolder extends RecyclerView.ViewHolder {

    private final ItemGoodsCartBinding binding;

    public CartNormalViewHolder(@NonNull ItemGoodsCartBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Nothing is bound when bo, its goods or the goods item is null. Otherwise the steps run in a
     * fixed order: the count controls capture bo and cartPosition, and the price is worked out
     * last from the same bo extra that the count text reads.
     */
    @SuppressLint("SetTextI18n")
    public void setData(GoodsSettleBO bo,int cartPosition) {
        if (bo != null && bo.getGoods() != null) {
            GoodsDTO data = bo.getGoods();
            if (data.getItem() == null) {
                return;
            }
            // 商品名称
            binding.tvGoodsName.setText(data.getItem().getName());
            // 商品数量
            binding.tvGoodsCount.setText(String.valueOf((int)(bo.getExtra().getCount())));
            // 商品+/-控制
            goodsCountControl(bo, cartPosition);
            // 商品是否售罄判断
            outOfStockJudge(data);
            // 规格和属性。
            specAndAttribute(data,bo);
            // 算价
            calculatePrice(data, bo, cartPosition);
        }
    }

    /** 算价。*/
    @SuppressLint("SetTextI18n")
    private void calculatePrice(GoodsDTO data,GoodsSettleBO bo,int cartPosition){
        // The extra is required because GoodsHandleUtil.getSingleGoodsPrice derives the
        // single-unit price from it.
        if (data == null || bo == null || bo.getExtra() == null){
            return;
        }
        // Holds the redeem reduction for this cart position. It stays 0 when no redeem detail
        // applies, and a 0 later hides the original price.
        long goodsRedeemDiscountPrice;
        // 计算商品优惠减免金额
        RedeemResponseDetailDTO goodsRedeemResponseDetailData = GoodsHandleUtil.getGoodsRedeemResponseDetailData(data, cartPosition);
        if (goodsRedeemResponseDetailData != null){// 享受了优惠
            goodsRedeemDiscountPrice = GoodsHandleUtil.getGoodsRedeemDiscountPrice(data, cartPosition);
            // The shown price is the single price minus the reduction. With a single price of 1000
            // and a reduction of 200, the label receives 800 after AmountUtil.changeF2Y and
            // NumberUtil.subZeroAndDot.
            long price = GoodsHandleUtil.getSingleGoodsPrice(data,bo.getExtra()) - goodsRedeemDiscountPrice;
            String priceShow = NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(price));
            binding.tvDiscountPrice.setText(priceShow);

        }else {
            long price = GoodsHandleUtil.getSingleGoodsPrice(data,bo.getExtra());
            String priceShow = NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(price));
            binding.tvDiscountPrice.setText(priceShow);
            goodsRedeemDiscountPrice = 0;
        }

        // The original price appears only when a redeem detail exists and really lowers the price.
        // A detail whose reduction is 0 falls to the else branch, which hides both the original
        // price and the discount text.
        if (goodsRedeemResponseDetailData != null && goodsRedeemDiscountPrice > 0){// 优惠金额大于 0 显示原价
            binding.tvOriginalPrice.setVisibility(View.VISIBLE);
            // Html.fromHtml with a flags argument exists only from Android N, so older versions
            // use the one-argument form. Both turn the &yen entity into the yen sign placed before
            // the unreduced single price.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                binding.tvOriginalPrice.setText(Html.fromHtml("&yen",Html.FROM_HTML_MODE_COMPACT)
                        + NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(GoodsHandleUtil.getSingleGoodsPrice(data, bo.getExtra()))));
            } else {
                binding.tvOriginalPrice.setText(Html.fromHtml("&yen")+
                        NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(GoodsHandleUtil.getSingleGoodsPrice(data, bo.getExtra()))));
            }


            // Only a redeem detail whose sub type is 21 shows its message in tvDiscountInfo. Any
            // other sub type hides that line.
            if (goodsRedeemResponseDetailData.getSubType() == 21L){// 专项优惠文案
                binding.tvDiscountInfo.setVisibility(View.VISIBLE);
                binding.tvDiscountInfo.setText(goodsRedeemResponseDetailData.getMessage());
            }else{
                binding.tvDiscountInfo.setVisibility(View.GONE);
            }

            // 中划线。
            binding.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else {
            binding.tvDiscountInfo.setVisibility(View.GONE);
            binding.tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 商品数量加减控制.
     * @param bo 商品
     * @param position 购物车对应坐标
     * */
    private void goodsCountControl(GoodsSettleBO bo,int position) {

        // Reads the count from bo at click time, writes the new value back into bo.getExtra(), and
        // passes bo with its cart position to CartProvider.updateGood. A click at a count of 0
        // does nothing.
        RxViewUtil.setOnClickListener(view -> {
            // 商品起售数
            int minSaleNum = bo.getGoods().getItem().getMinSaleNum();
            int count = (int) bo.getExtra().getCount();
            if (count > 0) {
                // At the minimum sale quantity the count drops straight to 0 instead of going
                // below the minimum. With a minimum of 3, a count of 3 becomes 0 and a count of 5
                // becomes 4. A minimum of 0 or less means a plain one-step decrease.
                if (minSaleNum > 0 && count == minSaleNum){
                    bo.getExtra().setCount(0);
                }else {
                    count = count - 1;
                    bo.getExtra().setCount(count == 0 ? 0 : count);
                }
                CartProvider.getInstance().updateGood(position, bo);
            }

        }, binding.ivReduce);
        // Add has no upper bound here. It raises the count by one and reports it the same way as
        // reduce.
        RxViewUtil.setOnClickListener(view -> {
            int count = (int) bo.getExtra().getCount();
            count = count + 1;
                bo.getExtra().setCount(count);
                CartProvider.getInstance().updateGood(position, bo);
        }, binding.ivAdd);
    }

    /** 单品库存看 sku 字段。*/
    private void outOfStockJudge(GoodsDTO data){
        // 售罄。
        if (data.getItem().getSku() != null && 0 >= data.getItem().getSku()) {
            // An item is sold out when its sku is set and is 0 or below. The label, name, currency
            // unit and price then all turn grey.
            binding.tvCountRemaining.setVisibility(View.VISIBLE);
            binding.tvCountRemaining.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_999999));
            binding.tvCountRemaining.setText(R.string.order_good_sell_out);
            binding.tvGoodsName.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_999999));
            binding.tvRmbUnit.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_999999));
            binding.tvDiscountPrice.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_999999));
        } else {
            // 未限量
            if (data.getItem().getSku() == null){
                // A null sku means unlimited stock, so no remaining-count label is shown.
                binding.tvCountRemaining.setVisibility(View.GONE);
            }else{
                // 剩余
                binding.tvCountRemaining.setVisibility(View.VISIBLE);
                long numberSurplus = data.getItem().getSku();
                // The text is capped above 99: a sku of 150 shows 仅剩99+份, and a sku of 12 shows
                // 仅剩12份.
                String numberSurplusNotice = numberSurplus > 99 ? "仅剩99+份" : String.format(Locale.CHINA, "仅剩%d份", numberSurplus);
                binding.tvCountRemaining.setText(numberSurplusNotice);
            }

            // Colours are reset for every in-stock item because a reused row may still be grey
            // from a sold-out item.
            binding.tvGoodsName.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_000000));
            binding.tvCountRemaining.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_F96658));
            binding.tvRmbUnit.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_D23F31));
            binding.tvDiscountPrice.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_D23F31));
        }
    }

    /**规格和属性。*/
    private void specAndAttribute(GoodsDTO data,GoodsSettleBO bo){
        // The spec line is hidden when the item has no specs, attributes or material groups.
        // Otherwise GoodsHandleUtil.getAttrAndMaterialStr builds the text, and an empty result
        // also hides the line.
        if (CollectionUtils2.isEmpty(data.getSpecs()) && CollectionUtils2.isEmpty(data.getAttributes()) &&
                CollectionUtils2.isEmpty(data.getMaterialGroups())){
            binding.tvSpecification.setVisibility(View.GONE);
        }else {
            String attrAndSpecsStr = GoodsHandleUtil.getAttrAndMaterialStr(data, bo);
            if (TextUtils.isEmpty(attrAndSpecsStr)){
                binding.tvSpecification.setVisibility(View.GONE);
            }else {
                binding.tvSpecification.setVisibility(View.VISIBLE);
                binding.tvSpecification.setText(attrAndSpecsStr);
            }
        }
    }

}
