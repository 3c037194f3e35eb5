/*
 * Lists the goods being settled, drawing each GoodsSettleBO as either a normal card or a package
 * card depending on isPackage. getItemViewType picks TYPE_NORMAL or TYPE_PACKAGE, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder passes the item's GoodsDTO,
 * GoodsExtraBO and position to the card view. An expand click on a package card calls
 * notifyDataSetChanged so every row is rebound, and refreshDatas swaps in a new list the same way.
 */
package com.brisatix.smart.order.ui.settle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.ui.view.NormalGoodsCardView;
import com.brisatix.smart.order.ui.view.PackageGoodsCardView;

import java.util.ArrayList;

/**
 * <p>Description: 套餐与普通商品组合列表</p>
 */
public class GoodsCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PACKAGE = 1;
    private ArrayList<GoodsSettleBO> goodsSettleBOList;
    private Context mContext;
    private LayoutInflater layoutInflater;


    public GoodsCardAdapter(ArrayList<GoodsSettleBO> goodsSettleBOList, Context mContext) {
        this.goodsSettleBOList = goodsSettleBOList;
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getItemCount() {
        return goodsSettleBOList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // RecyclerView only asks for positions below getItemCount, so in practice this branch is
        // reached with a non-empty list. Packages get TYPE_PACKAGE; all other items get
        // TYPE_NORMAL.
        if (goodsSettleBOList.size() > 0) {
            if (goodsSettleBOList.get(position).isPackage()) {
                return TYPE_PACKAGE;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsDTO goodsDTO = goodsSettleBOList.get(position).getGoods();
        GoodsExtraBO extraBO = goodsSettleBOList.get(position).getExtra();
         // The holder class, not the view type, decides which card is filled. Both card kinds get
         // the same goods, extra data and adapter position.
         if (holder instanceof ViewHolderNormal){
            ((ViewHolderNormal) holder).normalGoodsCardView.setUpGoodsData(goodsDTO,extraBO,position);
        }else if (holder instanceof ViewHolderPackage){
             ViewHolderPackage viewHolderPackage=(ViewHolderPackage)holder;
             viewHolderPackage.packageGoodsCardView.setUpGoodsData(goodsDTO,extraBO,position);
             // A fresh listener is set on each bind. When the card reports an expand click, every
             // row of the list is rebound and laid out again.
             viewHolderPackage.packageGoodsCardView.setListening(new PackageGoodsCardView.GoodsCardListening() {
                 @Override
                 public void onExpandClick() {
                       notifyDataSetChanged();
                 }
             });
         }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                return new ViewHolderNormal(layoutInflater.inflate(R.layout.adapter_normal_card, parent, false));
            case TYPE_PACKAGE:
                return new ViewHolderPackage(layoutInflater.inflate(R.layout.adapter_package_card, parent, false));
            // Unknown view types fall back to the normal card layout.
            default:
                return new ViewHolderNormal(layoutInflater.inflate(R.layout.adapter_normal_card, parent, false));
        }

    }

    /***
     * 更新数据
     */
    public void refreshDatas(ArrayList<GoodsSettleBO> goodsSettleBOList) {
        // Keeps the given list reference rather than a copy, then rebinds all rows. From then on
        // getItemCount and every bind read the new list.
        this.goodsSettleBOList = goodsSettleBOList;
        notifyDataSetChanged();
    }


    /**
     * Wraps the PackageGoodsCardView found at package_goods_view in adapter_package_card.
     */
    public class ViewHolderPackage extends RecyclerView.ViewHolder {
       private PackageGoodsCardView packageGoodsCardView;
        public ViewHolderPackage(@NonNull View itemView) {
            super(itemView);
            packageGoodsCardView = (PackageGoodsCardView) itemView.findViewById(R.id.package_goods_view);
        }
    }

    /**
     * Wraps the NormalGoodsCardView found at nomal_gooods_view in adapter_normal_card.
     */
    public class ViewHolderNormal extends RecyclerView.ViewHolder {
        private NormalGoodsCardView normalGoodsCardView;
        public ViewHolderNormal(@NonNull View itemView) {
            super(itemView);
            normalGoodsCardView = (NormalGoodsCardView) itemView.findViewById(R.id.nomal_gooods_view);
        }
    }
}
