/*
 * Frames the text with its own background: a GradientDrawable with a transparent fill, a 2 dp
 * corner and a stroke of about half a dp, inside 4 dp side and 1 dp top and bottom padding. The
 * stroke starts in the text colour at construction, and setBorderColor changes it later.
 */
package com.brisatix.rennevel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A status label framed by a thin rounded border whose colour the caller sets (usually the text's).
 */
public class WBorderTextView extends AppCompatTextView {

    private final GradientDrawable border = new GradientDrawable();
    private final int strokeWidth;

    public WBorderTextView(Context context) {
        this(context, null);
    }

    public WBorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Half a dp in pixels, truncated and never below 1: at density 1.5 that is (int) 0.75 = 0,
        // raised to 1; at density 3 it is 1.
        strokeWidth = Math.max(1, (int) (0.5f * density));
        border.setCornerRadius(2 * density);
        border.setColor(Color.TRANSPARENT);
        setBorderColor(getCurrentTextColor());
        setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        setBackground(border);
    }

    public void setBorderColor(int color) {
        border.setStroke(strokeWidth, color);
        invalidate();
    }
}
