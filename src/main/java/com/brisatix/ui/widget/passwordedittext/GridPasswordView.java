/*
 * Turns an edit text into a six-box numeric password entry: input is limited to PASSWORD_LENGTH
 * number characters, the typed text itself is hidden, and onDraw paints the boxes with a dot in
 * each box already filled. Each text change reaches onTextChanged, which passes the whole text to
 * the listener and also reports completion when the length reaches PASSWORD_LENGTH. Subclasses
 * pick the layout by calling drawBoxes with joined true or false, and can add their own reporting
 * in onTextChanged after calling super.
 */
package com.brisatix.ui.widget.passwordedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Collects a digit password into a row of boxes, one dot per digit typed. The listener hears every
 * change and, once all boxes are filled, the whole password.
 */
public class GridPasswordView extends AppCompatEditText {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    /**
     * Used both by the length filter and by drawBoxes, so changing it changes the input limit and
     * the number of boxes together.
     */
    public static final int PASSWORD_LENGTH = 6;

    public OnPasswordChangedListener onPasswordChangedListener;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF box = new RectF();

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter keeps the length from ever passing PASSWORD_LENGTH, which lets onTextChanged
        // test for completion with plain equality.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        // Transparent text keeps the digits off screen; the dots drawn by drawBoxes show how many
        // were typed.
        setTextColor(Color.TRANSPARENT);
        // 44 dp converted to pixels with the screen density, e.g. 132 px at density 3.
        setMinHeight((int) (44 * context.getResources().getDisplayMetrics().density));
        borderPaint.setStyle(Paint.Style.STROKE);
        // One dp of stroke; drawBoxes insets each box by half this width so the border stays
        // inside the view.
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public String getPassword() {
        return getText() == null ? "" : getText().toString();
    }

    public void setPassword(String password) {
        setText(password);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.onPasswordChangedListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onPasswordChangedListener == null || text == null) {
            return;
        }
        String password = text.toString();
        onPasswordChangedListener.onTextChanged(password);
        // On the change that fills the last box both callbacks fire, onTextChanged first.
        if (password.length() == PASSWORD_LENGTH) {
            onPasswordChangedListener.onInputFinish(password);
        }
    }

    /** Draws the boxes; separate boxes unless joined, which shares the borders of neighbours. */
    public void drawBoxes(Canvas canvas, boolean joined) {
        float gap = joined ? 0 : 8 * getResources().getDisplayMetrics().density;
        // The view width minus the gaps, split evenly; e.g. width 600 px and gap 24 px (density 3,
        // separate boxes) gives (600 - 120) / 6 = 80 px per box, with box i starting at i * 104.
        float width = (getWidth() - gap * (PASSWORD_LENGTH - 1)) / PASSWORD_LENGTH;
        float half = borderPaint.getStrokeWidth() / 2;
        int typed = length();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            float left = i * (width + gap);
            box.set(left + half, half, left + width - half, getHeight() - half);
            canvas.drawRect(box, borderPaint);
            if (i < typed) {
                // The radius is an eighth of the smaller of box width and view height, so the dot
                // fits a wide or a short box.
                canvas.drawCircle(box.centerX(), box.centerY(), Math.min(width, getHeight()) / 8, dotPaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the boxes and dots appear; RectPasswordView
        // overrides this to draw separate boxes.
        drawBoxes(canvas, true);
    }
}
