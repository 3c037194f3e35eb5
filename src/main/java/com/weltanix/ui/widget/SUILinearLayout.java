/*
 * Builds a vertical grouped list with dividers between its children. After XML inflation,
 * onFinishInflate copies the view's own children into a list and hands them to addDividedViews.
 * That method removes every child, then re-adds each one with a divider before each non-GONE child
 * except the first, and sets a field background. Calling addDividedViews directly with other views
 * replaces the current content in the same way.
 */
package com.weltanix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.weltanix.ui.R;

import java.util.ArrayList;
import java.util.List;

public class SUILinearLayout extends LinearLayout {


    /**
     * Example with [A, B(GONE), C]: the result is A, B, divider, C. The GONE child is still added
     * but gets no divider, and the first child never gets one. Dividers are inflated with
     * attachToRoot false so that addView places them in order.
     */
    public void addDividedViews(List<View> containedViews) {
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < containedViews.size(); i++) {
            if (containedViews.get(i).getVisibility() != GONE && i != 0) {
                addView(inflater.inflate(R.layout.sui_divider_16, this, false));
            }
            addView(containedViews.get(i));
        }

        setBackgroundResource(R.drawable.sui_base_field_bg);
    }

    /**
     * 加载已有的布局到主列表中
     */
    public void addExistingChildren() {
        // The children are copied into a list first, because addDividedViews calls removeAllViews
        // and would otherwise lose them.
        List<View> containedViews = new ArrayList<>();
        int len = getChildCount();
        for (int i = 0; i < len; i++) {
            containedViews.add(getChildAt(i));
        }
        addDividedViews(containedViews);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs once, after the XML children have been added, so they are all present when the
        // dividers are built.
        addExistingChildren();
    }

    public SUILinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

}
