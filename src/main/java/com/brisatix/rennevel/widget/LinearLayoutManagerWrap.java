package com.brisatix.rennevel.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger2;

/**
 * A vertical LinearLayoutManager for lists whose data is replaced while a layout is pending: the
 * RecyclerView's "Inconsistency detected" IndexOutOfBoundsException of such a layout is logged
 * instead of ending the app; the next layout shows the new data.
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
            Logger2.e("LinearLayoutManagerWrap: " + e);
        }
    }
}
