/*
 * RecyclerView whose only change is measurement: the height is always measured against a very
 * large AT_MOST limit instead of the parent's constraint.
 */
package com.brisatix.rennevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WRecyclerView extends RecyclerView {

    public WRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measure with an effectively unbounded height so all items are laid out
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the size in the low 30 bits, and Integer.MAX_VALUE >> 2 (536870911)
        // fits there without touching the mode bits.
        heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
