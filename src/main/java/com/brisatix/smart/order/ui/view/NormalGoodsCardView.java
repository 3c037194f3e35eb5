/*
 * Binds one ordinary goods entry into a settlement card: name and count, the unit price after any
 * redemption discount, spec and attribute text, a nested list of added materials, and a
 * struck-through original price when a discount applies. initView inflates the layout into this
 * view and caches its children. setUpGoodsData then reads the goods and its extra data through
 * GoodsHandleUtil and NumberUtil. Each view whose visibility can change is set in every branch, so
 * rebinding the card to other goods leaves nothing from the previous entry.
 */
package com.brisatix.smart.order.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.MapUtils;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDetailDTO;
import com.brisatix.smart.order.ui.settle.MaterialGoodsAdapter;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.NumberUtil;

import collections.CollectionUtils2;

public class NormalGoodsCardView extends BaseGoodsCardView {

    private TextView tv_goods_name;
    private TextView tv_goods_spec;
    private TextView tv_goods_discount;
    private TextView tv_goods_price;
    private TextView tv_spec_attributes;
    private TextView tv_discount_dec;
    private TextView tv_price_unit;
    private RecyclerView recycleview_material;

    public NormalGoodsCardView(Context context) {
        super(context);
    }

    public NormalGoodsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalGoodsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Passing this as the root attaches the layout to the card, so the returned view is the
        // card itself and the lookups search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.settle_view_normal_card, this);
        tv_goods_name = view.findViewById(R.id.tv_goods_name);
        tv_goods_spec = view.findViewById(R.id.tv_goods_spec);
        tv_goods_discount = view.findViewById(R.id.tv_goods_discount);
        tv_goods_price = view.findViewById(R.id.tv_goods_price);
        tv_spec_attributes = view.findViewById(R.id.tv_spec_attributes);
        recycleview_material = view.findViewById(R.id.recycleview_material);
        tv_discount_dec = view.findViewById(R.id.tv_discount_dec);
        tv_price_unit = view.findViewById(R.id.tv_price_unit);
    }

    @Override
    public void setUpGoodsData(GoodsDTO goodsDTO, GoodsExtraBO goodsExtraBO, int goodsPosition) {
        tv_goods_name.setText(goodsDTO.getItem().getName());
        tv_goods_spec.setText("x" + NumberUtil.formatGoodCount(goodsExtraBO.getCount()));

        // 当前商品的营销详情信息
        RedeemResponseDetailDTO redeemDetailDTO = GoodsHandleUtil.getGoodsRedeemResponseDetailData(goodsDTO, goodsPosition);
        // 总的抵扣金额
        long finalDiscount = 0;
        // With a redemption detail for this position, the shown price is the unit price without
        // materials minus the discount, e.g. 1500 minus 300 formats 1200. The discount can still
        // be 0, which leaves the price unchanged.
        if (redeemDetailDTO != null) {
            finalDiscount = GoodsHandleUtil.getGoodsRedeemDiscountPrice(goodsDTO, goodsPosition);
            // 菜品现价：直接减去核销的价格
            tv_goods_price.setText(NumberUtil.formatGoodPrice(GoodsHandleUtil.getSingleGoodsNoMaterialPrice(goodsDTO, goodsExtraBO) - finalDiscount));
        } else {
            tv_goods_price.setText(NumberUtil.formatGoodPrice(GoodsHandleUtil.getSingleGoodsNoMaterialPrice(goodsDTO, goodsExtraBO)));
        }

        // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices fall back to the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_price_unit.setText(Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_price_unit.setText(Html.fromHtml("&yen"));
        }

        /**
         * 当商品为多规格、多属性时，需要显示这部分内容
         */
        if (!CollectionUtils2.isEmpty(goodsDTO.getSpecs()) || !CollectionUtils2.isEmpty(goodsDTO.getAttributes())) {
            // The row needs both specs or attributes on the goods and a non-empty string from
            // getGoodsSpecAndAttribute, which is built a second time for display.
            if (TextUtils.isEmpty(GoodsHandleUtil.getGoodsSpecAndAttribute(goodsDTO, goodsExtraBO))) {
                tv_spec_attributes.setVisibility(View.GONE);
            } else {
                tv_spec_attributes.setVisibility(View.VISIBLE);
                tv_spec_attributes.setText(GoodsHandleUtil.getGoodsSpecAndAttribute(goodsDTO, goodsExtraBO));
            }
        } else {
            tv_spec_attributes.setVisibility(View.GONE);
        }

        /**
         * 当商品加料时，加载加料列表
         */
        if (!MapUtils.isEmpty(goodsExtraBO.getMaterialMap())) {
            // A fresh layout manager and MaterialGoodsAdapter are created on each bind, replacing
            // any material list from a previously bound entry.
            recycleview_material.setVisibility(View.VISIBLE);
            recycleview_material.setLayoutManager(new LinearLayoutManager(getContext()));
            MaterialGoodsAdapter materialGoodsAdapter = new MaterialGoodsAdapter(GoodsHandleUtil.getGoodsMaterials(goodsDTO, goodsExtraBO), getContext());
            recycleview_material.setAdapter(materialGoodsAdapter);
        } else {
            recycleview_material.setVisibility(View.GONE);
        }

        // 营销信息
        if (redeemDetailDTO != null) {
            // The original price shows only when the discount is positive; a detail with a zero
            // discount hides both discount views.
            if (finalDiscount > 0) {
                tv_goods_discount.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Concatenating the Spanned currency sign with the formatted price yields one
                    // plain String, so the label carries no spans.
                    tv_goods_discount.setText(Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(GoodsHandleUtil.getSingleGoodsNoMaterialPrice(goodsDTO, goodsExtraBO)));
                } else {
                    tv_goods_discount.setText(Html.fromHtml("&yen") + NumberUtil.formatGoodPrice(GoodsHandleUtil.getSingleGoodsNoMaterialPrice(goodsDTO, goodsExtraBO)));
                }

                // Only sub type 21 shows the detail's message under the price; every other sub
                // type hides it.
                if (redeemDetailDTO.getSubType() == 21L) {
                    tv_discount_dec.setVisibility(View.VISIBLE);
                    tv_discount_dec.setText(redeemDetailDTO.getMessage());
                } else {
                    tv_discount_dec.setVisibility(View.GONE);
                }
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
                // original price is drawn crossed out.
                tv_goods_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tv_discount_dec.setVisibility(View.GONE);
                tv_goods_discount.setVisibility(View.GONE);
            }
        } else {
            tv_discount_dec.setVisibility(View.GONE);
            tv_goods_discount.setVisibility(View.GONE);
        }
    }
}
