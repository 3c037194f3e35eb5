/*
 * Extends the linear layout manager so the vertical scroll offset comes from remembered row
 * heights instead of the base estimate. After each layout pass onLayoutCompleted records the
 * height of every visible row in itemHeights, and computeVerticalScrollOffset later sums those
 * entries for all rows above the first visible one.
 */
package com.brisatix.rennevel.ui.main.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public class HomeLinearLayoutManager extends LinearLayoutManager {

    // 已布局子项的高度, 以 adapter 位置为键
    public Map<Integer, Integer> itemHeights = new HashMap<>();

    public HomeLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Adds the recorded heights of positions 0 up to the first visible row, plus how far that
     * row's top sits above the list top; e.g. heights 100 and 150 with row 2's top at -30 give
     * 280. Rows never measured add nothing.
     */
    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        int scrollOffset = 0;
        if (getChildCount() == 0) {
            return 0;
        }
        int firstVisibleItem = findFirstVisibleItemPosition();
        View view = findViewByPosition(firstVisibleItem);

        for (int i = 0; i < firstVisibleItem; i++) {
            // 累加第一个可见项之前各项的已知高度
            Integer integer = itemHeights.get(i);
            if (integer != null)
                scrollOffset += integer;
        }
        if (view != null) {
            scrollOffset = -view.getTop() + scrollOffset;
        }

        return scrollOffset;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Logger.d("mRvContainer onLayoutChildren crash");
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int firstVisibleItem = findFirstVisibleItemPosition();
        int lastVisibleItem = findLastVisibleItemPosition();
        if (firstVisibleItem < 0 || lastVisibleItem < 0 ||
            lastVisibleItem < firstVisibleItem) {
            return;
        }
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            View view = findViewByPosition(i);
            if (view != null) {
                itemHeights.put(i, view.getHeight());
            }
        }

    }

}
