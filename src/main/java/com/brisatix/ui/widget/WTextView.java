/*
 * A TextView that reads bold, underline and includeFontPadding flags from XML. Bold and underline
 * are applied by changing the view's own paint. When includeFontPadding is set, onDraw shifts the
 * canvas by the difference between the font's top and ascent. The metrics are computed once and
 * cached for later draws.
 */
package com.brisatix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brisatix.ui.R;

import form.FormItemView;

public class WTextView extends AppCompatTextView implements FormItemView {

    public Context context;
    public TextPaint tp;

    public Paint.FontMetricsInt fontMetricsInt;
    /**
     * This stays false unless the attribute is present and true, so by default onDraw draws
     * without any shift.
     */
    public boolean includeFontPadding;

    public WTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // There is no one-argument constructor, so this view can only be created with an
        // AttributeSet.
        this.context = context;
        //在自定义时，this指代的是这个自定义的控件；super指代的父级，也就是这个自定义控件要继承的那些组件，就是Button、ImageView等
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.brisatix);

        if (ta.hasValue(R.styleable.brisatix_blod)) {
            setTextblod(ta.getBoolean(R.styleable.brisatix_blod, false));
        }
        if (ta.hasValue(R.styleable.brisatix_under_line)) {
            setUnderLine(ta.getBoolean(R.styleable.brisatix_under_line, false));
        }
        if (ta.hasValue(R.styleable.brisatix_includeFontPadding)) {
            // The default of true is only reached when the attribute exists, so the field's
            // effective default is still false.
            includeFontPadding = ta.getBoolean(R.styleable.brisatix_includeFontPadding, true);
        }

        ta.recycle();

    }

    /**
     * Passing false does nothing; it does not clear an earlier fake-bold setting.
     */
    public void setTextblod(boolean blod) {
        if (blod) {
            // getPaint returns the paint the view draws with, so the change applies to this view's
            // text directly.
            tp = super.getPaint();
            tp.setFakeBoldText(true); //加粗
        }
    }

    public void setUnderLine(boolean underLine) {
        if (underLine) {
            tp = super.getPaint();
            // The underline flag is added to the existing paint flags, so the fake-bold flag set by
            // setTextblod is kept.
            tp.setFlags(tp.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (includeFontPadding) {
            // The metrics are measured on the first draw and reused afterwards, so they reflect
            // the paint as it was at that first draw.
            if (fontMetricsInt == null) {
                fontMetricsInt = new Paint.FontMetricsInt();
                getPaint().getFontMetricsInt(fontMetricsInt);
            }
            // top is at or above ascent, and both are negative. For example, top -30 and ascent
            // -26 give a translation of -4, which moves the text up by 4 px.
            canvas.translate(0, fontMetricsInt.top - fontMetricsInt.ascent);
        }
        super.onDraw(canvas);
    }
}
