/*
 * Draws a standalone horizontal progress bar as round-capped lines on top of what ProgressBar
 * itself draws. Colors and bar height come from styled attributes in the constructor, and the
 * setters can replace them later, as SUIHProgressLayout does. onMeasure caches the padded drawing
 * width and the cap offset, which onDraw uses to draw a background track, then a progress segment,
 * and, once progress reaches max, a full track in the finish or error color. setError drives
 * progress to max so that the full-width error line is drawn.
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

/**
 * 横向进度条,单独使用
 */
public class SUIHProgressSingle extends ProgressBar{

    /**
     * One Paint is shared by every draw, and onDraw resets color, stroke width and cap before each
     * line.
     */
    public Paint paint = new Paint();

    public int progressColor = 0xffee9e00;//进度条颜色
    public int progressBgColor = 0xfff2f3f5;//进度条背景颜色
    public int finishColor = 0xff07c160;//完成颜色
    public int errorColor = 0xfff53f3f;//失败颜色
    public int barHeight;//进度条线条高度
    /**
     * Set to half the bar height in onMeasure. A round cap reaches half the stroke width past a
     * line's end, so insetting the ends by this amount keeps the caps inside the drawing width.
     */
    public int capOffset;//间隙

    public int drawWidth;//绘制区域宽度
    public int drawHeight;//绘制区域高度

    public int leftPadding;
    public int rightPadding;

    public boolean error;//true显示失败进度

    public SUIHProgressSingle(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SUIHProgressSingle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = ScreenUtils.dpToPxTruncated(context,2.0F);
        initAttributes(attrs);
    }

    /**
     * EXACTLY uses the spec size as given. Otherwise the height is the padding plus the larger of
     * the bar height and the paint's font height, capped by the spec size under AT_MOST. For
     * example, padding 4+4, bar 6 and font height 14 give 22.
     */
    public final int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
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
                .obtainStyledAttributes(attrs, R.styleable.SUIHProgressSingle);
        progressColor = attributes.getColor(R.styleable.SUIHProgressSingle_h_progress_color, progressColor);
        progressBgColor = attributes.getColor(R.styleable.SUIHProgressSingle_h_progress_bg_color, progressBgColor);
        finishColor = attributes.getColor(R.styleable.SUIHProgressSingle_h_progress_finish_color, finishColor);
        errorColor = attributes.getColor(R.styleable.SUIHProgressSingle_h_progress_error_color, errorColor);
        barHeight = (int) attributes.getDimension(R.styleable.SUIHProgressSingle_h_progress_bar_height, barHeight);
        attributes.recycle();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moves the origin to the left padding and the vertical centre, so y = 0 is the middle of
        // every line drawn below.
        canvas.translate(getPaddingLeft(), getHeight() / 2.0f);
        // The progress fraction: 30 of 100 gives 0.3, so with drawWidth 400, progressPosX is 120.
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
            // The end x is scaled by (1 - capOffset/drawWidth) so that at full progress it lands
            // exactly at drawWidth - capOffset. For example, 120 × (1 - 3/400) ≈ 119.1.
            canvas.drawLine(capOffset, 0, progressPosX * (1 - capOffset*1f / drawWidth), 0, paint);
            // At or past max, the whole track is drawn again over the segment in the finish color,
            // or in the error color when error is set.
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
        // The width is taken from the spec size whatever the spec mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Recomputed on every measure, so a bar height passed to setPro_height changes the cap
        // offset only at the next measure pass.
        capOffset = barHeight / 2;
        rightPadding = getPaddingRight();
        leftPadding = getPaddingLeft();
        drawWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        drawHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    public void setError(boolean error) {
        this.error = error;
        // Setting error true moves progress to max. Setting it false re-applies the current
        // progress, so the bar stays full until a new progress value is given.
        setProgress(error ? getMax() : getProgress());
    }

    public void setPro_bg_color(int progressBgColor) {
        this.progressBgColor = progressBgColor;
    }

    public void setPro_color(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setPro_error_color(int errorColor) {
        this.errorColor = errorColor;
    }

    public void setPro_finish_color(int finishColor) {
        this.finishColor = finishColor;
    }

    public void setPro_height(int progressHeight) {
        this.barHeight = progressHeight;
    }
}
