/*
 * Shows a list of materials, each with a name, a price and a count stepper. Each chosen count is
 * recorded in the material map of the given GoodsExtraBO, keyed by material id. The count lives in
 * each MaterialDTO's selectNum and is copied to the map after every change. A tap on an unpicked
 * row sets the count to 1 and shows the stepper, and add raises the count. Reduce lowers the
 * count, and at 1 it returns the row to its unpicked look with count 0. Every change then calls
 * the listener.
 */
package com.brisatix.smart.order.ui.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.databinding.GoodsMaterialSelectChildItemLayoutBinding;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.dto.goods.MaterialDTO;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class MaterialChildAdapter extends RecyclerView.Adapter<MaterialChildAdapter.MaterialChildHolder> {


    private List<MaterialDTO> materials;

    private Context mContext;

    private onMaterialListener listener;

    private GoodsExtraBO extra;

    private NumberFormat nf = new DecimalFormat("#.####");


    public MaterialChildAdapter(Context mContext, GoodsExtraBO extra, List<MaterialDTO> materials) {
        this.mContext = mContext;
        this.materials = materials;
        this.extra = extra;
    }


    @Override
    public int getItemCount() {
        return materials.size();
    }

    public void setListener(onMaterialListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialChildHolder holder, int position) {
        holder.binding.itemName.setText(materials.get(position).getName());
        // The stored price is divided by 100 for display: 1250 shows as "￥12.5" and 1200 as "￥12".
        holder.binding.itemPrice.setText("￥" + nf.format(materials.get(position).getPrice() / 100.0));


        //设置商品的状态，状态为0时显示售罄提示
        if (materials.get(position).getStatus() == 0) {
            holder.binding.soldOutTip.setVisibility(View.VISIBLE);

        } else {
            holder.binding.soldOutTip.setVisibility(View.GONE);

        }

        // A row with a count hides the sold-out tip even when its status is 0, so the tip and the
        // stepper are never shown together.
        boolean selected = materials.get(position).getSelectNum() > 0;
        if (selected) {
            holder.binding.soldOutTip.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the stepper's space in the layout while it is hidden.
        int stepperVisibility = selected ? View.VISIBLE : View.INVISIBLE;
        holder.binding.reduceBt.setVisibility(stepperVisibility);
        holder.binding.addBt.setVisibility(stepperVisibility);
        holder.binding.selectNumber.setVisibility(stepperVisibility);
        holder.binding.selectNumber.setText(materials.get(position).getSelectNum() + "");
        holder.binding.materialContainerLayout.setSelected(selected);
        // While a count is set the row itself is disabled, so tapping it again cannot reset the
        // count to 1; only the stepper changes it then.
        holder.binding.materialContainerLayout.setEnabled(!selected);
        int textColor = mContext.getResources().getColor(selected ? R.color.orange_2 : R.color.black);
        holder.binding.itemName.setTextColor(textColor);
        holder.binding.itemPrice.setTextColor(textColor);

        // The first tap sets the count to 1 and shows the stepper; a sold-out material is not picked.
        holder.binding.materialContainerLayout.setOnClickListener(v -> {
            if (materials.get(position).getStatus() == 0) {
                return;
            }
            holder.binding.soldOutTip.setVisibility(View.GONE);
            holder.binding.reduceBt.setVisibility(View.VISIBLE);
            holder.binding.addBt.setVisibility(View.VISIBLE);
            holder.binding.selectNumber.setVisibility(View.VISIBLE);
            materials.get(position).setSelectNum(1);
            holder.binding.selectNumber.setText(materials.get(position).getSelectNum() + "");
            v.setSelected(true);
            holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.orange_2));
            holder.binding.itemPrice.setTextColor(mContext.getResources().getColor(R.color.orange_2));
            v.setEnabled(false);
            // The count of 1 is written to the map at once, so the map matches the row from the
            // first tap.
            extra.getMaterialMap().put(materials.get(position).getId(), materials.get(position).getSelectNum());

            listener.onClickItem();

        });

        holder.binding.reduceBt.setOnClickListener(v -> {
            // At count 1, reduce takes the row back to its unpicked look and re-enables the row
            // tap. The sold-out tip returns if the status is 0.
            if (materials.get(position).getSelectNum() == 1) {
                holder.binding.materialContainerLayout.setEnabled(true);
                holder.binding.reduceBt.setVisibility(View.INVISIBLE);
                holder.binding.addBt.setVisibility(View.INVISIBLE);
                holder.binding.selectNumber.setVisibility(View.INVISIBLE);
                materials.get(position).setSelectNum(0);
                if (materials.get(position).getStatus() == 0) {
                    holder.binding.soldOutTip.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.soldOutTip.setVisibility(View.GONE);
                }

                holder.binding.materialContainerLayout.setSelected(false);
                holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.binding.itemPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                materials.get(position).setSelectNum(materials.get(position).getSelectNum() - 1);
                holder.binding.selectNumber.setText(materials.get(position).getSelectNum() + "");
            }
            // After the last reduce the id stays in the map with count 0 instead of being removed,
            // so the map holds 0 for a material that was chosen and then cleared.
            extra.getMaterialMap().put(materials.get(position).getId(), materials.get(position).getSelectNum());
            listener.onClickItem();
        });

        holder.binding.addBt.setOnClickListener(v -> {
            // No upper limit is checked: count 3 becomes 4, and 4 is written to the map.
            materials.get(position).setSelectNum(materials.get(position).getSelectNum() + 1);
            holder.binding.selectNumber.setText(materials.get(position).getSelectNum() + "");
            extra.getMaterialMap().put(materials.get(position).getId(), materials.get(position).getSelectNum());
            // As in the other handlers, the listener is called with no null check, so setListener
            // must come before the first tap.
            listener.onClickItem();
        });
    }

    @NonNull
    @Override
    public MaterialChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GoodsMaterialSelectChildItemLayoutBinding binding = GoodsMaterialSelectChildItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MaterialChildHolder(binding);
    }


    public class MaterialChildHolder extends RecyclerView.ViewHolder {

        public GoodsMaterialSelectChildItemLayoutBinding binding;

        public MaterialChildHolder(@NonNull GoodsMaterialSelectChildItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface onMaterialListener {
        void onClickItem();
    }
}
