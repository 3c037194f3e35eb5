/*
 * Generic RecyclerView adapter base built from a presenter and a view-type table. It adds an
 * optional item-click callback and answers the ListItemRules position queries with defaults: no
 * header or footer, every row is content, and the last row sits at count minus one. Subclasses
 * override these queries, and getItemViewType reads isHeader, so any header a subclass reports
 * gets view type 1.
 */
package com.brisatix.rennevel.ui.adapter;

import presenter.AdapterPresenter;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewViewHolder;

import app.recycler.ViewTypeItem;

import callback.Callback;

import listitem.ListItemRules;

public class BaseRenneVelAdapter<T> extends BrisatixRecyclerViewAdapter<T> implements ListItemRules {

    public Callback<T> clickListener;

    public BaseRenneVelAdapter(AdapterPresenter<T> adapterPresenter, SparseArray<ViewTypeItem> viewTypeItemSparseArray) {
        super(adapterPresenter, viewTypeItemSparseArray);
    }

    @Override
    public void onBindViewHolder(@NonNull BrisatixRecyclerViewViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Holders call this to report a click on their data. When no listener is set, the click is
     * dropped.
     */
    public void dispatchItemClick(T data) {
        if (clickListener != null) {
            clickListener.call(data);
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the adapter.
     */
    public BaseRenneVelAdapter<T> setClickListener(Callback<T> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 for a header row, 0 for a content row
        return isHeader(position) ? 1 : 0;
    }

    @Override
    public boolean isHeader(int position) {
        return false;
    }

    @Override
    public boolean isLastItem(int position) {
        // With 5 rows, position 4 is the last. With zero rows the target is -1, so no position
        // matches.
        return position == getItemCount() - 1;
    }

    @Override
    public boolean isFooter(int position) {
        return false;
    }

    @Override
    public boolean isContentItem(int position) {
        return true;
    }
}
