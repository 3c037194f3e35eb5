/*
 * Fills one cart row for a weighed item: its name, unit, spec and attribute text, discount note,
 * delete button, an editable weight field, and the unit price with an optional struck-through
 * original price. setData is the entry point; it sets the plain text first and then calls the
 * helpers in a fixed order. calculatePrice runs last, so when a redemption applies it can override
 * the discount-note visibility that calculateDiscountRate chose. Weight edits and deletes both
 * write a new count into the item's extra and pass the item and its bind-time position to
 * CartProvider.updateGood. ShopCartGoodsAdapter registers a listener on that same provider.
 */
package com.brisatix.smart.order.ui.shopcart;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.databinding.ItemWeightGoodsCartBinding;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDetailDTO;
import com.brisatix.smart.order.util.AmountUtil;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.NumberUtil;
import keyboard.KeyboardUtils;

import app.cart.CartProvider;

import collections.CollectionUtils2;

public class CartWeightViewHolder extends RecyclerView.ViewHolder {

    private final ItemWeightGoodsCartBinding binding;

    public CartWeightViewHolder(@NonNull ItemWeightGoodsCartBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Shows the item's discount detail only when the goods have a single-item activity price and
     * the detail is non-empty; in every other case the note is hidden. calculatePrice may later
     * change this visibility.
     */
    private void calculateDiscountRate(GoodsDTO goodsDTO, @NonNull GoodsSettleBO item) {
        //有单品活动价时显示折扣说明
        if (GoodsHandleUtil.isHasSingleActivityPrice(goodsDTO, item.getExtra())) {
            String discountDetail = item.getDiscountDetail();
            if (TextUtils.isEmpty(item.getDiscountDetail())) {
                binding.tvDiscountInfo.setVisibility(View.GONE);
            } else {
                binding.tvDiscountInfo.setVisibility(View.VISIBLE);
                binding.tvDiscountInfo.setText(discountDetail);
            }
        } else {
            binding.tvDiscountInfo.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void calculatePrice(GoodsDTO goodsDTO, GoodsSettleBO goodsBO, int position) {
        // The unit price is read from both the goods and the extra, so without either one nothing
        // is priced.
        if(goodsDTO == null || goodsBO == null || goodsBO.getExtra() == null){
            return;
        }
        RedeemResponseDetailDTO redeemResponseData = GoodsHandleUtil.getGoodsRedeemResponseDetailData(goodsDTO, position);
        long discountPrice = 0L;
        String discountPriceStr;
        if (null != redeemResponseData) {
            //设置上了星客权益的折扣商品
            discountPrice = GoodsHandleUtil.getGoodsRedeemDiscountPrice(goodsDTO, position);
            discountPriceStr = NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(GoodsHandleUtil.getSingleGoodsPrice(goodsDTO, goodsBO.getExtra()) - discountPrice));
            binding.tvDiscountPrice.setText(discountPriceStr);
        } else {
            discountPriceStr = NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(GoodsHandleUtil.getSingleGoodsPrice(goodsDTO, goodsBO.getExtra())));
            binding.tvDiscountPrice.setText(discountPriceStr);
        }
        // The original price is shown only when a redemption exists and it actually lowers the
        // price; a redemption with a zero or negative discount falls to the else branch.
        if (null != redeemResponseData && (discountPrice > 0)) {
            //显示原始单价
            binding.tvOriginalPrice.setVisibility(View.VISIBLE);
            String originPrice = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // "&yen" renders the yen sign before the original price. The two-argument fromHtml
                // exists only from API 24 (N).
                originPrice = Html.fromHtml("&yen", HtmlCompat.FROM_HTML_MODE_COMPACT)
                        + NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(GoodsHandleUtil.getSingleGoodsPrice(goodsDTO, goodsBO.getExtra())));
            } else {
                originPrice = Html.fromHtml("&yen") + NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(GoodsHandleUtil.getSingleGoodsPrice(goodsDTO, goodsBO.getExtra())));
            }
            binding.tvOriginalPrice.setText(originPrice);
            //特定权益子类型时显示权益说明
            if (redeemResponseData.getSubType() == 21L) {
                binding.tvDiscountInfo.setVisibility(View.VISIBLE);
                binding.tvDiscountInfo.setText(redeemResponseData.getMessage());
            } else {
                binding.tvDiscountInfo.setVisibility(View.GONE);
            }
            // setFlags replaces all existing paint flags, leaving only strike-through and
            // anti-aliasing.
            binding.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // With a redemption but no positive discount, the note is hidden. Without a
            // redemption, calculateDiscountRate's choice is kept.
            if (null != redeemResponseData) {
                binding.tvDiscountInfo.setVisibility(View.GONE);
            }
            binding.tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Deleting is done by setting the count to 0. The adapter's updateCartGood removes items whose
     * count is exactly 0. The listener captures the item and position of this bind and assumes
     * getExtra() is non-null.
     */
    private void deleteGood(GoodsSettleBO goodsBO, int position) {
        binding.ivDelete.setOnClickListener(v -> {
            if (goodsBO != null){
                goodsBO.getExtra().setCount(0);
                CartProvider.getInstance().updateGood(position,goodsBO);
            }
        });
    }

