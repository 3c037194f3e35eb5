/*
 * Paints a translucent black ring as the track with a round-capped ring in a second colour on top,
 * both 3 dp wide. setProgress clamps the value and asks for a redraw, and onDraw turns the value
 * into a sweep angle.
 */
package com.brisatix.rennevel.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, 0 to 100.
 */
public class CircularProgressView extends View {

    /**
     * A value written straight to this field is neither clamped nor redrawn; setProgress does
     * both.
     */
    public int progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#D99A3C"));
    }

    public void setProgress(int progress) {
        // Clamps to 0..100: -5 becomes 0 and 130 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke, because a stroke is centred on its path and would
        // otherwise be cut at the edges. The shorter side sets its size, so a 200x120 view with a
        // 6 px stroke draws in a square from 3 to 117, kept to the top-left.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(oval, trackPaint);
        // Starts at -90 degrees, which is twelve o'clock, and sweeps clockwise. At progress 25 the
        // sweep is 360*25/100 = 90 degrees, a quarter ring; the float product keeps fractions, so
        // 33 gives 118.8.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
