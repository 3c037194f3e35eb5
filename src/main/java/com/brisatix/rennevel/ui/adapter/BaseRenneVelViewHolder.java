package com.brisatix.rennevel.ui.adapter;

import android.view.View;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewViewHolder;

import butterknife.ButterKnife;

/**
 * Row holder of the app's lists: its @BindView fields are bound to the row view when it is made.
 */
public abstract class BaseRenneVelViewHolder<T> extends BrisatixRecyclerViewViewHolder<T> {

    public BaseRenneVelViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
    }
}
