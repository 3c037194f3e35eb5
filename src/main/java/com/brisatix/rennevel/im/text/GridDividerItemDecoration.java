package com.brisatix.rennevel.im.text;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {


    public Drawable divider;

    public GridDividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    public final int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public final boolean isLastColumn(int itemPosition, RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager && (itemPosition + 1) % getSpanCount2(parent) == 0;
    }

    public final boolean isLastRow(int itemPosition, RecyclerView parent) {
        //列数
        int spanCount = getSpanCount2(parent);
        //itemCount和行数
        int rowCount;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            double itemCount = parent.getAdapter().getItemCount();
            rowCount = (int) Math.ceil(itemCount / spanCount);
            if ((int) Math.ceil((itemPosition + 1) / (double) spanCount) < rowCount) {
                return false;
            }
        }

        return true;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //右边和底部有多出来的位置用来绘制分割线
        if (isLastRow(parent.getChildLayoutPosition(view), parent)) {
            //最后一行动则依靠底部绘制分割线
            outRect.bottom = divider.getIntrinsicHeight();
        }
        if (isLastColumn(parent.getChildLayoutPosition(view), parent)) {
            //如果是一行的最后一个动则依靠右边绘制分割线
            outRect.right = divider.getIntrinsicWidth();
        }
        if (!isLastRow(parent.getChildLayoutPosition(view), parent)
                && !isLastColumn(parent.getChildLayoutPosition(view), parent)) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

}
