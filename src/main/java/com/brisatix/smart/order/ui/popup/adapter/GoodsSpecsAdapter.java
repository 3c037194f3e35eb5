/*
 * Lists the specs of a goods item as chips meant to have one chosen, keeping the choice in each
 * SpecDTO's select flag rather than in the adapter. Binding paints a chip from that flag. When the
 * spec has an activity price, binding also shows the discount as a tenths-of-price label. Tapping
 * an unselected chip clears every flag, sets its own and hands the spec to the listener.
 */
package com.brisatix.smart.order.ui.popup.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.databinding.GoodsAttrSelectChildItemLayoutBinding;
import com.brisatix.smart.order.model.dto.goods.SpecDTO;
import com.brisatix.smart.order.util.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class GoodsSpecsAdapter extends RecyclerView.Adapter<GoodsSpecsAdapter.SpecsHolder> {

    private Context mContext;

    private List<SpecDTO> specsData;

    // 记录上次选中的位置
    private int currentPosition = 0;

    private SpecsOnClickListener listener;

    private NumberFormat nf = new DecimalFormat("#.####");

    public GoodsSpecsAdapter(Context context, List<SpecDTO> specsData) {
        this.specsData = specsData;
        this.mContext = context;
    }


    public SpecsOnClickListener getListener() {
        return listener;
    }

    public void setListener(SpecsOnClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SpecsHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.binding.itemName.setText(specsData.get(position).getName());
        // 字数大于5的有一定的padding
        if (specsData.get(position).getName().length() > 5) {
            // Long names get extra padding and an unlimited max width, which lifts the cap that
            // setWidth left on a chip recycled from a short name; short names get a fixed 82dp.
            holder.binding.itemName.setPadding(Utils.dp2px(mContext, 14), Utils.dp2px(mContext, 7), Utils.dp2px(mContext, 14), Utils.dp2px(mContext, 7));
            holder.binding.itemName.setMaxWidth(Integer.MAX_VALUE);
        } else {
            holder.binding.itemName.setWidth(Utils.dp2px(mContext, 82));
        }

        // 是否是选中的条目
        if (specsData.get(position).isSelect()) {
            holder.binding.goodsItemRootLayout.setSelected(true);
            holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.orange_2));
        } else {
            holder.binding.goodsItemRootLayout.setSelected(false);
            holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // 是否有活动价
        if (specsData.get(position).getActivityPrice() > 0) {
            holder.binding.itemNameTip.setVisibility(View.VISIBLE);
            // The ratio is computed in double so integer prices are not truncated: price 2000 with
            // activity price 1600 gives 8 and "8折", and with 1500 gives 7.5 and "7.5折". The format
            // keeps up to four decimals and drops trailing zeros.
            holder.binding.itemNameTip.setText(nf.format(specsData.get(position).getActivityPrice() / (double) specsData.get(position).getPrice() * 10) + "折");
        } else {
            holder.binding.itemNameTip.setVisibility(View.GONE);
        }


        holder.binding.goodsItemRootLayout.setOnClickListener(v -> {
            // Tapping the chip that is already selected does nothing, so the selection cannot be
            // cleared from here.
            if (!specsData.get(position).isSelect()) {
                for (SpecDTO spec : specsData) {
                    spec.setSelect(false);
                }
                // 更新规格栏
                notifyDataSetChanged();

                // The refresh above only schedules a rebind, so the flag set below is already in
                // place when the chips are redrawn. This chip is painted at once so the change
                // shows before that pass.
                holder.binding.goodsItemRootLayout.setSelected(true);
                holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.orange_2));

                specsData.get(position).setSelect(true);
                currentPosition = position;

                // Invoked with no null check, so a listener must be set before any chip is tapped.
                listener.onSpecsClick(specsData.get(position));
            }
        });


    }


    @NonNull
    @Override
    public SpecsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GoodsAttrSelectChildItemLayoutBinding binding = GoodsAttrSelectChildItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SpecsHolder(binding);
    }

    @Override
    public int getItemCount() {
        return specsData.size();
    }


    public class SpecsHolder extends RecyclerView.ViewHolder {

        public GoodsAttrSelectChildItemLayoutBinding binding;


        public SpecsHolder(@NonNull GoodsAttrSelectChildItemLayoutBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }


    public interface SpecsOnClickListener {
        void onSpecsClick(SpecDTO specsDTO);
    }


}
