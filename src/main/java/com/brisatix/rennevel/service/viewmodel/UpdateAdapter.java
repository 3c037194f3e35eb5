/*
 * Adapter that shows a list of strings, one text row per item, with a single body row type. The
 * list can be given in the constructor or later through setItems. Until a list is set, the adapter
 * reports zero rows. Each row inflates widget_update_body_item, and BodyViewHolder supplies its
 * bound text view.
 */
package com.brisatix.rennevel.service.viewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisatix.refactoring.R;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import java.util.List;

public class UpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_BODY = 1;

    // 数据相关
    public List<String> items;

    // 依赖Context
    public Context context;

    public UpdateAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    public UpdateAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<String> items){
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gives VIEW_TYPE_BODY. The switch names position 0 but falls through to
        // the same value.
        switch (position){
            case 0:
                return VIEW_TYPE_BODY;
        }
        return VIEW_TYPE_BODY;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with the context-only constructor shows
        // no rows.
        return items == null ? 0 : items.size();
    }

    public class BodyViewHolder extends ViewHolder {
        @BindView(R.id.widget_update_body_item_text)
        public TextView text;

        public BodyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_BODY:{
                // The cast holds because onCreateViewHolder builds a BodyViewHolder for every view
                // type.
                BodyViewHolder bodyHolder = (BodyViewHolder) holder;
                String item = items.get(position);
                bodyHolder.text.setText(item);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case VIEW_TYPE_BODY:
            default:
                // Passing parent with attachToRoot false keeps the parent's layout params but lets
                // RecyclerView attach the row itself.
                return new BodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_update_body_item, parent, false));
        }
    }

}
