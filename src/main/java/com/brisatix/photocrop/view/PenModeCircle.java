package com.brisatix.photocrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One pen of the photo editor's tool bar: a filled circle of the pen's colour and size, ringed when
 * it is the chosen pen. Inside: the ring hugs the circle (mosaic sizes); else it runs along the
 * view's edge (hand-write colours).
 */
public class PenModeCircle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int ringColor;
    private int ringWidth;
    private int circleColor;
    private int circleR;
    private boolean selected;
    private boolean inside;

    public PenModeCircle(Context context) {
        super(context);
    }

    public void setRingColor(int color) {
        ringColor = color;
    }

    public void setRingWith(int width) {
        ringWidth = width;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleR(int r) {
        circleR = r;
    }

    public void setSelect(boolean select) {
        selected = select;
    }

    public void setInside(boolean inside) {
        this.inside = inside;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, circleR, paint);
        if (selected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth);
            paint.setColor(ringColor);
            float r = inside ? circleR + ringWidth : Math.min(cx, cy) - ringWidth / 2f;
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
