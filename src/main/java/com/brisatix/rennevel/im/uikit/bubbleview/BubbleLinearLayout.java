/*
 * The LinearLayout form of the same bubble as BubbleFrameLayout. All constructors lead to the
 * three-argument one, which sets the sizes from density, turns drawing on and adds the arrow width
 * to the left padding. Children are stacked by LinearLayout inside the padded area, and onDraw
 * paints the white box and arrow under them.
 */
package com.brisatix.rennevel.im.uikit.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A chat bubble: a white rounded box with a small arrow on its left side pointing at the sender's
 * avatar; its children are laid out inside the box.
 */
public class BubbleLinearLayout extends LinearLayout {

    public final float arrowWidth;
    public final float arrowTop;
    public final float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are fixed at construction: 6, 12 and 8 dp times density, so at density 3 the
        // arrow is 18px wide.
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 6 * density;
        arrowTop = 12 * density;
        cornerRadius = 8 * density;
        paint.setColor(Color.WHITE);
        // ViewGroups do not call onDraw unless this is turned off, and the shape would not appear.
        setWillNotDraw(false);
        // Keeps any left padding from attributes and adds the arrow width, truncated to whole
        // pixels.
        setPadding(getPaddingLeft() + (int) arrowWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The path is rebuilt on each draw from the current size, so a resize needs no extra work.
        box.set(arrowWidth, 0, getWidth(), getHeight());
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        // The triangle's base lies on the box's left edge from arrowTop to arrowTop plus twice
        // arrowWidth; its tip touches x 0.
        path.moveTo(arrowWidth, arrowTop);
        path.lineTo(0, arrowTop + arrowWidth);
        path.lineTo(arrowWidth, arrowTop + 2 * arrowWidth);
        path.close();
        // Painted before super.onDraw so the shape stays beneath whatever the layout draws.
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
