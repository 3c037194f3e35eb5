/*
 * RecyclerView adapter for NonTradeSoundList items. Each row inflates item_non_trade_sound into a
 * NonTradeSoundViewHolder. Binding passes the item at that position to the holder's bind, which
 * sets the title and click action. No position is treated as a header.
 */
package com.brisatix.rennevel.ui.setting.sound;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSoundList;
import com.brisatix.ui.adapter.BaseAdapter;

public class NonTradeSoundAdapter extends BaseAdapter<NonTradeSoundList> {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((NonTradeSoundViewHolder)viewHolder).bind(getItem(i), i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
        return new NonTradeSoundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_non_trade_sound,viewGroup,false));
    }

    /**
     * There is no header row; every position is a data item.
     */
    @Override
    public boolean isHeader(int i) {
        return false;
    }


    public interface OnItemClickListener2{
        void onItemClick(NonTradeSound metaDataInfo, int i);
    }
 }
