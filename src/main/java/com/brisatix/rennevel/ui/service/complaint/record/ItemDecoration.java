/*
 * Draws a one-line separator under selected rows of a RecyclerView and reserves room for it below
 * every row. The paint's color and stroke width come from the chosen constructor, and the stroke
 * width also sets the bottom offset. Line ends are limited by a start inset from each child's left
 * edge and an end inset from the parent's right edge. The end inset defaults to 23dp. onDraw asks
 * the attached adapter, which must implement ItemTypeAdapter, whether each position ends a group.
 */
package com.brisatix.rennevel.ui.service.complaint.record;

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

import itemtype.ItemTypeAdapter;

import app.resource.ScreenUtils;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixels added to each child's left edge to find where its separator starts; 0 unless
     * setStartInset is called.
     */
    public int startInset = 0;
    /**
     * Pixels kept clear at the parent's right edge; initContext sets it to 23dp and setEndInset
     * replaces it.
     */
    public int endInset = 0;

    public final Paint paint = new Paint();

    public ItemDecoration(@NonNull Context context) {
        this.paint.setColor(ContextCompat.getColor(context, R.color.cef));
        // Both of the first two constructors use a 1px stroke, because COMPLEX_UNIT_PX leaves the
        // value unscaled.
        this.paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1f, context.getResources().getDisplayMetrics()));
        initContext(context);
    }

    public ItemDecoration(@NonNull Context context, @ColorInt int color) {
        this.paint.setColor(color);
        this.paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1f, context.getResources().getDisplayMetrics()));
        initContext(context);
    }

    public ItemDecoration(@NonNull Context context, @ColorInt int color, @FloatRange(from = 0, fromInclusive = false) float height_dp) {
        this.paint.setColor(color);
        // Here the thickness is in dp. For example, 0.5dp at density 3 gives a 1.5px stroke, so
        // getItemOffsets reserves (int) 1.5 = 1px.
        this.paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height_dp, context.getResources().getDisplayMetrics()));
        initContext(context);
    }

    public Context context;
    /**
     * Every constructor calls this, so context is set before the inset setters use it to convert
     * dp.
     */
    public final void initContext(Context context) {
        this.context = context;
        this.endInset = ScreenUtils.dipIntToPx(context, 23);

    }

    /**
     * Converts dp to truncated px with the stored context and returns this, so calls can be
     * chained. Any call replaces the 23dp default.
     */
    public ItemDecoration setEndInset(float end) {
        this.endInset = ScreenUtils.dpToPxTruncated( this.context, end);
        return this;
    }


    public ItemDecoration setStartInset(float start) {
        this.startInset = ScreenUtils.dpToPxTruncated( this.context, start);
        return this;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Reads the adapter position from the child's layout params instead of asking the parent.
        final int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (index < state.getItemCount()) {
            // Reserves space equal to the stroke width, truncated to whole pixels, under every
            // row, whether or not a line is drawn there.
            outRect.set(0, 0, 0, (int) paint.getStrokeWidth());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Half the stroke width, used to push the line's centre below the child's bottom edge so
        // the stroke falls into the reserved offset.
        int offset = (int) (paint.getStrokeWidth() / 2F);

        for (int index = 0; index < parent.getChildCount(); index++) {
            final View child = parent.getChildAt(index);
            final int adapterPosition = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();

            // Skips children with no adapter position, for example views being removed, as well as
            // positions beyond the current item count.
            if (adapterPosition < state.getItemCount() && adapterPosition != RecyclerView.NO_POSITION) {
                final int left = child.getLeft() + startInset;
                final int right = parent.getWidth() - endInset;

                // The cast requires every adapter attached with this decoration to implement
                // ItemTypeAdapter; any other adapter fails here with ClassCastException.
                final ItemTypeAdapter itemTypeAdapter = (ItemTypeAdapter) parent.getAdapter();

                // A line is drawn only for positions that end a group and are neither a group
                // header nor a group footer.
                if (itemTypeAdapter.isGroupEnd(adapterPosition)
                        && !itemTypeAdapter.isGroupHeader(adapterPosition)
                        && !itemTypeAdapter.isGroupFooter(adapterPosition)) {
                    c.drawLine(left, child.getBottom() + offset, right, child.getBottom() + offset, paint);
                }
            }
        }
    }

}
