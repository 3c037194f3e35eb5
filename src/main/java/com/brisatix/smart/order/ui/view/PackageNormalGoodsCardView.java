/*
 * Card for one goods item chosen inside a package, showing its name, quantity with unit, spec and
 * attribute text, an edit button and a sold-out marker. For goods with attributes, the edit button
 * opens a GoodsAttrSelectPopupView over a GoodsSettleBO wrapping the bound GoodsDTO and
 * GoodsExtraBO. When the popup confirms, the returned extra data is set to count 1 and handed to
 * the PopupExtraDataListening. Stock is read from the item's sku and compared with the ordered
 * count on each bind.
 */
package com.brisatix.smart.order.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BasePopupView;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.ui.popup.GoodsAttrSelectPopupView;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.Utils;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.SimpleCallback;

import collections.CollectionUtils2;

public class PackageNormalGoodsCardView extends BaseGoodsCardView {

    private TextView tv_goods_name;
    private TextView tv_goods_spec;
    private TextView tv_spec_attributes;
    private LinearLayout ll_edit;
    /**
     * Recreated on every edit tap, so it only refers to the latest popup.
     */
    private GoodsAttrSelectPopupView goodsAttrSelectPopupView;
    /**
     * Set through setListening; while it is null, a popup confirm has no effect.
     */
    private PopupExtraDataListening listening;
    private TextView tv_out_sold;

    public interface PopupExtraDataListening {
        void onExtraDataCallBack(GoodsExtraBO goodsExtraBO);
    }

    public PackageNormalGoodsCardView(Context context) {
        super(context);
    }

    public PackageNormalGoodsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PackageNormalGoodsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void showGoodsAttrPop(GoodsSettleBO goodsSettleBO) {
        goodsAttrSelectPopupView = new GoodsAttrSelectPopupView(getContext(), goodsSettleBO, true);
        goodsAttrSelectPopupView.setAddShoppingCartListener(new GoodsAttrSelectPopupView.OnAddShoppingCartListener() {
            @Override
            public void onClick(GoodsSettleBO goodsSettleBO) {
                // Without a listener the confirm is dropped and the count is left as it was; with
                // one, the extra data is forced to count 1 before it is passed on.
                if (listening != null) {
                    goodsSettleBO.getExtra().setCount(1f);
                    listening.onExtraDataCallBack(goodsSettleBO.getExtra());
                }
            }
        });

        // The popup closes on an outside tap or a back press, has no dimmed background and uses
        // the dark theme; the dismiss callback only defers to SimpleCallback.
        XPopup.Builder builder = new XPopup.Builder(getContext())
                .dismissOnTouchOutside(Boolean.TRUE)
                .hasShadowBg(Boolean.FALSE)
                .dismissOnBackPressed(true)
                .isDarkTheme(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                });
        builder.asCustom(goodsAttrSelectPopupView).show();
    }

    public PopupExtraDataListening getListening() {
        return listening;
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.package_view_normal_card, this);
        tv_goods_name = view.findViewById(R.id.tv_goods_name);
        tv_goods_spec = view.findViewById(R.id.tv_goods_spec);
        tv_spec_attributes = view.findViewById(R.id.tv_spec_attributes);
        ll_edit = view.findViewById(R.id.ll_edit);
        tv_out_sold = view.findViewById(R.id.tv_out_sold);
    }

    public void setListening(PopupExtraDataListening listening) {
        this.listening = listening;
    }

    @Override
    public void setUpGoodsData(GoodsDTO goodsDTO, GoodsExtraBO extraDTO, int goodsPosition) {
        tv_goods_name.setText(goodsDTO.getItem().getName());
        // Goods with no material groups and no attributes show the ordered count cast to int, so
        // 2.0 shows 2 and 2.5 truncates to 2; any other goods show 1. The item unit follows the
        // number.
        if (CollectionUtils2.isEmpty(goodsDTO.getMaterialGroups()) && CollectionUtils2.isEmpty(goodsDTO.getAttributes())) {
            tv_goods_spec.setText((int) extraDTO.getCount() + goodsDTO.getItem().getUnit());
        } else {
            tv_goods_spec.setText("1" + goodsDTO.getItem().getUnit());
        }

        /**
         * 当商品为多规格、多属性时，需要显示这部分内容
         */
        if (!CollectionUtils2.isEmpty(goodsDTO.getSpecs()) || !CollectionUtils2.isEmpty(goodsDTO.getAttributes())) {
            // Hidden unless the goods has specs or attributes and the built text is non-empty.
            if (TextUtils.isEmpty(GoodsHandleUtil.getGoodsSpecAndAttribute(goodsDTO, extraDTO))) {
                tv_spec_attributes.setVisibility(View.GONE);
            } else {
                tv_spec_attributes.setVisibility(View.VISIBLE);
                tv_spec_attributes.setText(GoodsHandleUtil.getGoodsSpecAndAttribute(goodsDTO, extraDTO));
            }
        } else {
            tv_spec_attributes.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the edit button's space in the layout when it is not
        // shown.
        if (!CollectionUtils2.isEmpty(goodsDTO.getAttributes())) {
            ll_edit.setVisibility(View.VISIBLE);
        } else {
            ll_edit.setVisibility(View.INVISIBLE);
        }

        // Wraps this entry's goods and extra data for the popup; it is built per bind, so each
        // click listener keeps the entry it was bound with.
        GoodsSettleBO goodsSettleBO = new GoodsSettleBO();
        goodsSettleBO.setExtra(extraDTO);
        goodsSettleBO.setGoods(goodsDTO);
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that Utils.isFastDoubleClick(500) flags as a repeat opens no popup.
                if (Utils.isFastDoubleClick(500)) {
                    return;
                }
                showGoodsAttrPop(goodsSettleBO);
            }
        });

        // A null sku hides the sold-out label. Otherwise sku 2 with count 3, or sku 0 with any
        // count, shows it, while sku 5 with count 3 hides it. The long stock is widened to float
        // for the comparison with the count.
        if (goodsDTO.getItem().getSku() != null) {
            // 如果 库存数量 < 下单数量 或是 库存数量 <=0，表示售完
            if (goodsDTO.getItem().getSku().longValue() < extraDTO.getCount() || goodsDTO.getItem().getSku() <= 0) {
                tv_out_sold.setVisibility(View.VISIBLE);
            } else {
                tv_out_sold.setVisibility(View.GONE);
            }
        } else {
            tv_out_sold.setVisibility(View.GONE);
        }
    }
}
