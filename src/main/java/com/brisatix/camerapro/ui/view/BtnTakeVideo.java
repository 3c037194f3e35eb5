/*
 * Draws a round shutter button: a translucent white disc filling the shorter side, and an inner
 * disc at three quarters of that radius, red while the view is pressed and white otherwise.
 */
package com.brisatix.camerapro.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The camera screen's shutter: a white disc in a ring, red while it is pressed (recording). */
public class BtnTakeVideo extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BtnTakeVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so touches set the pressed state that onDraw reads.
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        // Alpha 0x80 makes the outer disc half transparent, which shows as a ring around the inner
        // disc.
        paint.setColor(0x80FFFFFF);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(isPressed() ? Color.RED : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.75f, paint);
    }
}
