/*
 * Draws the children inside a rounded rectangle of the layout's full size, with 8 dp corners by
 * default. The shape comes from the current width, height and public cornerRadius on every draw;
 * the background is drawn before this and is not clipped.
 */
package com.brisatix.rennevel.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are drawn clipped to its rounded corners (the rounded cards of the
 * sound settings and the dialect lists).
 */
public class ClipRoundFrameLayout extends FrameLayout {

    public float cornerRadius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public ClipRoundFrameLayout(Context context) {
        this(context, null);
    }

    public ClipRoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipRoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shape is rebuilt each time rather than cached, so a new size or radius takes effect
        // with no other bookkeeping. At density 3 the corners are 24 px.
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // The canvas is restored to the count saved just before the clip, so the clip ends once
        // super has drawn the children.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
