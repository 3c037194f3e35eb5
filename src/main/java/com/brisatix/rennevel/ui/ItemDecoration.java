/*
 * Draws horizontal dividers under RecyclerView items and reserves space for them below each item.
 * Line thickness is either 1 px or a given dp width. The adapter must implement DividerAdapter,
 * which decides for each position whether a divider is enabled, whether the item is a section
 * header and whether it is the last item in its section. Ordinary dividers are inset by startInset
 * and endInset, which are given in dp. Last-in-section items can instead get a line across the
 * child's full width.
 */
package com.brisatix.rennevel.ui;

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

import com.brisatix.refactoring.R;

import adapter.DividerAdapter;

import app.resource.ScreenUtils;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;
    /**
     * When true, the last non-header item of each section gets a line across the child's full
     * width.
     */
    public boolean lastLineEnabled = true;

    /**
     * Both insets are in dp and are converted to pixels each time onDraw runs.
     */
    public float startInset;
    public float endInset = 0;

    public ItemDecoration setEndInset(float dp) {
        this.endInset = dp;
        return this;
    }

    public ItemDecoration setLastLineEnabled(boolean enable) {
        this.lastLineEnabled = enable;
        return this;
    }

    public ItemDecoration(@NonNull Context context) {
        this(context, ContextCompat.getColor(context, R.color.cef));
    }

    public ItemDecoration(@NonNull Context context, @ColorInt int color) {
        // The default start inset is 16 dp.
        this(context, color, 16);
    }

    public ItemDecoration(@NonNull Context context, @ColorInt int color, float startInset) {
        this.startInset = startInset;
        paint = new Paint();
        paint.setColor(color);
        // A value in COMPLEX_UNIT_PX comes back unchanged, so the stroke is exactly 1 px on every
        // density.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1f, context.getResources().getDisplayMetrics()));//乘回画笔像素大小对应1px
    }

    public ItemDecoration(@NonNull Context context, @ColorInt int color, @FloatRange(from = 0, fromInclusive = false) float dp, float startInset) {
        this.startInset = startInset;
        paint = new Paint();
        paint.setColor(color);
        // Example: 0.5 dp at density 2 gives a 1 px stroke.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int position = params.getViewAdapterPosition();
        final int itemCount = state.getItemCount();
        // Any position below the item count gets a bottom offset of the stroke width, truncated to
        // an int. A 2.5 px stroke reserves 2 px.
        if (position < itemCount) {
            outRect.set(0, 0, 0, (int) this.paint.getStrokeWidth());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int insert;
        // Moves the line down by half the stroke so it sits in the reserved gap. A 3 px stroke
        // gives an offset of 1.
        insert = (int) (this.paint.getStrokeWidth() / 2);
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View currentView = parent.getChildAt(i);
            final int childAdapterPosition = ((RecyclerView.LayoutParams) currentView.getLayoutParams()).getViewAdapterPosition();
            // Skips children whose adapter position is NO_POSITION, such as views being removed.
            if (childAdapterPosition < state.getItemCount() && childAdapterPosition != RecyclerView.NO_POSITION) {
                int left = 0;
                int right = parent.getWidth();
                DividerAdapter adapter = (DividerAdapter) parent.getAdapter();
                try {
                    // Insets apply only to rows that get an ordinary divider. Rows that are last
                    // in a section are handled below.
                    if (adapter.isDividerEnabled(childAdapterPosition) && !adapter.isLastInSection(childAdapterPosition)) {
                        left += ScreenUtils.dipFloatToPx(parent.getContext(), startInset);
                        right -= ScreenUtils.dipFloatToPx(parent.getContext(), endInset);
                    }
                    // 绘制普通分隔线。
                    if (adapter.isDividerEnabled(childAdapterPosition) && !adapter.isSectionHeader(childAdapterPosition) && !adapter.isLastInSection(childAdapterPosition)) {
                        c.drawLine(left, currentView.getBottom() + insert, right, currentView.getBottom() + insert, this.paint);
                    }
                    if (lastLineEnabled) {
                        // This full-width line does not depend on isDividerEnabled. Only the flag
                        // and the header and last-in-section tests matter.
                        if (!adapter.isSectionHeader(childAdapterPosition) && adapter.isLastInSection(childAdapterPosition)) {
                            c.drawLine(currentView.getLeft(), currentView.getBottom() + insert, currentView.getRight(), currentView.getBottom() + insert, this.paint);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
