package com.brisatix.rennevel.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

/**
 * A vertical LinearLayoutManager that survives the inconsistency crash of a list whose data
 * changed between notify and layout: it logs it instead of throwing.
 */
public class LinearLayoutManagerWrap extends LinearLayoutManager {

    public LinearLayoutManagerWrap(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.d("LinearLayoutManagerWrap onLayoutChildren: " + e.getMessage());
        }
    }
}
