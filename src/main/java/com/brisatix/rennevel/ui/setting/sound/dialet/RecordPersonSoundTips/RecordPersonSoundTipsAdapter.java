/*
 * Lists the recording tips in a RecyclerView. Each row shows the tip's index followed by a dot,
 * its text, and its image resource, which ImageLoader loads without a placeholder.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSoundTips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.glide.ImageLoader;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.RecordPersonSoundTip;
import com.brisatix.ui.adapter.BaseAdapter;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecordPersonSoundTipsAdapter extends BaseAdapter {

    public List<RecordPersonSoundTip> tips;

    /**
     * The same list object is handed to setItems and read by onBindViewHolder, so rows show only
     * the items that reach this instance.
     */
    public RecordPersonSoundTipsAdapter() {
        tips = new ArrayList<>();
        setItems(tips);
    }

    @NonNull
    @Override
    public RecordPersonSoundTipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordPersonSoundTipsViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_settings_dialect_record_sound_tip, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        RecordPersonSoundTipsViewHolder tipHolder = (RecordPersonSoundTipsViewHolder) holder;
        RecordPersonSoundTip recordPersonSoundTip = tips.get(position);
        // A dot is appended, so index 3 shows as "3.".
        tipHolder.tvIndex.setText(recordPersonSoundTip.getIndex() + ".");
        tipHolder.tvTip.setText(recordPersonSoundTip.getTip());
        ImageLoader.loadObjectNoPlaceholder(tipHolder.ivTip, recordPersonSoundTip.getResID());
    }

    /**
     * The generated _ViewBinding class fills these fields from the id on each annotation.
     */
    public class RecordPersonSoundTipsViewHolder extends ViewHolder {

        @BindView(R.id.tv_index)
        public TextView tvIndex;
        @BindView(R.id.tv_tip)
        public TextView tvTip;
        @BindView(R.id.iv_tip)
        public ImageView ivTip;

        public RecordPersonSoundTipsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * No header row, so every position maps to a tip.
     */
    @Override
    public boolean isHeader(int position) {
        return false;
    }
}