    /**
     * An empty field sets the count to 0, which removes the item. Unparseable text such as "." or
     * "1.2.3" returns without touching the cart. Otherwise "1.50" becomes 1.5f. A negative
     * position, or null data, is ignored.
     */
    private void modifyWeight(GoodsSettleBO data, int position, EditText etWeightInput) {
        if(data != null && position >= 0){
            String trim = etWeightInput.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                data.getExtra().setCount(0);
            } else {
                float count;
                try {
                    count = Float.parseFloat(trim);
                } catch (NumberFormatException e) {
                    return;
                }
                data.getExtra().setCount(count);
            }
            CartProvider.getInstance().updateGood(position,data);
        }
    }

    private void specAndAttribute(GoodsDTO goodsDTO, GoodsSettleBO goodsBO) {
        if (CollectionUtils2.isEmpty(goodsDTO.getSpecs()) &&
                CollectionUtils2.isEmpty(goodsDTO.getAttributes()) &&
                CollectionUtils2.isEmpty(goodsDTO.getMaterialGroups())) {
            //无规格&属性
            binding.tvSpecification.setVisibility(View.GONE);
        } else {
            String attrAndMaterialStr = GoodsHandleUtil.getAttrAndMaterialStr(goodsDTO,
                    goodsBO);
            if (TextUtils.isEmpty(attrAndMaterialStr)) {
                binding.tvSpecification.setVisibility(View.GONE);
            } else {
                //有规格或者属性
                binding.tvSpecification.setVisibility(View.VISIBLE);
                binding.tvSpecification.setText(attrAndMaterialStr);
            }
        }
    }

    /**
     * The tag keeps the editor-action listener from the previous bind so a recycled row can detach
     * it. The keyboard-hide and focus listeners are simply replaced by their setters. Because
     * clearFocus fires the focus-loss listener when the field had focus, the Done and back-key
     * paths can each submit the same count twice.
     */
    private void weightInput( GoodsSettleBO data, int position) {
        if (data == null) return;
        //重量输入法:每次绑定先移除旧监听
        if (binding.etWeightInput.getTag() != null &&
                binding.etWeightInput.getTag() instanceof TextView.OnEditorActionListener) {
            binding.etWeightInput.setOnEditorActionListener(null);
            binding.etWeightInput.setTag(null);
        }
        //重量输入法:输入框完成按钮监听
        TextView.OnEditorActionListener onEditorActionListener = (v1, actionId, keyEvent) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                binding.etWeightInput.clearFocus();
                modifyWeight(data, position, binding.etWeightInput);
                KeyboardUtils.hideSoftInput(binding.etWeightInput);
                return true;
            }
            return false;
        };
        binding.etWeightInput.setOnEditorActionListener(onEditorActionListener);
        //软键盘消失
        binding.etWeightInput.setOnKeyBoardHide(() -> {
            modifyWeight(data, position, binding.etWeightInput);
            binding.etWeightInput.clearFocus();
        });
        //EditText失去焦点时保存
        binding.etWeightInput.setOnFocusChangeListener(((v, hasFocus) -> {
            if (!hasFocus) {
                modifyWeight(data, position, binding.etWeightInput);
            }
        }));
        //记住监听
        binding.etWeightInput.setTag(onEditorActionListener);
    }

    @SuppressLint("SetTextI18n")
    public void setData(GoodsSettleBO data, int position) {
        if(data == null || data.getGoods() == null){
            return;
        }
        GoodsDTO goodsDTO = data.getGoods();
        if (goodsDTO.getItem() == null) return;

        // The float count is turned into text through String.valueOf and then passed to
        // subZeroAndDot before it is shown.
        String count = NumberUtil.subZeroAndDot(String.valueOf(data.getExtra().getCount()));
        binding.etWeightInput.setText(count);
        binding.etWeightInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //设置商品单位
        binding.tvWeightUnit.setText(goodsDTO.getItem().getUnit());
        //商品名称
        binding.tvGoodsName.setText(goodsDTO.getItem().getName());
        //规格&属性
        specAndAttribute(goodsDTO, data);
        //设置折扣
        calculateDiscountRate(goodsDTO, data);
        //删除
        deleteGood(data, position);
        //修改重量
        weightInput( data, position);
        //计算价格
        calculatePrice(goodsDTO, data, position);
    }
}
