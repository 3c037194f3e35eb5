/*
 * Sets grid cell offsets for a RecyclerView with spanCount columns. Positions in the first row get
 * no top offset, and every later row is pushed down by spacing. The right offset is half the width
 * the columns leave unused, except at positions where (position + 2) % spanCount is 0, which get
 * none.
 */
package com.brisatix.rennevel.ui.accountbook.filter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge = false;

    public ItemDecorationAlbumColumns(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int parentWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int viewWidth = view.getWidth();
        // Half the leftover width, e.g. parent 1000px with three 300px views gives (1000 - 900) /
        // 2 = 50; it is 0 while the view has not been measured yet.
        int spare = viewWidth > 0 ? (parentWidth - viewWidth * spanCount) / 2 : 0;

        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();

        if (position < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
        outRect.left = 0;

        // With spanCount 3 this matches positions 1, 4, 7 and so on, which get no right offset.
        if ((position + 2) % spanCount == 0) {
            outRect.right = 0;
        } else {
            outRect.right = spare;
        }
        outRect.bottom = 0;
    }
}
