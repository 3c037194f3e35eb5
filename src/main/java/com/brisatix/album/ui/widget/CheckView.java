/*
 * Draws a round check mark centred in the view, with a fixed fill colour when checked and a white
 * 3-px ring when not. In countable mode the checked state comes from checkedNum instead of the
 * checked flag, and that number is drawn inside the circle. Both setters call invalidate so the
 * next onDraw shows the new state.
 */
package com.brisatix.album.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The album's check mark over a picture: an empty ring when unchecked, a filled circle when checked,
 * holding the picture's place in the selection when the selection is countable.
 */
public class CheckView extends View {
    /**
     * Sentinel for "not in the selection". In countable mode isChecked compares checkedNum against
     * it.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean countable;
    private boolean checked;
    private int checkedNum = UNCHECKED;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        // In countable mode the plain flag is ignored, so setChecked(true) with checkedNum still
        // UNCHECKED reads as unchecked.
        return countable ? checkedNum != UNCHECKED : checked;
    }

    /** The picture's place in the selection (from 1), or UNCHECKED. */
    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        invalidate();
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the shorter side, less 2 px, keeps the outer 1.5 px of the 3-px ring inside the
        // bounds; a 48x40 view gives r = 18.
        float r = Math.min(getWidth(), getHeight()) / 2f - 2;
        // A view whose shorter side is 4 px or less draws nothing.
        if (r <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (isChecked()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFEE9E00);
            canvas.drawCircle(cx, cy, r, paint);
            if (countable) {
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                // The text size equals the radius, and because drawText takes the baseline,
                // lowering it by r/3 roughly centres the digits (r = 18 puts the baseline at cy +
                // 6).
                paint.setTextSize(r);
                canvas.drawText(String.valueOf(checkedNum), cx, cy + r / 3, paint);
            }
        } else {
            // The paint is shared by both branches, so style, width and colour are set again on
            // every draw.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
