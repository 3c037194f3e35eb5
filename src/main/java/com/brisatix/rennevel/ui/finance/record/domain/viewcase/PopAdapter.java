/*
 * Adapter for the popup's option list: it shows strings, marks one position as selected and
 * forwards row clicks to a single listener. The filters call setItems and setSelectedPosition
 * before showing the popup, and each call rebinds every row. Each row holder reports a click with
 * its current layout position through whatever listener is set at that moment.
 */
package com.brisatix.rennevel.ui.finance.record.domain.viewcase;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;

import java.util.List;

public class PopAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems is called; getItemCount then reports 0, so no row is bound.
     */
    public List<String> items;
    public Context context;
    /*  选中position*/
    public int selectedPosition;

    public PopAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<String> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged rebinds every row so the old selected row loses its mark.
     * selectedPosition is 0 before any call, so the first row starts selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PopViewHolder popViewHolder = (PopViewHolder)holder;
        popViewHolder.textView.setText(items.get(position));
        // Both branches set icon, typeface and colour because holders are recycled and would
        // otherwise keep the look of a previously selected row.
        if (position == selectedPosition) {
            popViewHolder.iconView.setVisibility(View.VISIBLE);
            popViewHolder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            popViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.c00));
        } else {
            popViewHolder.iconView.setVisibility(View.GONE);
            popViewHolder.textView.setTypeface(Typeface.DEFAULT);
            popViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.c4a));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.finance_record_select_item, viewGroup, false);
        return new PopViewHolder(view);
    }

    /*  创建条目内容*/
    public class PopViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView iconView;

        public PopViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_tv);
            iconView = itemView.findViewById(R.id.item_iv);

            // As an inner class the holder reads the adapter's current itemClickListener on each
            // click; with none set the click is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /*  item的点击监听*/
    public OnItemClickListener2 itemClickListener;
    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }
}
