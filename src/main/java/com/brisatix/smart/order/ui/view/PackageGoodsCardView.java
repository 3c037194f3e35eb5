/*
 * Shows one package goods entry on a settlement card: name, count, a discounted price with the
 * original struck through, and a collapsible list of the package's must and optional items. The
 * expand state lives in the GoodsExtraBO passed to setUpGoodsData, not in the view. Tapping the
 * toggle flips that flag and calls the registered GoodsCardListening. The toggle label and list
 * visibility are only updated when setUpGoodsData runs again.
 */
package com.brisatix.smart.order.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDetailDTO;
import com.brisatix.smart.order.ui.settle.PackageGoodsAdapter;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.NumberUtil;

public class PackageGoodsCardView extends BaseGoodsCardView {

    private TextView tv_goods_name;
    private TextView tv_goods_expand;
    private TextView tv_price_unit;
    private TextView tv_goods_price;
    private RecyclerView recycleview;
    private TextView tv_goods_spec;
    private TextView tv_goods_discount;
    /**
     * Public and also set through setListening; it may stay null, in which case a toggle tap only
     * flips the flag.
     */
    public GoodsCardListening listening;

    /**
     * Callback for the expand toggle; it carries no data, so the receiver reads the new state from
     * the GoodsExtraBO it supplied.
     */
    public interface GoodsCardListening {
        void onExpandClick();
    }

    public PackageGoodsCardView(Context context) {
        super(context);
    }

    public PackageGoodsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PackageGoodsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsCardListening getListening() {
        return listening;
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.settle_view_package_card, this);
        tv_goods_name = view.findViewById(R.id.tv_goods_name);
        tv_goods_expand = view.findViewById(R.id.tv_goods_expand);
        tv_price_unit = view.findViewById(R.id.tv_price_unit);
        tv_goods_price = view.findViewById(R.id.tv_goods_price);
        recycleview = view.findViewById(R.id.recycleview);
        tv_goods_spec = view.findViewById(R.id.tv_goods_spec);
        tv_goods_discount = view.findViewById(R.id.tv_goods_discount);
    }

    public void setListening(GoodsCardListening listening) {
        this.listening = listening;
    }

    @Override
    public void setUpGoodsData(GoodsDTO goodsDTO, GoodsExtraBO extraDTO, int goodsPosition) {
        tv_goods_name.setText(goodsDTO.getItem().getName());
        tv_goods_spec.setText("x" + NumberUtil.formatGoodCount(extraDTO.getCount()));

        // 当前商品的营销详情信息
        RedeemResponseDetailDTO redeemDetailDTO = GoodsHandleUtil.getGoodsRedeemResponseDetailData(goodsDTO, goodsPosition);
        // 总的抵扣金额
        long finalDiscount = 0;

        // With a redemption detail, the price is the unit price without materials less the
        // discount, e.g. 1500 less 300 formats 1200; a zero discount hides the struck-through
        // price.
        if (redeemDetailDTO != null) {
            finalDiscount = GoodsHandleUtil.getGoodsRedeemDiscountPrice(goodsDTO, goodsPosition);
            // 菜品现价：直接减去核销的价格
            tv_goods_price.setText(NumberUtil.formatGoodPrice(GoodsHandleUtil.getSingleGoodsNoMaterialPrice(goodsDTO, extraDTO) - finalDiscount));
            // 营销信息
            if (finalDiscount > 0) {
                tv_goods_discount.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The currency sign and the original price are joined into one plain String;
                    // the compact mode flag needs API 24.
                    tv_goods_discount.setText(Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(GoodsHandleUtil.getSingleGoodsNoMaterialPrice(goodsDTO, extraDTO)));
                } else {
                    tv_goods_discount.setText(Html.fromHtml("&yen") + NumberUtil.formatGoodPrice(GoodsHandleUtil.getSingleGoodsNoMaterialPrice(goodsDTO, extraDTO)));
                }
                // Replacing the paint flags with strike-through plus anti-aliasing draws the
                // original price crossed out.
                tv_goods_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tv_goods_discount.setVisibility(View.GONE);
            }
        } else {
            tv_goods_discount.setVisibility(View.GONE);
            tv_goods_price.setText(NumberUtil.formatGoodPrice(GoodsHandleUtil.getSingleGoodsNoMaterialPrice(goodsDTO, extraDTO)));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_price_unit.setText(Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_price_unit.setText(Html.fromHtml("&yen"));
        }
        // Underline and anti-aliasing replace the toggle's paint flags on each bind.
        tv_goods_expand.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The label shows the state read at bind time: the up string when expanded, the down
        // string when collapsed.
        if (extraDTO.isExpand()) {
            tv_goods_expand.setText(R.string.order_car_drawer_up);
        } else {
            tv_goods_expand.setText(R.string.order_car_drawer_down);
        }
        // A new listener replaces the old one on each bind and captures this call's extraDTO, so a
        // tap always flips the entry last bound.
        tv_goods_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the model flag changes here; the label and list stay as they are until
                // setUpGoodsData runs again.
                extraDTO.setExpand(!extraDTO.isExpand());
                if (null != listening) {
                    listening.onExpandClick();
                }
            }
        });

        if (extraDTO.isExpand()) {
            recycleview.setVisibility(View.VISIBLE);
        } else {
            recycleview.setVisibility(View.GONE);
        }
        // The layout manager and PackageGoodsAdapter are rebuilt on every bind, even while the
        // list is hidden.
        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        PackageGoodsAdapter mustAdapter = new PackageGoodsAdapter(GoodsHandleUtil.generatePackageMustAndOptionGooodsSettleData(goodsDTO, extraDTO), getContext());
        recycleview.setAdapter(mustAdapter);
    }
}
