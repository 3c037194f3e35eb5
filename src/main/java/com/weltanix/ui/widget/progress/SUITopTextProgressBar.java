/*
 * Draws a horizontal progress bar with a bitmap label that rides above the end of the progress
 * segment and shows the percentage. The constructor decodes the label bitmap once and caches its
 * size, which sets both the measured height and how far the track is inset at each end. Only the
 * bar height comes from attributes; the colors and text size keep their field values. onMeasure
 * caches drawWidth and capOffset for onDraw.
 */
package com.weltanix.ui.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.weltanix.ui.R;

import app.resource.ScreenUtils;

/**
 * 顶部有说明文字的进度条
 */
public class SUITopTextProgressBar extends ProgressBar {
    /**
     * Set to 12sp in pixels in the constructor.
     */
    public int textSize;
    public int textColor = 0xffffffff;
    public int progressColor = 0xffee9e00;
    public int progressBgColor = 0xfff2f3f5;
    public int barHeight;
    public int capOffset;

    public int drawWidth;
    public int drawHeight;

    public int leftPadding;
    public int rightPadding;


    public Bitmap textBitmap;
    public int bitmapWidth;
    public int bitmapHeight;

    public Paint paint = new Paint();

    public SUITopTextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUITopTextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.barHeight = ScreenUtils.dpToPxTruncated(context,2.0F);
        this.textSize = (int) ScreenUtils.spToPx(context,12.0F);
        // The bitmap's width and height feed measureHeight and every label position in onDraw.
        this.textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_pro_text_bg);
        bitmapWidth = textBitmap.getWidth();
        bitmapHeight = textBitmap.getHeight();
        initAttributes(attrs);
    }

    public final int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // The label is drawn up to bitmapHeight/1.3 above the centre, so the band is twice that.
            result = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(bitmapHeight * 2 / 1.3f);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext()
                .obtainStyledAttributes(attrs, R.styleable.SUITopTextProgressBar);
        barHeight = (int) attributes.getDimension(R.styleable.SUITopTextProgressBar_top_text_progress_bar_height, barHeight);
        attributes.recycle();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getHeight() / 2.0f);
        float radio = getProgress() * 1.0f / getMax();
        int progressPosX = (int) (drawWidth * radio);
        String text = (int) (getProgress() * 100f / getMax())+"%";
        paint.setColor(progressBgColor);
        paint.setStrokeWidth(barHeight);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Each end is inset by half the bitmap width plus the cap, so a label centred over either
        // end stays inside the view.
        canvas.drawLine(capOffset+bitmapWidth/2.0f, 0, drawWidth - capOffset - bitmapWidth/2.0f, 0, paint);
        if (radio > 0) {
            paint.setColor(progressColor);
            paint.setStrokeWidth(barHeight);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // For example, drawWidth 400, bitmapWidth 60, capOffset 3 and ratio 0.5: progressPosX
            // is 200, the factor is 1 - 63/400 = 0.8425, and the line ends at 30 + 168.5 = 198.5.
            canvas.drawLine(bitmapWidth/2.0f, 0,  bitmapWidth/2.0f+progressPosX * (1 - (capOffset+bitmapWidth)*1f / drawWidth), 0, paint);
        }
        // This is the label's left edge. Adding half the bitmap width gives the same x as the
        // segment's end, so the label sits centred over it; at zero progress it sits at the left
        // edge.
        float b_l = progressPosX * (1 - (capOffset+bitmapWidth)*1f / drawWidth);
        // The label's top is placed bitmapHeight/1.3 above the line's centre.
        canvas.drawBitmap(textBitmap,b_l,-bitmapHeight/1.3f,paint);

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        // CENTER alignment makes the x passed below the text's midpoint, which is the label's
        // centre.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text,b_l+bitmapWidth/2.0f,-bitmapHeight/3.8f,paint);
        canvas.restore();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        capOffset = barHeight / 2;
        rightPadding = getPaddingRight();
        leftPadding = getPaddingLeft();
        drawWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        drawHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }


}
