package com.brisatix.arch.adapter.rv;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import list.adapter.AdapterItem;
import list.adapter.ListAdapter;

/**
 * Row holder of a BrisatixRecyclerViewAdapter: the adapter creates it from the row view and hands
 * it the row's item through onSingleResponse.
 */
public abstract class BrisatixRecyclerViewViewHolder<T> extends RecyclerView.ViewHolder implements AdapterItem<T> {

    public final BrisatixRecyclerViewAdapter adapter;

    public BrisatixRecyclerViewViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public <A extends ListAdapter> A getAdapter() {
        return (A) adapter;
    }

    @Override
    public void onError(Throwable ex) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public Context getContext() {
        return itemView.getContext();
    }
}
