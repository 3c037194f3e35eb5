/*
 * Draws circular progress: a background ring, an arc sweeping clockwise from the top in proportion
 * to progress (optionally with a gradient), and a bold percentage centred inside. Colors, text
 * size and bar height come from the SUIHorizontalProgressBar constructor; this class adds a radius
 * and a gradient flag. onMeasure makes the view square and recomputes the radius to fit, so the
 * radius attribute only sets the size the view asks for.
 */
package com.weltanix.ui.widget.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.weltanix.ui.R;

import app.resource.ScreenUtils;

public class SUIRoundProgressBar extends SUIHorizontalProgressBar {
    public int radius;
    public int gradientStart = 0xffff8424;//起始颜色
    public int gradientEnd = 0xffee0a3d;//结束颜色
    public boolean gradientEnabled = false;//是否渐变

    public SUIRoundProgressBar(Context context) {
        this(context, null);
    }

    public SUIRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight*=1;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SUIRoundProgressBar);
        // The default radius is 32dp in pixels.
        radius = (int) attributes.getDimension(R.styleable.SUIRoundProgressBar_radius, ScreenUtils.dpToPxTruncated(context, 32.0F));
        // The progressive attribute turns the gradient on; the two gradient colors keep their
        // field values.
        gradientEnabled = attributes.getBoolean(R.styleable.SUIRoundProgressBar_progressive,gradientEnabled);
        attributes.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public synchronized void onDraw(Canvas canvas) {
        // The percentage is truncated: 2 of 3 gives "66%".
        String text = (int) (getProgress() * 100f / getMax()) +"%";
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float textWidth = paint.measureText(text);
        // The average of descent and ascent is a negative offset from the baseline to the text's
        // middle, so subtracting it from radius centres the text vertically.
        float textHeightOffset = (paint.descent() + paint.ascent()) / 2.0f;
        canvas.save();
        // The shift by half the stroke keeps the ring's outer edge inside the padding, with the
        // circle centred at (radius, radius).
        canvas.translate(getPaddingLeft()+  barHeight/2.0f, getPaddingTop()+ barHeight/2.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressBgColor);
        paint.setStrokeWidth(barHeight);
        // The shader is cleared so the background ring stays a plain color even after a gradient
        // was used in an earlier draw.
        paint.setShader(null);
        canvas.drawCircle(radius, radius, radius, paint);

        paint.setColor(progressColor);
        paint.setStrokeWidth(barHeight);
        // For example, 25 of 100 gives 90 degrees. The start angle of -90 is the top, and a
        // positive sweep runs clockwise.
        float sweepAngle = getProgress() * 1f / getMax() * 360;

        if (gradientEnabled){
            // The gradient runs from (radius, 0) to (0, 2×radius) and is mirrored beyond that
            // span.
            LinearGradient gradient = new LinearGradient(radius*1.0f,0,0,radius*2.0f,gradientStart,gradientEnd, Shader.TileMode.MIRROR);
            paint.setShader(gradient);
        }
        canvas.drawArc(new RectF(0, 0, radius*2, radius*2), -90, sweepAngle, false, paint);

        // FILL and no shader, so the text is drawn solid in textColor.
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(text, radius-textWidth/2.0f, radius-textHeightOffset, paint);

        canvas.restore();

    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is diameter plus stroke plus the padding along each axis.
        int width = resolveSize(2 * radius + barHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(2 * radius + barHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Both sides take the smaller resolved size. For example, 200×150 becomes 150×150, and
        // with padding 10 on each side and bar 6 the radius is (130 - 6) / 2 = 62.
        width = Math.min(width, height);
        height = Math.min(width, height);
        radius = (Math.min(width-getPaddingLeft()-getPaddingRight(), height-getPaddingTop()-getPaddingBottom())-barHeight)/2;
        setMeasuredDimension(width, height);
    }


}
