/*
 * Sets grid offsets so that columns of equal width share the parent's width with spacing between
 * them. The first row gets no top offset and every later row gets a top offset of spacing.
 * Horizontal offsets depend on the item's column. The valid field carries state from one call to
 * the next: it is true only after a leftmost item, so the result depends on the order in which
 * RecyclerView asks for offsets.
 */
package com.brisatix.rennevel.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    public boolean valid = false;
    //列数，横向矩形的数量
    public int columnCount;
    //间距
    public int spacing;

    public ItemDecorationAlbumColumns(int spacing, int columnCount) {
        this.spacing = spacing;
        this.columnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: a width of 1000, spacing of 10 and 3 columns give an item width of (1000 - 20)
        // / 3 = 326. The next line turns this into 333 - 326 = 7, the width each cell must give
        // up.
        int itemViewWidth = (int) ((parent.getWidth() - spacing * (columnCount - 1)) / (float) columnCount);//保证整除的宽度
        itemViewWidth = parent.getWidth() / columnCount - itemViewWidth;//需要减掉的宽度
        final int childAdapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Positions 0 to columnCount - 1 form the first row, which gets no top gap.
        if (childAdapterPosition < columnCount) {
            //第一行上下间距设为0
            outRect.top = 0;
        } else {
            //设置上下间距
            outRect.top = spacing;
        }
        //判断宫格的位置
        if (childAdapterPosition % columnCount == 0) {//最左边
            //设置左右间距为0
            outRect.left = 0;
            //右侧补齐
            outRect.right = itemViewWidth;
            // Records that a leftmost cell was just laid out, so the next middle cell takes the
            // first branch below.
            valid = true;
        } else if ((childAdapterPosition + 1) % columnCount == 0) {//最右边
            //设置左右间距为0
            valid = false;
            outRect.right = 0;
            //左侧补齐
            outRect.left = itemViewWidth;

        } else if (valid) {//中间有多列的情况~
            // With the numbers above, the middle cell of three gets left = right = 10 - 7 = 3, so
            // each cell gives up 7 px in total.
            valid = false;
            //左侧补齐间距
            outRect.left = spacing - itemViewWidth;

            if ((childAdapterPosition + 2) % columnCount == 0) {
                outRect.right = spacing - itemViewWidth;
            } else {
                // In grids of four or more columns, inner middle cells split the spacing evenly on
                // each side.
                outRect.right = spacing / 2;
            }

        } else {
            if ((childAdapterPosition + 2) % columnCount == 0) {
                valid = false;
                outRect.left = spacing / 2;
                outRect.right = spacing - itemViewWidth;
            } else {
                valid = false;
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }
        // Vertical spacing comes only from top offsets.
        outRect.bottom = 0;

    }

}
