/*
 * Configures the secondary goods list of a kunminx linkage list. It supplies the header, grid (3
 * columns) and linear item layouts and an empty footer, and binds each goods row from the GoodsBO
 * held in the item's info. Binding builds price text from stored values divided by 100, adds a
 * struck-through regular price when an activity price applies, and toggles the not-for-sale,
 * sold-out or remaining-stock, discount and selected-count views. A click on the item image group
 * is forwarded to OnSecondaryItemClickListener unless the goods is not for sale. setContext must
 * run before headers are bound, because the padding conversion uses mContext.
 */
package com.brisatix.smart.order.ui.goodsOrder.elements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.bo.goods.GoodsBO;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.RxViewUtil;
import com.brisatix.smart.order.util.Utils;

import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.text.DecimalFormat;

public class ElementSecondaryAdapterConfig implements ILinkageSecondaryAdapterConfig<CategoryDTO.ItemInfo> {

    private static final int SPAN_COUNT = 3;
    private Context mContext;

    private OnSecondaryItemClickListener mItemClickListener;

    public ElementSecondaryAdapterConfig(OnSecondaryItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.linkage_secondary_header;
    }

    @Override
    public int getHeaderTextViewId() {
        return R.id.secondary_header;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.adapter_linkage_empty_footer;
    }

    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<CategoryDTO.ItemInfo> item) {
        // Padding is given in dp and converted to px with mContext, in the order left 7, top 12,
        // right 7, bottom 8.
        TextView headerView = (TextView) holder.getView(R.id.secondary_header);
        headerView.setText(item.header);
        headerView.setPadding(
                Utils.dp2px(mContext,7.0F),
                Utils.dp2px(mContext,12.0F),
                Utils.dp2px(mContext,7.0F),
                Utils.dp2px(mContext,8.0F)
        );
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final LinkageSecondaryViewHolder holder, BaseGroupedItem<CategoryDTO.ItemInfo> item) {
        final GoodsBO goods = item.info.getGoodsData();

        TextView goodName = (TextView) holder.getView(R.id.goods_name);
        goodName.setText(goods.getGoods().getItem().getName());
        TextView price = null;
        // The pattern "#.####" keeps up to four decimals and drops trailing zeros, so a stored
        // 1250 gives 12.5 and 1200 gives 12.
        DecimalFormat df = new DecimalFormat("#.####");
        if (goods.getActivityPrice() > 0) {
            double p = (double) goods.getGoods().getItem().getActivityPrice();
            String originPrice = "\uffe5" + df.format(p / 100);
            double n = (double) goods.getGoods().getItem().getPrice();
            String priceOne = "\uffe5" + df.format(n / 100);
            // In this branch "起" is appended when the item has a minimum sale number above zero.
            // The regular-price branch appends it for multi-spec goods instead.
            if (goods.getGoods().getItem().getMinSaleNum() > 0) {
                originPrice = originPrice + "起";
            }
            // A unit suffix is added only for the units 斤, kg and g, giving for example 9.9起/kg.
            // Any other unit, or an empty one, leaves the price bare.
            if (!TextUtils.isEmpty(goods.getGoods().getItem().getUnit()) &&
                    (goods.getGoods().getItem().getUnit().equals("斤")
                            || goods.getGoods().getItem().getUnit().equals("kg") ||
                            goods.getGoods().getItem().getUnit().equals("g")
                    )) {
                originPrice = originPrice + "/" + goods.getGoods().getItem().getUnit();
            }
            price = (TextView) holder.getView(R.id.iv_goods_price);
            price.setText(originPrice);
            TextView priceNew = (TextView) holder.getView(R.id.iv_goods_price_1);
            // The strike-through flag is OR-ed into the existing paint flags so that other flags
            // are kept.
            priceNew.setPaintFlags(priceNew.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceNew.setText(priceOne);
        } else {
            double p = (double) goods.getGoods().getItem().getPrice();
            String originPrice = "\uffe5" + df.format((p) / 100);
            if (goods.isMultiSpec()) {
//                原价起，多规格
                originPrice = originPrice + "起";
            }
            if (!TextUtils.isEmpty(goods.getGoods().getItem().getUnit()) &&
                    (goods.getGoods().getItem().getUnit().equals("斤")
                            || goods.getGoods().getItem().getUnit().equals("kg") ||
                            goods.getGoods().getItem().getUnit().equals("g")
                    )) {
                originPrice = originPrice + "/" + goods.getGoods().getItem().getUnit();
            }
            price = (TextView) holder.getView(R.id.iv_goods_price);
            price.setText(originPrice);
            TextView priceNew = (TextView) holder.getView(R.id.iv_goods_price_1);
            // With no activity price the second price view is emptied, so a recycled row shows no
            // stale struck price.
            priceNew.setText("");
        }
        // Goods that are not for sale show both overlay views and mark goods_layout as selected,
        // which lets its state-based drawables reflect that. The else branch resets all three for
        // recycled rows.
        if (goods.isNotSale()) {
            holder.getView(R.id.no_sale).setVisibility(View.VISIBLE);
            holder.getView(R.id.no_sale_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.goods_layout).setSelected(true);
        } else {
            holder.getView(R.id.no_sale).setVisibility(View.GONE);
            holder.getView(R.id.no_sale_layout).setVisibility(View.GONE);
            holder.getView(R.id.goods_layout).setSelected(false);
        }
        // For a package, sold-out is decided by GoodsHandleUtil from the package's goods rather
        // than by isSoldOut. Otherwise the label reads "剩" plus the remaining stock, and it is
        // hidden when that stock text is empty.
        if(goods.isPackage()){//套餐商品，显示套餐剩余份数，只要子商品有沽清就提示套餐份数已沽清
            if(GoodsHandleUtil.packageGoodsIsSoldOut(goods.getGoods())){
                holder.getView(R.id.goods_surplus).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.goods_surplus)).setText(R.string.order_good_sell_out);
            }else {
                if (TextUtils.isEmpty(goods.getRemainingStock())) {
                    holder.getView(R.id.goods_surplus).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.goods_surplus).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.goods_surplus)).setText("剩" + goods.getRemainingStock());
                }

            }
        }  else {
            if (goods.isSoldOut()) {
                holder.getView(R.id.goods_surplus).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.goods_surplus)).setText(R.string.order_good_sell_out);
            } else {
                if (TextUtils.isEmpty(goods.getRemainingStock())) {
                    holder.getView(R.id.goods_surplus).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.goods_surplus).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.goods_surplus)).setText("剩" + goods.getRemainingStock());
                }
            }
        }
        // The discount label is shown only when the discount detail is non-empty.
        if (TextUtils.isEmpty(goods.getDiscountDetail())) {
            holder.getView(R.id.goods_discount).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.goods_discount).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.goods_discount)).setText(goods.getDiscountDetail());
        }
        final ViewGroup imageView = (ViewGroup) holder.getView(R.id.iv_goods_item);
        // The listener is registered through RxViewUtil on each bind and captures this bind's
        // goods and item. The not-for-sale check therefore applies to the goods bound at that
        // time.
        RxViewUtil.setOnClickListener(view -> {
            if (goods.isNotSale()) {
                return;
            }
            if (mItemClickListener != null) {
                mItemClickListener.onSecondaryItemClick(holder, imageView, item);
            }
        }, new View[]{imageView});

        // The badge shows the item's selected count only when it is above zero; otherwise the
        // badge is hidden and its text cleared.
        if (goods.getGoods().getItem().getSelectGoodsNum() > 0) {
            holder.getView(R.id.select_number).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.select_number)).setText("" + goods.getGoods().getItem().getSelectGoodsNum());
        } else {
            holder.getView(R.id.select_number).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.select_number)).setText("");

        }
    }


    /**
     * The footer uses an empty layout, so there is nothing to bind.
     */
    @Override
    public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<CategoryDTO.ItemInfo> item) {

    }

    @Override
    public int getSpanCountOfGridMode() {
        // Number of columns used when the secondary list is in grid mode.
        return SPAN_COUNT;
    }

    @Override
    public int getGridLayoutId() {
        return R.layout.adapter_element_secondary_grid;
    }

    @Override
    public int getLinearLayoutId() {
        return R.layout.adapter_eleme_secondary_linear;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Replaces any listener given to the constructor and returns this for chaining.
     */
    public ElementSecondaryAdapterConfig setOnItemClickListener(OnSecondaryItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    /**
     * Only onSecondaryItemClick is called from this class, with the image group as the view.
     */
    public interface OnSecondaryItemClickListener {
        /**
         * 二级分类栏的点击监听方法
         */
        void onSecondaryItemClick(LinkageSecondaryViewHolder holder, ViewGroup v, BaseGroupedItem<CategoryDTO.ItemInfo> data);

        void onGoodAdd(View view, BaseGroupedItem<CategoryDTO.ItemInfo> data);
    }
}
