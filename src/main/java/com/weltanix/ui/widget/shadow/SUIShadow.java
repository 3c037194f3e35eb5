/*
 * Turns a FrameLayout into a card. It gets a white background unless its attributes already set
 * one, 4dp elevation, and a rounded-rectangle outline that both shapes the shadow and clips the
 * content.
 */
package com.weltanix.ui.widget.shadow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A card of the UI kit: its content on a white, rounded (8dp) surface that casts a soft shadow
 * (4dp elevation).
 */
public class SUIShadow extends FrameLayout {

    public SUIShadow(Context context) {
        this(context, null);
    }

    public SUIShadow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUIShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float radius = dp(8);
        // A background set through the view's attributes is kept; only a view with none gets
        // white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setElevation(dp(4));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's size at the moment the outline is requested, so the rounded
                // shape follows size changes; the radius was fixed in pixels at construction.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
