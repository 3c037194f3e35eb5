/*
 * Lists the package's required goods, one PackageNormalGoodsCardView row per GoodsSettleBO, bound
 * from the caller's own list. When a card's popup returns new extra data, the row's attribute and
 * material maps are updated. The row position and its updated extra then go to the listener, and
 * all rows are redrawn.
 */
package com.brisatix.smart.order.ui.packageInfo;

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
import com.brisatix.smart.order.ui.view.PackageNormalGoodsCardView;

import java.util.List;

/**
 * 套餐详情的必选适配器
 */
public class MustDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so items the caller adds later and this adapter's edits to each extra
     * live in one shared list.
     */
    private List<GoodsSettleBO> goodsSettleBOList;
    private LayoutInflater layoutInflater;

    private PackageMustSelectListening mustSelectListening;


    public MustDetailAdapter(List<GoodsSettleBO> goodsSettleBOList, Context mContext , PackageMustSelectListening mustSelectListening) {
        this.goodsSettleBOList = goodsSettleBOList;
        layoutInflater = LayoutInflater.from(mContext);
        this.mustSelectListening = mustSelectListening;
    }

    @Override
    public int getItemCount() {
        return goodsSettleBOList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        GoodsDTO goodsDTO = goodsSettleBOList.get(i).getGoods();
        GoodsExtraBO goodsExtraBO = goodsSettleBOList.get(i).getExtra();
        ((ViewHolderNormal)holder).nomalGoodsCardView.setUpGoodsData(goodsDTO,goodsExtraBO, i);
        ((ViewHolderNormal)holder).nomalGoodsCardView.setListening(new PackageNormalGoodsCardView.PopupExtraDataListening() {
            @Override
            public void onExtraDataCallBack(GoodsExtraBO goodsExtraBo) {
                // The callback reuses the position this row was bound with, and only the attribute
                // and material maps are copied, so other fields of the stored extra keep their
                // values.
                goodsSettleBOList.get(i).getExtra().setAttributeMap(goodsExtraBo.getAttributeMap());
                goodsSettleBOList.get(i).getExtra().setMaterialMap(goodsExtraBo.getMaterialMap());
                // The maps are written even with no listener; the listener is only told of the
                // change.
                if(mustSelectListening != null){
                    mustSelectListening.onMustSelectData(i,goodsSettleBOList.get(i).getExtra());
                }
                // Rebinding every row passes each updated extra back into its card through
                // setUpGoodsData.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       // There is one view type, so every holder is a ViewHolderNormal, which the cast in
       // onBindViewHolder depends on.
       return new ViewHolderNormal(layoutInflater.inflate(R.layout.adapter_must_normal_card,viewGroup,false));
    }

    public class ViewHolderNormal extends RecyclerView.ViewHolder{

        private PackageNormalGoodsCardView nomalGoodsCardView;
        public ViewHolderNormal(@NonNull View itemView) {
            super(itemView);
            nomalGoodsCardView = itemView.findViewById(R.id.nomal_gooods_view);
        }
    }

    /**
     * 必选商品口味改变层级接口
     */
    public interface PackageMustSelectListening{
        /**
         * pos is the index in the adapter's list; the activity replaces the same index in the
         * package's required extra list.
         */
        void onMustSelectData(int pos, GoodsExtraBO goodsExtraBO);
    }
}
