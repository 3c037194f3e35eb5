/*
 * Base list adapter for a pick-one screen: every row uses the same item layout, is filled by
 * ItemSelectViewHolder, and on tap reports its item with a caller-set key, then closes the hosting
 * activity with a slide-down exit animation.
 */
package com.brisatix.rennevel.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.viewholder.ItemSelectViewHolder;
import com.brisatix.ui.adapter.BaseAdapter;

public abstract class ItemSelectAdapter<T> extends BaseAdapter<T> {

    private String key;

    public View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_item, parent, false);
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public boolean isHeader(int i) {
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemSelectViewHolder viewHolder = (ItemSelectViewHolder) holder;
        viewHolder.fillViewByItem(getItem(position));
        // The handler uses the position captured at bind time; the key is null if setKey was never
        // called.
        holder.itemView.setOnClickListener(v -> {
            onItemSelected(key, getItem(position));
            finishFrom(viewHolder.itemView.getContext());
        });
    }

    public abstract void onItemSelected(final String key, final T item);

    private void finishFrom(final Context context) {
        // The row's context must be an AppCompatActivity or this cast throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.finish();
        activity.overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
