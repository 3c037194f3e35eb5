package com.brisatix.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical list of option rows (the withdraw modes) with a thin divider between rows; the caller
 * refreshes it after adding or removing rows.
 */
public class WLinearLayout extends LinearLayout {

    public WLinearLayout(Context context) {
        this(context, null);
    }

    public WLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(Color.parseColor("#EEEEEE"));
        divider.setSize(1, Math.max(1, (int) (0.5f * context.getResources().getDisplayMetrics().density)));
        setDividerDrawable(divider);
    }

    /** Shows the dividers only between rows once there are several, and lays the rows out again. */
    public void refreshChildren() {
        setShowDividers(getChildCount() > 1 ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
        requestLayout();
        invalidate();
    }
}
