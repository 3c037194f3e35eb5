/*
 * Image view whose content is clipped to a rounded rectangle with 2dp corners. Each measure pass
 * rebuilds the shared clip path from the measured size. Each draw applies that path before the
 * base class paints, so drawing relies on a prior measure having filled the path.
 */
package com.brisatix.album.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedRectangleImageView extends AppCompatImageView {
    public Path clipPath;
    public RectF bounds;
    public float cornerRadius;

    public RoundedRectangleImageView(Context context) {
        super(context);
        initialize(context);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public final void initialize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Converts 2dp to pixels. With density 3.0 the radius is 6 px, used for both the x and the
        // y corner radius.
        this.cornerRadius = dm.density * 2;
        this.clipPath = new Path();
        this.bounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clipping has to come before super.onDraw so that everything the base class paints is cut
        // to the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.bounds.set(0,0,getMeasuredWidth(),getMeasuredHeight());
        // The reset is needed because a measure can run many times, and without it each pass would
        // add another rectangle to the path.
        this.clipPath.reset();
        this.clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }
}
