/*
 * Shows goods settle entries as rows of text, each with the item name, any spec and attribute text
 * in full-width brackets, and a count. Edit and delete controls are shown only for goods that have
 * material groups or attributes. Edit opens a GoodsAttrSelectPopupView in an XPopup dialog, and
 * confirming it calls the listener's onEditGoods. Delete calls onRemoveGoods straight away. Click
 * handlers read the shared list by the position captured at bind time, so the list must be
 * replaced through refreshData to keep rows and positions in step.
 */
package com.brisatix.smart.order.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.ui.popup.GoodsAttrSelectPopupView;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.Utils;

import java.util.List;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.SimpleCallback;

import app.collection.CollectionUtils;

public class SelectOptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference rather than copied; refreshData swaps it, and click handlers read from it
     * by position.
     */
    private List<GoodsSettleBO> goodsSettleBOList;
    private LayoutInflater layoutInflater;
    private OptionGoodsSelectListening listening;
    private Context mContext;
    /**
     * Holds only the most recently opened popup; each edit click creates a new one and overwrites
     * this field.
     */
    private GoodsAttrSelectPopupView goodsAttrSelectPopupView;

    /**
     * The context is used both for inflating rows and for building popups. The listener may be
     * null, in which case edit confirmations and delete clicks do nothing.
     */
    public SelectOptionListAdapter(List<GoodsSettleBO> goodsSettleBOList, Context context, int width, OptionGoodsSelectListening listening) {
        this.goodsSettleBOList = goodsSettleBOList;
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.listening = listening;
    }

    /**
     * Whatever entry the popup passes back on confirm, the listener receives the list entry at
     * this position, read when the confirm happens.
     */
    private void showGoodsAttrPop(GoodsSettleBO goodsSettleBO, int position) {
        goodsAttrSelectPopupView = new GoodsAttrSelectPopupView(mContext, goodsSettleBO, true);
        goodsAttrSelectPopupView.setAddShoppingCartListener(new GoodsAttrSelectPopupView.OnAddShoppingCartListener() {
            @Override
            public void onClick(GoodsSettleBO goodsSettleBO) {
                if (listening != null) {
                    listening.onEditGoods(goodsSettleBOList.get(position),position);
                }
            }
        });
        // The popup cannot be closed by touching outside it, and it is destroyed on dismiss, so
        // each edit uses a fresh popup.
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                })
                .asCustom(goodsAttrSelectPopupView)
                .show();
    }

    @Override
    public int getItemCount() {
        return goodsSettleBOList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GoodsDTO goods = goodsSettleBOList.get(position).getGoods();
        GoodsExtraBO extra = goodsSettleBOList.get(position).getExtra();
        ViewHolderOption viewHolder = (ViewHolderOption) holder;
        // Goods with material groups or attributes always show x1; others show the count cast to
        // int, which truncates any fraction. For example, name Tea with no spec and count 3.0
        // gives Teax3; spec Large with attributes gives Tea（Large）x1.
        if (TextUtils.isEmpty(GoodsHandleUtil.getGoodsSpecAndAttribute(goods, extra))) {
            if (CollectionUtils.isEmpty(goods.getMaterialGroups()) && CollectionUtils.isEmpty(goods.getAttributes())) {
                viewHolder.tv_goods_name.setText(goods.getItem().getName() + "x" + (int) extra.getCount());
            }else {
                viewHolder.tv_goods_name.setText(goods.getItem().getName() + "x1");
            }
        } else {
            if (CollectionUtils.isEmpty(goods.getMaterialGroups()) && CollectionUtils.isEmpty(goods.getAttributes())) {
                viewHolder.tv_goods_name.setText(goods.getItem().getName() + "（" + GoodsHandleUtil.getGoodsSpecAndAttribute(goods, extra) + "）x" + (int) extra.getCount());
            } else {
                viewHolder.tv_goods_name.setText(goods.getItem().getName() + "（" + GoodsHandleUtil.getGoodsSpecAndAttribute(goods, extra) + "）x1");
            }
        }
        // Goods without material groups or attributes cannot be edited or removed here
        if (CollectionUtils.isEmpty(goods.getMaterialGroups()) && CollectionUtils.isEmpty(goods.getAttributes())) {
            // INVISIBLE rather than GONE keeps the controls' space, so the rows stay aligned.
            viewHolder.ll_edit.setVisibility(View.INVISIBLE);
            viewHolder.ll_delete.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_edit.setVisibility(View.VISIBLE);
            viewHolder.ll_delete.setVisibility(View.VISIBLE);
        }
        viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when Utils.isFastDoubleClick(500) reports a quick repeat, so a
                // double tap does not open two popups.
                if (Utils.isFastDoubleClick(500))return;
                // The position captured at bind stays in use until the row is rebound, so the list
                // must not change without a refresh.
                showGoodsAttrPop(goodsSettleBOList.get(position),position);
            }
        });
        viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listening != null) {
                    listening.onRemoveGoods(goodsSettleBOList.get(position), position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies the layout params.
        View view = layoutInflater.inflate(R.layout.adapter_package_option_list, parent, false);
        return new SelectOptionListAdapter.ViewHolderOption(view);
    }

    public class ViewHolderOption extends RecyclerView.ViewHolder {

        private TextView tv_goods_name;
        private LinearLayout ll_edit;
        private LinearLayout ll_delete;

        public ViewHolderOption(View itemView) {
            super(itemView);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            ll_edit = itemView.findViewById(R.id.ll_edit);
            ll_delete = itemView.findViewById(R.id.ll_delete);
        }
    }

    /**
     * Rebinds every row with no diffing; the caller's list becomes the adapter's list directly.
     */
    public void refreshData(List<GoodsSettleBO> list) {
        this.goodsSettleBOList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Both callbacks receive the entry and its bind-time position, so the receiver can update or
     * remove that item.
     */
    public interface OptionGoodsSelectListening {
        void onEditGoods(GoodsSettleBO goodsSettleBO, int position);

        void onRemoveGoods(GoodsSettleBO goodsSettleBO, int position);
    }
}
