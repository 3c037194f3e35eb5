/*
 * Lists the sub-items of a package item, one row each showing name, quantity and line total. The
 * list is given at construction and read by position. Every row is inflated from
 * adapter_normal_card_material.
 */
package com.brisatix.smart.order.ui.settle;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.dto.goods.MaterialDTO;
import com.brisatix.smart.order.util.NumberUtil;

import java.util.List;

/**
 * <p>Description: 套餐商品内子商品</p>
 */
public class MaterialGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MaterialDTO> materialDTOList;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public MaterialGoodsAdapter(List<MaterialDTO> materialDTOList, Context mContext) {
        this.materialDTOList = materialDTOList;
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return materialDTOList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      MaterialDTO materialDTO=materialDTOList.get(position);
      ViewHolderMaterial viewHolder=(ViewHolderMaterial)holder;
      viewHolder.tv_material.setText(materialDTO.getName());
      // Quantity is shown as "x" followed by getSeq, for example x2.
      viewHolder.tv_seq.setText("x"+materialDTO.getSeq());

        // The line total is unit price times getSeq, formatted by NumberUtil.formatGoodPrice and
        // prefixed with the yen sign decoded from an HTML entity. For price 12.5 and seq 2, the
        // product is 25 before formatting. API 24 and later use the fromHtml overload that takes a
        // mode flag; older releases use the one-argument form. Joining the Spanned result with a
        // String keeps only its text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            viewHolder.tv_price.setText(Html.fromHtml("&yen",Html.FROM_HTML_MODE_COMPACT)+NumberUtil.formatGoodPrice(materialDTO.getPrice() *materialDTO.getSeq()));
        }else {
            viewHolder.tv_price.setText(Html.fromHtml("&yen")+NumberUtil.formatGoodPrice(materialDTO.getPrice() *materialDTO.getSeq()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderMaterial(layoutInflater.inflate(R.layout.adapter_normal_card_material,parent,false));
    }


    /**
     * Holds the name, quantity and price text views of one sub-item row.
     */
    public class ViewHolderMaterial extends RecyclerView.ViewHolder{
        private TextView tv_material;
        private TextView tv_seq;
        private TextView tv_price;

        public ViewHolderMaterial(@NonNull View itemView) {
            super(itemView);
           tv_material=(TextView)itemView.findViewById(R.id.tv_material);
           tv_seq=(TextView)itemView.findViewById(R.id.tv_seq);
           tv_price=(TextView)itemView.findViewById(R.id.tv_price);
        }
    }
}
