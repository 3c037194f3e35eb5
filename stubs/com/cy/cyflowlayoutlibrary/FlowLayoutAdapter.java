// Stand-in for CYFlowLayout (not served by any registry): builds the item views of a FlowLayout from a list,
// binds each one and reports item taps.
package com.cy.cyflowlayoutlibrary;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Inflates, binds and wires a tap listener for each list item of the attached FlowLayout;
 * notifyDataSetChanged rebuilds that layout's views and does nothing until setAdapter attaches
 * one.
 */
public abstract class FlowLayoutAdapter<T> {
    private final List<T> list;
    private FlowLayout owner;

    public FlowLayoutAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public abstract int getItemLayoutID(int position, T data);

    public abstract void bindDataToView(ViewHolder holder, int position, T data);

    public abstract void onItemClick(int position, T data);

    public void notifyDataSetChanged() {
        if (owner != null) {
            owner.rebuild();
        }
    }

    void attach(FlowLayout layout) {
        owner = layout;
    }

    View createItemView(FlowLayout parent, final int position) {
        final T data = list.get(position);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutID(position, data), parent, false);
        bindDataToView(new ViewHolder(itemView), position, data);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, data);
            }
        });
        return itemView;
    }

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
