/*
 * Cart list adapter that keeps its own copy of the items and picks one of three row layouts per
 * item. It stays in step with CartProvider through a listener registered in the constructor and
 * removed in destroy. setNewInstance fills both the local list and the provider. Changes come back
 * through the observer: a positive count redraws one row after 100 ms, while a zero count removes
 * the item, redraws the whole list and refreshes ShopGoodRedeemStore.
 */
package com.brisatix.smart.order.ui.shopcart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.databinding.ItemGoodsCartBinding;
import com.brisatix.smart.order.databinding.ItemPackageGoodsCartBinding;
import com.brisatix.smart.order.databinding.ItemWeightGoodsCartBinding;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartListener;
import app.cart.CartProvider;
import app.cart.SilentCartListener;
import store.ShopGoodRedeemStore;

public class ShopCartGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<GoodsSettleBO> dataList;
    /**
     * Bound to the looper of the constructing thread; set to null by destroy.
     */
    private Handler handler;

    public ShopCartGoodsAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        this.handler = new Handler();
        // observer is already assigned here, because field initializers run before the constructor
        // body whatever their order in the source.
        CartProvider.getInstance().addListener(observer);
    }

    private final CartListener observer = new SilentCartListener() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onDeleteGood(int position, int lastCount) {
            super.onDeleteGood(position, lastCount);
            // The item is removed by index, so position must match this adapter's list.
            dataList.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public void onUpdateGood(int position, GoodsSettleBO goodsBO) {
            super.onUpdateGood(position, goodsBO);
            updateCartGood(position,goodsBO);
        }
    };


    @SuppressLint("NotifyDataSetChanged")
    private void updateCartGood(int position, GoodsSettleBO goodsBO) {
        if (goodsBO != null && 0 < goodsBO.getExtra().getCount()){
            handler.postDelayed(()-> notifyItemChanged(position),100);
        }else{
            if (goodsBO != null && 0 == goodsBO.getExtra().getCount()) {
                dataList.remove(goodsBO);
            }
            notifyDataSetChanged();
            ShopGoodRedeemStore.getInstance().refresh();
        }
    }

    /**
     * Cancels pending row redraws, unregisters the observer, and then destroys the shared provider
     * too.
     */
    public void destroy(){
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        CartProvider.getInstance().removeListener(observer);
        CartProvider.getInstance().destroy();
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        GoodsSettleBO goodsBO = dataList.get(position);
        if(goodsBO == null){
            return 0;
        }
        if (goodsBO.isPackage()) {
            return 1;
        }
        if (goodsBO.isWeight()) {
            return 2;
        }
        return 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(position < 0 || position >= dataList.size()){
            return;
        }
        GoodsSettleBO data = dataList.get(position);
        if(data == null){
            return;
        }
        // The holder type is checked again, so a holder that does not match the item's type is
        // left unbound instead of throwing.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                if (holder instanceof CartNormalViewHolder) {
                    ((CartNormalViewHolder)holder).setData(data,position);
                }
                break;
            case 1:
                if (holder instanceof CartPackageViewHolder){
                    CartPackageViewHolder packageViewHolder =  ((CartPackageViewHolder)holder);
                    packageViewHolder.setData(data,position);
                    // Expanding a package row redraws just that row.
                    packageViewHolder.setOnExpandCallback(this::notifyItemChanged);
                }
                break;
            case 2:
                if (holder instanceof  CartWeightViewHolder){
                    ((CartWeightViewHolder)holder).setData(data,position);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                // 普通商品
                ItemGoodsCartBinding itemGoodsCartBinding = ItemGoodsCartBinding.inflate(LayoutInflater.from(context), parent, false);
                viewHolder = new CartNormalViewHolder(itemGoodsCartBinding);
                break;
            case 1:
                //套餐商品
                ItemPackageGoodsCartBinding itemPackageGoodsCartBinding = ItemPackageGoodsCartBinding.inflate(LayoutInflater.from(context), parent, false);
                viewHolder = new CartPackageViewHolder(itemPackageGoodsCartBinding);
                break;
            case 2:
                //称重商品
                ItemWeightGoodsCartBinding itemWeightGoodsCartBinding = ItemWeightGoodsCartBinding.inflate(LayoutInflater.from(context), parent, false);
                viewHolder = new CartWeightViewHolder(itemWeightGoodsCartBinding);
                break;
        }

        // Any view type outside 0 to 2 falls back to the normal layout, so the method never
        // returns null.
        if (viewHolder ==null) {
            //未知类型时使用普通商品布局
            ItemGoodsCartBinding goodsCartBinding = ItemGoodsCartBinding.inflate(LayoutInflater.from(context), parent, false);
            viewHolder = new CartNormalViewHolder(goodsCartBinding);
        }
        return viewHolder;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNewInstance(List<GoodsSettleBO> logicGoodsList) {
        if (logicGoodsList != null) {
            dataList.clear();
            dataList.addAll(logicGoodsList);
            CartProvider.getInstance().setGoods(logicGoodsList);
            notifyDataSetChanged();
        }
    }
}
