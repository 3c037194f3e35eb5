/*
 * Draws a white rounded bar that fills upward from the bottom in proportion to a progress
 * percentage. onMeasure caches the drawable size, setProgress stores the value and schedules a
 * redraw, and onDraw combines the two into the filled rectangle.
 */
package com.brisatix.videoplayer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WSVerticalProgressBar extends View {

    public Paint paint;
    public int progress;
    public int width;
    public int height;

    public WSVerticalProgressBar(Context context) {
        super(context);

        initPaint();
    }

    public WSVerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public WSVerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#ffffff"));
        // Filled part grows upward from the bottom edge
        int progressHeight = (int) (height - progress / 100.0F * height);
        // For example, with progress 50 and height 199, the top is (int) 99.5 = 99, so the bar
        // spans rows 99 to 199; progress 0 gives an empty bar and 100 gives a full one. The corner
        // radius is 30 pixels.
        canvas.drawRoundRect(new RectF(0, progressHeight, width, height), 30, 30, paint);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int wms, int hms) {
        super.onMeasure(wms, hms);
        // Kept one pixel below the measured size, so the rectangle's right and bottom edges stay
        // inside the view.
        width = getMeasuredWidth() - 1;
        height = getMeasuredHeight() - 1;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate may be called from any thread, and the redraw runs later on the UI
        // thread.
        postInvalidate();
    }
}
