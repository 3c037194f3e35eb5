/*
 * A NestedScrollView that can cap its height, read once from the maxScrollViewHeight attribute and
 * applied in every measure pass.
 */
package com.brisatix.smart.order.ui.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brisatix.smart.order.R;

public class MaxHeightNestedScrollView extends NestedScrollView {

    private Context mContext;
    private int mMaxHeight = 0;

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        TypedArray layouts = mContext.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView);
        // Without the attribute the default 0 stays; match_parent and wrap_content come back
        // negative, so neither sets a cap.
        this.mMaxHeight = layouts.getLayoutDimension(R.styleable.MaxHeightNestedScrollView_maxScrollViewHeight, this.mMaxHeight);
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
