/*
 * Shows the options of one goods attribute as a list of tappable chips, and keeps the chosen
 * option ids in the attribute map of the GoodsExtraBO it is given, keyed by the attribute id. On
 * bind, each chip reads that map and is painted orange and selected, or black and plain. On tap,
 * the map is edited under single-select or multi-select rules taken from the attribute's multiple
 * flag, and then the listener is told. The holder snapshots the layout's original width limits and
 * padding, so a recycled chip can be reset when it switches between the long-name and short-name
 * styles.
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
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.dto.goods.AttributeDTO;
import com.brisatix.smart.order.model.dto.goods.OptionDTO;
import com.brisatix.smart.order.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttrChildAdapter extends RecyclerView.Adapter<AttrChildAdapter.AttrChildHolder> {

    /**
     * Taken from the attribute in the constructor; its order sets the chip positions.
     */
    private List<OptionDTO> options;


    private Context mContext;

    private int currentPosition = 0;

    private AttrOnClickListener listener;

    /**
     * Holds the selection; it is passed in by the caller and edited here in place, so the caller's
     * object carries the choice.
     */
    private GoodsExtraBO extra;

    private AttributeDTO attributeDTO;

    // 记录当前rv的位置
    private int currentViewPosition = 0;


    public AttrChildAdapter(Context context, GoodsExtraBO extra, AttributeDTO attributeDTO, int currentViewPosition) {
        this.mContext = context;
        this.attributeDTO = attributeDTO;
        this.extra = extra;
        options = attributeDTO.getOptions();
        this.currentViewPosition = currentViewPosition;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public void setListener(AttrOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each tap handler captures this position and holder, so it refers to the option bound here
     * until the chip is rebound.
     */
    @Override
    public void onBindViewHolder(@NonNull AttrChildHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.binding.itemName.setText(options.get(position).getName());

        // 字数大于5的有一定的padding
        if (options.get(position).getName().length() > 5) {
            // Names longer than five characters, like "Extra spicy" with 11, get 14dp horizontal
            // and 7dp vertical padding and the layout's own width limits. The short-name branch's
            // setWidth pins both min and max width to 82dp, so a recycled chip must get its
            // defaults back here or the long name would stay clipped.
            holder.binding.itemName.setMinWidth(holder.defaultMinWidth);
            holder.binding.itemName.setMaxWidth(holder.defaultMaxWidth);
            holder.binding.itemName.setPadding(Utils.dp2px(mContext, 14), Utils.dp2px(mContext, 7), Utils.dp2px(mContext, 14), Utils.dp2px(mContext, 7));
        } else {
            // Names of up to five characters, like "Mild", get the layout's padding and a fixed
            // 82dp width.
            holder.binding.itemName.setPadding(holder.defaultPaddingLeft, holder.defaultPaddingTop, holder.defaultPaddingRight, holder.defaultPaddingBottom);
            holder.binding.itemName.setWidth(Utils.dp2px(mContext, 82));
        }



        if (extra.getAttributeMap().containsKey(attributeDTO.getId())) {
            String[] optionIds = extra.getAttributeMap().get(attributeDTO.getId());
            List<String> strings = new ArrayList<>(Arrays.asList(optionIds));
            if (strings.contains(options.get(position).getId())) {
                holder.binding.goodsItemRootLayout.setSelected(true);
                holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.orange_2));
            } else {
                holder.binding.goodsItemRootLayout.setSelected(false);
                holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        } else {
            holder.binding.goodsItemRootLayout.setSelected(false);
            holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.black));
        }


        holder.binding.goodsItemRootLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // 判断是否是单选， 0是单选，1是多选
                if (attributeDTO.getMultiple() == 0) {
                    // In single-select mode the entry holds one id at index 0. Tapping that option
                    // again removes the entry, tapping another replaces the id, and tapping with
                    // no entry creates one.
                    if (extra.getAttributeMap().containsKey(attributeDTO.getId())) {
                        String[] optionIds = extra.getAttributeMap().get(attributeDTO.getId());
                        if (optionIds[0].equals(options.get(position).getId())) {
                            holder.binding.goodsItemRootLayout.setSelected(false);
                            holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.black));
                            extra.getAttributeMap().remove(attributeDTO.getId());
                        } else {
                            holder.binding.goodsItemRootLayout.setSelected(true);
                            holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.orange_2));
                            // The array held by the map is changed in place, so no put is needed.
                            // The full refresh rebinds the chip that was selected before so it
                            // turns black. The other two branches change only this chip and need
                            // no refresh.
                            optionIds[0] = options.get(position).getId();
                            notifyDataSetChanged();
                        }
                    } else {
                        holder.binding.goodsItemRootLayout.setSelected(true);
                        holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.orange_2));
                        extra.getAttributeMap().put(attributeDTO.getId(), new String[]{options.get(position).getId()});
                    }
                } else {
                    // In multi-select mode the tapped id is toggled: with ["a","b"] stored,
                    // tapping "b" stores ["a"] and tapping "c" stores ["a","c"]. Removing the last
                    // id leaves the key mapped to an empty array rather than removing it.
                    if (extra.getAttributeMap().containsKey(attributeDTO.getId())) {
                        String[] optionIds = extra.getAttributeMap().get(attributeDTO.getId());
                        List<String> strings = new ArrayList<>(Arrays.asList(optionIds));
                        if (strings.contains(options.get(position).getId())) {
                            holder.binding.goodsItemRootLayout.setSelected(false);
                            holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.black));
                            strings.remove(options.get(position).getId());
                        } else {
                            holder.binding.goodsItemRootLayout.setSelected(true);
                            holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.orange_2));
                            strings.add(options.get(position).getId());
                        }
                        // The list is a copy of the stored array, so the new array has to be put
                        // back to replace the old one.
                        extra.getAttributeMap().put(attributeDTO.getId(), strings.toArray(new String[0]));
                    } else {
                        holder.binding.goodsItemRootLayout.setSelected(true);
                        holder.binding.itemName.setTextColor(mContext.getResources().getColor(R.color.orange_2));
                        extra.getAttributeMap().put(attributeDTO.getId(), new String[]{options.get(position).getId()});
                    }
                }

                // Called after every tap with no null check, so setListener must be called before
                // the list can be tapped.
                listener.onAttrClick();


            }
        });
    }


    @NonNull
    @Override
    public AttrChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GoodsAttrSelectChildItemLayoutBinding binding = GoodsAttrSelectChildItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AttrChildHolder(binding);
    }


    public class AttrChildHolder extends RecyclerView.ViewHolder {

        public GoodsAttrSelectChildItemLayoutBinding binding;

        /**
         * Read from the freshly inflated layout before any bind changes them, and used to reset a
         * recycled chip for a long name.
         */
        private final int defaultMinWidth;
        private final int defaultMaxWidth;
        private final int defaultPaddingLeft;
        private final int defaultPaddingTop;
        private final int defaultPaddingRight;
        private final int defaultPaddingBottom;

        public AttrChildHolder(@NonNull GoodsAttrSelectChildItemLayoutBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            defaultMinWidth = binding.itemName.getMinWidth();
            defaultMaxWidth = binding.itemName.getMaxWidth();
            defaultPaddingLeft = binding.itemName.getPaddingLeft();
            defaultPaddingTop = binding.itemName.getPaddingTop();
            defaultPaddingRight = binding.itemName.getPaddingRight();
            defaultPaddingBottom = binding.itemName.getPaddingBottom();
        }
    }

    public interface AttrOnClickListener {
        void onAttrClick();
    }


}
