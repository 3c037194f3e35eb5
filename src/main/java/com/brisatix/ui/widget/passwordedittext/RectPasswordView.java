package com.brisatix.ui.widget.passwordedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The password grid drawn as separate boxes with a gap between them (the boss password of a refund).
 */
public class RectPasswordView extends GridPasswordView {

    public RectPasswordView(Context context) {
        super(context);
    }

    public RectPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBoxes(canvas, false);
    }
}
