/*
 * Draws a thin bottom divider under rows of a filter list in a RecyclerView. Both constructors set
 * the shared paint's colour and stroke width, and the stroke width then does two jobs.
 * getItemOffsets reserves a gap of that height under each adapter item, and onDraw paints a line
 * centred in that gap. The line is drawn only for rows the adapter marks as having a divider, that
 * are not extra items, and whose data list is non-empty. The adapter must be both an
 * ExtraItemDividerAdapter and a FilterMainItemAdapter, because onDraw casts it to each.
 */
package com.brisatix.rennevel.ui.accountbook.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.service.model.accountbook.Filter;
import com.brisatix.rennevel.service.model.accountbook.TerminalType;

import adapter.ExtraItemDividerAdapter;

import app.resource.ScreenUtils;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by both callbacks: its stroke width sets the reserved gap height as well as the line
     * thickness.
     */
    public final Paint paint = new Paint();

    public ItemDecoration(@NonNull Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.cd7));
        // COMPLEX_UNIT_PX returns the value unchanged, so the default divider is exactly one
        // physical pixel on every screen density.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1f, context.getResources().getDisplayMetrics()));
    }

    public ItemDecoration(@NonNull Context context, @ColorInt int color, @FloatRange(from=0, fromInclusive = false) float width) {
        paint.setColor(color);
        // Width is given in dp and scaled by density, e.g. 0.5dp at density 3 gives a 1.5px
        // stroke.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics()));
    }

    /**
     * 在每个卡片底部预留出空间
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();
        if (position < state.getItemCount()) {
            // Only a bottom inset is added, truncated to whole pixels: a 1.5px stroke reserves
            // 1px.
            outRect.set(0, 0, 0, (int)paint.getStrokeWidth());
        } else {
            outRect.setEmpty();
        }
    }

    /**
     * 在预留出来的间距里绘制底部分隔线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Half the stroke width, so the line sits centred in the reserved gap; a 3px stroke gives
        // offset 1 below the view's bottom edge.
        final int offset = (int)(paint.getStrokeWidth() / 2);
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            final int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();
            // Views whose adapter position is unknown or past the current item count get no line.
            if (position >= state.getItemCount() || position == RecyclerView.NO_POSITION) {
                continue;
            }

            int left = view.getLeft();
            int right = view.getRight();
            final ExtraItemDividerAdapter adapter = (ExtraItemDividerAdapter)parent.getAdapter();
            if (adapter.hasDivider(position) && !adapter.isExtraItem(position)) {
                // The inset is 0dp, so divider rows keep the full view width.
                left += ScreenUtils.dipIntToPx(parent.getContext(), 0);
                right -= ScreenUtils.dipIntToPx(parent.getContext(), 0);
            }
            if (!adapter.isExtraItem(position)) {
                final TerminalType<Filter> data = ((FilterMainItemAdapter)parent.getAdapter()).getItem(position);
                // Rows with a null or empty list are skipped, so no divider is drawn under them.
                if (data.getList() == null || data.getList().size() == 0) {
                    continue;
                }

                if (adapter.hasDivider(position)) {
                    c.drawLine(left, view.getBottom() + offset, right, view.getBottom() + offset, paint);
                }
            }
        }
    }
}
