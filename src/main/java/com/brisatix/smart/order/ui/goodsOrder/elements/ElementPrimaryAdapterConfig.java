/*
 * Supplies the layout and view ids, per-row binding and click forwarding for the primary group
 * rows of a kunminx linkage list. Binding looks up the shared category list from
 * ShopGoodRedeemStore to show a count badge next to a group title, and styles the row by its
 * selection state. Clicks go to an optional OnPrimaryItemClickListener. The linkage adapter must
 * call setContext before any row is bound, because binding dereferences mContext.
 */
package com.brisatix.smart.order.ui.goodsOrder.elements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;

import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import store.ShopGoodRedeemStore;

import java.util.List;

public class ElementPrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {


    /**
     * May be null, whether passed to the constructor or to setOnItemClickListener; onItemClick
     * checks for that.
     */
    private OnPrimaryItemClickListener mItemClickListener;
    /**
     * Null until setContext runs; onBindViewHolder uses it for resources and colours.
     */
    private Context mContext;
    private static final int MARQUEE_REPEAT_LOOP_MODE = -1;
    private static final int MARQUEE_REPEAT_NONE_MODE = 0;

    public ElementPrimaryAdapterConfig(OnPrimaryItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_group;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_group;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_linkage_primary;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String data) {
        TextView tvTitle = (TextView) holder.getGroupTitle();
        // The group titled "推荐" gets an icon on its left. All other titles clear the compound
        // drawables, which recycled holders need so a reused row does not keep the icon.
        if (data.equals("推荐")) {
            @SuppressLint("UseCompatLoadingForDrawables") Drawable icon = mContext.getResources().getDrawable(R.mipmap.recommend_icon);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set from the drawable's minimum size.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            tvTitle.setCompoundDrawablePadding(12);
            tvTitle.setCompoundDrawables(icon,null,null,null);
        }else {
            tvTitle.setCompoundDrawables(null,null,null,null);

        }
        TextView recommend = (TextView) holder.itemView.findViewById(R.id.select_number);
        List<CategoryDTO> list = ShopGoodRedeemStore.getInstance().getCategoryList();
        // The badge is hidden first, then shown only if a category whose header equals this title
        // has a count above zero. If several categories match, the last match's count is the one
        // shown.
        recommend.setVisibility(View.GONE);
        tvTitle.setText(data);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).header.equals(data) && list.get(i).getCategoryCount() > 0) {
                recommend.setVisibility(View.VISIBLE);
                recommend.setText(""+ list.get(i).getCategoryCount());
            }
        }
        // Selected rows get a white background and black text; unselected rows use the
        // linkage_primary unselect colours.
        tvTitle.setBackgroundColor(mContext.getResources().getColor(isSelected ? R.color.white : R.color.linkage_primary_bg_unselect));
        tvTitle.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.black : R.color.linkage_primary_text_unselect));
        tvTitle.setFocusable(isSelected);
        tvTitle.setFocusableInTouchMode(isSelected);


    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder holder, View v, String data) {
        if (mItemClickListener != null) {
            mItemClickListener.onPrimaryItemClick(holder, v, data);
        }
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ElementPrimaryAdapterConfig setOnItemClickListener(OnPrimaryItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    public interface OnPrimaryItemClickListener {
        /**
         * 一级分类栏的点击监听方法
         */
        void onPrimaryItemClick(LinkagePrimaryViewHolder holder, View v, String data);
    }
}
