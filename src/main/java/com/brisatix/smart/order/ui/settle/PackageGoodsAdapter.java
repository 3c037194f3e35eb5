/*
 * Lists the goods inside a package, one row per GoodsSettleBO. Each row shows the item name, its
 * count and, when there is one, a summary of specs and attributes. The list is given at
 * construction and read by position. Every row uses the adapter_package_card_detail layout.
 */
package com.brisatix.smart.order.ui.settle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.NumberUtil;

import java.util.List;

import collections.CollectionUtils2;

/**
 * <p>Description: 套餐内的商品集合</p>
 */
public class PackageGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GoodsSettleBO> goodsSettleBOList;
    private Context mContext;
    private LayoutInflater layoutInflater;


    public PackageGoodsAdapter(List<GoodsSettleBO> goodsSettleBOList, Context mContext) {
        this.goodsSettleBOList = goodsSettleBOList;
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return goodsSettleBOList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       // The goods and its extra data come from the same GoodsSettleBO. Both, and getItem, are
       // dereferenced without checks.
       GoodsDTO goodsDTO=goodsSettleBOList.get(position).getGoods();
       GoodsExtraBO extraBO=goodsSettleBOList.get(position).getExtra();
        ViewHolderPackageDetail packageDetail=(ViewHolderPackageDetail)holder;
        packageDetail.tv_goods_name.setText(goodsDTO.getItem().getName());
        // The count is formatted by NumberUtil.formatGoodCount and prefixed with "x".
        packageDetail.tv_goods_spec.setText("x"+ NumberUtil.formatGoodCount(extraBO.getCount()));
        // The summary line is hidden when the goods has neither specs nor attributes, or when
        // GoodsHandleUtil builds an empty text from them. Otherwise it shows that text, which is
        // built a second time for setText.
        if (CollectionUtils2.isEmpty(goodsDTO.getSpecs()) && CollectionUtils2.isEmpty(goodsDTO.getAttributes())){
            packageDetail.tv_spec_attributes.setVisibility(View.GONE);
        }else {
            if (TextUtils.isEmpty(GoodsHandleUtil.getGoodsSpecAndAttribute(goodsDTO,extraBO))){
                packageDetail.tv_spec_attributes.setVisibility(View.GONE);
            }else {
                packageDetail.tv_spec_attributes.setVisibility(View.VISIBLE);
                packageDetail.tv_spec_attributes.setText(GoodsHandleUtil.getGoodsSpecAndAttribute(goodsDTO,extraBO));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderPackageDetail(layoutInflater.inflate(R.layout.adapter_package_card_detail,parent,false));
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets their content.
     */
    public class ViewHolderPackageDetail extends RecyclerView.ViewHolder{
        private TextView tv_goods_name;  /// 商品内的子商品名称
        private TextView tv_goods_spec;   /// 商品内的子商品规格
        private TextView tv_spec_attributes; /// 商品子商和子商品的规格和属性
        private RecyclerView recycleview_material; /// 商品的子商品内的子商品列表

        public ViewHolderPackageDetail(@NonNull View itemView) {
            super(itemView);
            tv_goods_name=(TextView)itemView.findViewById(R.id.tv_goods_name);
            tv_goods_spec=(TextView)itemView.findViewById(R.id.tv_goods_spec);
            tv_spec_attributes=(TextView)itemView.findViewById(R.id.tv_spec_attributes);
            recycleview_material=(RecyclerView)itemView.findViewById(R.id.recycleview_material);
        }
    }
}
