/*
 * A RelativeLayout that can cap its height, read once from the maxLayoutHeight attribute and
 * applied in every measure pass.
 */
package com.brisatix.smart.order.ui.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.smart.order.R;

public class MaxHeightRelativelayout extends RelativeLayout {
    private Context mContext;
    private int mMaxHeight = 0;

    public MaxHeightRelativelayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        TypedArray layouts = mContext.obtainStyledAttributes(attrs, R.styleable.MaxHeightRelativeLayout);
        // Without the attribute the default 0 stays; match_parent and wrap_content come back
        // negative, so neither sets a cap.
        this.mMaxHeight = layouts.getLayoutDimension(R.styleable.MaxHeightRelativeLayout_maxLayoutHeight, this.mMaxHeight);
        layouts.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            // The parent's spec is replaced, not merged: with a 300px cap, both EXACTLY 800 and
            // AT_MOST 200 become AT_MOST 300.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
