/*
 * Adds equal gaps between the cells of a fixed-column grid by splitting the spacing between each
 * cell's left and right offsets. A cell's column comes from its adapter position modulo spanCount.
 * Integer division spreads the horizontal gap so every column loses the same total width.
 * includeEdge chooses whether the outer edges and the top of the first row also get spacing.
 */
package com.brisatix.rennevel.ui.service.complaint.record;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount; //列数
    public int spacing;//列之间的距离
    public boolean includeEdge; //列与内容之间是否显示设置的列之间距离

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount; //计算列数，索引从0开始

        if (includeEdge) {
            // Example for spanCount 3 and spacing 24: columns 0, 1 and 2 get left/right offsets of
            // 24/8, 16/16 and 8/24. Each cell loses 32px, and neighbouring cells are 24px apart.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only cells in the first row get the top outer spacing; every cell gets a bottom
            // offset.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Example for spanCount 3 and spacing 24: columns 0, 1 and 2 get left/right offsets of
            // 0/16, 8/8 and 16/0. Each cell loses 16px, neighbouring cells are 24px apart, and the
            // outer edges get no offset.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Rows after the first get the gap as a top offset, so there is no space above the
            // first row or below the last.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

}
