/*
 * Draws a horizontal progress bar as round-capped lines in the same way as SUIHProgressSingle: a
 * background track, a progress segment, and a full track in the finish or error color at max. It
 * also reads text color and text size attributes and sets the text size on the paint, so the font
 * height counts toward the measured height when the size is not exact. SUIRoundProgressBar extends
 * it, reusing its fields, paint and attribute reading while replacing onDraw and onMeasure.
 * onMeasure must run before onDraw, because drawWidth and capOffset are filled in only there.
 */
package com.weltanix.ui.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.weltanix.ui.R;

import app.resource.ScreenUtils;

public class SUIHorizontalProgressBar extends ProgressBar {
    /**
     * Stored in pixels, with a default of 14sp from the constructor.
     */
    public int textSize; // text_size
    public int textColor = 0xffee9e00;
    public int progressColor = 0xffee9e00;
    public int progressBgColor = 0xfff2f3f5;
    public int finishColor = 0xff07c160;
    public int errorColor = 0xfff53f3f;
    public int barHeight;
    public int capOffset;

    public int drawWidth;
    public int drawHeight;

    public int leftPadding;
    public int rightPadding;

    public boolean error;

    public Paint paint = new Paint();

    public SUIHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUIHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textSize = (int) ScreenUtils.spToPx(context, 14.0F);
        this.barHeight = ScreenUtils.dpToPxTruncated(context,2.0F);
        initAttributes(attrs);
        // The text size has to be on the paint before measuring, because measureHeight reads the
        // paint's font metrics.
        paint.setTextSize(textSize);
        // The line colors in onDraw replace this color; SUIRoundProgressBar sets the text color
        // again before drawing its text.
        paint.setColor(textColor);
    }

    public final int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // descent minus ascent is the full font height, since ascent is negative: for example,
            // descent 4 and ascent -13 give 17.
            float textHeight = (paint.descent() - paint.ascent());
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(barHeight, Math.abs(textHeight)));
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext()
                .obtainStyledAttributes(attrs, R.styleable.SUIHorizontalProgressBar);
        progressColor = attributes.getColor(R.styleable.SUIHorizontalProgressBar_progress_color, progressColor);
        progressBgColor = attributes.getColor(R.styleable.SUIHorizontalProgressBar_progress_bg_color, progressBgColor);
        finishColor = attributes.getColor(R.styleable.SUIHorizontalProgressBar_progress_finish_color, finishColor);
        errorColor = attributes.getColor(R.styleable.SUIHorizontalProgressBar_progress_error_color, errorColor);
        textColor = attributes.getColor(R.styleable.SUIHorizontalProgressBar_progress_text_color, textColor);
        textSize = (int) attributes.getDimension(R.styleable.SUIHorizontalProgressBar_progress_text_size, textSize);
        // getDimension yields pixels, and the cast truncates any fraction.
        barHeight = (int) attributes.getDimension(R.styleable.SUIHorizontalProgressBar_progress_bar_height, barHeight);
        attributes.recycle();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getHeight() / 2.0f);
        // The fraction of max drives both the segment length and whether the full-track color pass
        // runs.
        float radio = getProgress() * 1.0f / getMax();
        int progressPosX = (int) (drawWidth * radio);
        paint.setColor(progressBgColor);
        paint.setStrokeWidth(barHeight);
        paint.setStrokeCap(Paint.Cap.ROUND);

        canvas.drawLine(capOffset, 0, drawWidth - capOffset, 0, paint);
        if (radio > 0) {
            paint.setColor(progressColor);
            paint.setStrokeWidth(barHeight);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The segment ends at progressPosX × (1 - capOffset/drawWidth), so at full progress it
            // reaches drawWidth - capOffset, the same end as the track. For example, drawWidth
            // 200, capOffset 2 and ratio 0.5 give 100 × 0.99 = 99.
            canvas.drawLine(capOffset, 0, progressPosX * (1 - capOffset*1f / drawWidth), 0, paint);
            // Once the ratio reaches 1, the full track is drawn over the segment in the error
            // color or the finish color.
            if (radio >= 1){
                if (error){
                    paint.setColor(errorColor);
                }else {
                    paint.setColor(radio == 1 ? finishColor : progressColor);
                }
                canvas.drawLine(capOffset, 0, drawWidth - capOffset, 0, paint);
            }

        }
        canvas.restore();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // A stroke's round cap extends half its width past the line's end, hence half the bar
        // height.
        capOffset = barHeight / 2;
        rightPadding = getPaddingRight();
        leftPadding = getPaddingLeft();
        drawWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        drawHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Setting error true pushes progress to max so the error color fills the track. Clearing it
     * keeps the current progress.
     */
    public void setError(boolean error) {
        this.error = error;
        setProgress(error ? getMax() : getProgress());
    }
}
