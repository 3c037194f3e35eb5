/*
 * Draws a horizontal three-step selector (a gray track, a dot and a text label under each step,
 * and a colored thumb on the selected step) and turns touches into a selected index. init builds
 * the paints before the options, because option setup measures each label with textPaint.
 * onMeasure fixes the height at 80dp, takes the width from the parent spec and splits it into
 * equal columns in itemWidth. onDraw and indexAt both use those columns to place and hit-test
 * steps. A touch on a different column updates currentIndex, redraws and reports the new index to
 * the listener.
 */
package com.brisatix.rennevel.ui.setting.common.font;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;

import text.TextTranslator;

import java.util.ArrayList;
import java.util.List;

import app.fontsetting.OnValueSelectedListener;

import app.textmetrics.TextMetrics;

public class FontScaleView extends View {

    /**
     * Options in left-to-right order; the option at index i is drawn in column i, and i is the
     * value reported to the listener.
     */
    public List<TextMetrics> scaleOptions = new ArrayList<>();
    public Paint textPaint;
    public Paint thumbPaint;
    public Paint trackPaint;
    public int viewWidth;
    public int viewHeight;
    public float thumbRadius;
    public float dotRadius;
    public float lineWidth;
    /**
     * Copied from scaleOptions.size() at the end of setup; measuring, drawing and hit-testing loop
     * over this count rather than the list.
     */
    public int optionCount;
    /**
     * Width of one column, set in onMeasure as viewWidth divided by optionCount; it is 0 until the
     * first measure pass.
     */
    public float itemWidth;
    /**
     * Line the labels are placed around; each label's baseline sits a third of its text height
     * below it.
     */
    public float textY;
    /**
     * Y of the track, dots and thumb, and the middle of the touch band.
     */
    public float centerY;
    /**
     * Half the height of the band around centerY in which touches select; with centerY 27.5dp this
     * gives 2.5dp to 52.5dp, so the labels near 55dp lie outside it.
     */
    public float touchHalfHeight;
    public float touchTop;
    public float touchBottom;


    public FontScaleView(Context context) {
        this(context, null);
    }

    public FontScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Selected column, 0 to optionCount - 1; it starts at 2, the last option, until a caller sets
     * it.
     */
    public int currentIndex = 2;
    public OnValueSelectedListener scaleChangeListener;

    /**
     * Moves the thumb without calling the listener, so restoring a stored value is not reported as
     * a user change; returns this so calls can be chained.
     */
    public FontScaleView setCurrentScale(int currentScale) {
        this.currentIndex = currentScale;
        invalidate();
        return this;
    }

    public FontScaleView setOnScaleChangeListener(OnValueSelectedListener scaleChangeListener) {
        this.scaleChangeListener = scaleChangeListener;
        return this;
    }

    /**
     * Order matters: initScaleOptions calls textPaint.setTextSize, so initPaints must run first or
     * a NullPointerException follows.
     */
    public final void init() {
        initPaints();
        initScaleOptions();
    }

    /**
     * Builds the options with sizes of 13, 15 and 18 sp converted to pixels, records each label's
     * height and width, then converts the fixed layout distances from dp to pixels.
     */
    public final void initScaleOptions() {
        //创建 TextMetrics 对象并添加到 scaleOptions 列表
        scaleOptions.add(new TextMetrics()
                .setText(TextTranslator.getInstance().getString("标准"))
                .setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()))
        );
        scaleOptions.add(new TextMetrics()
                .setText(TextTranslator.getInstance().getString("大"))
                .setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()))
        );
        scaleOptions.add(new TextMetrics()
                .setText(TextTranslator.getInstance().getString("特大"))
                .setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()))
        );

        // 计算每个选项文字的尺寸
        for (int i = 0; i < scaleOptions.size(); i++) {
            TextMetrics textMetricsNew = scaleOptions.get(i);
            // 设置 TextSize
            textPaint.setTextSize(textMetricsNew.getTextSize());
            // 计算 TextHeight
            Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
            // The height is the font's full top-to-bottom extent at this size and does not depend
            // on the label's characters.
            textMetricsNew.setTextHeight(fm.bottom - fm.top);
            // 计算 TextWidth
            Rect bounds = new Rect();
            // The width comes from the glyph bounds of the actual label; onDraw halves it to
            // center the text under its dot.
            textPaint.getTextBounds(textMetricsNew.getText(), 0, textMetricsNew.getText().length(), bounds);
            textMetricsNew.setTextWidth(bounds.right - bounds.left);
        }

        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9.5f, getResources().getDisplayMetrics()); // 滑块半径
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics()); // 底部线条的点dot半径
        centerY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27.5f, getResources().getDisplayMetrics());
        textY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55f, getResources().getDisplayMetrics());
        touchHalfHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, getResources().getDisplayMetrics());
        // The touch band is derived once here, so later changes to centerY or touchHalfHeight
        // would not move it.
        touchTop = centerY - touchHalfHeight;
        touchBottom = centerY + touchHalfHeight;
        optionCount = scaleOptions.size();
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics());
    }

    public final void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#000000"));

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(getResources().getColor(R.color.sui_color_mr));

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor("#D8D8D8"));
    }

    /**
     * Draws the track from the first column's center to the last's, then a dot and label per
     * column, and the thumb last so it covers the selected dot. Column i is centered at itemWidth
     * * (i + 0.5); with itemWidth 360 the centers are 180, 540 and 900.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 绘制轨道
        canvas.drawLine(itemWidth * 0.5f, centerY, viewWidth - itemWidth * 0.5f, centerY, trackPaint);
        // 绘制底部线条的点
        for (int i = 0; i < optionCount; i++) {
            canvas.drawCircle(itemWidth * (i + 0.5f), centerY, dotRadius, trackPaint);
            TextMetrics option = scaleOptions.get(i);
            // textPaint is shared by all labels, so its size is set again before each one; the
            // label's x is its column center minus half its measured width.
            textPaint.setTextSize(option.getTextSize());
            // 绘制刻度标签
            canvas.drawText(option.getText(), itemWidth * (i + 0.5f) - option.getTextWidth() / 2f,
                    textY + option.getTextHeight() / 3f, textPaint);
        }
        // 绘制滑块
        canvas.drawCircle(itemWidth * (currentIndex + 0.5f), centerY, thumbRadius, thumbPaint);
    }

    /**
     * The height spec is not used and the height is always 80dp; the width is the spec's size
     * whatever its mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);

        viewWidth = widthSize;
        viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());

        setMeasuredDimension(viewWidth, viewHeight);

        // For a 1080px width and three options this gives itemWidth 360.
        itemWidth = viewWidth / optionCount;
    }

    /**
     * Returning true for every event keeps the whole gesture coming to this view, so a drag across
     * columns selects each one it passes over.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getX(), event.getY());
        // Selection changes and the listener fires only for a touch inside the band on a column
        // other than the current one, so moves within one column report once.
        if (index != -1 && index != currentIndex) {
            currentIndex = index;
            invalidate();
            if (null != scaleChangeListener) {
                scaleChangeListener.onSelected(currentIndex);
            }
        }
        return true;
    }

    /**
     * Maps a touch point to a column index, or to -1 when y is outside the band or x falls in no
     * column. With itemWidth 360 column 0 spans [90, 360), column 1 [360, 720) and column 2 [720,
     * 990), so x = 50 gives -1.
     */
    public final int indexAt(float x, float y) {
        int index = -1;
        if (touchTop <= y && y <= touchBottom) {
            for (int i = 0; i < optionCount; i++) {
                float left;
                float right;
                // 首个选项的左侧与末个选项的右侧各留出 1/4 宽度不响应
                if (i == 0) {
                    left = itemWidth * 0.25f;
                    right = itemWidth;
                } else if (i == optionCount - 1) {
                    left = viewWidth - itemWidth;
                    right = viewWidth - itemWidth * 0.25f;
                } else {
                    left = itemWidth * i;
                    right = itemWidth * (i + 1);
                }
                // Ranges are half-open, so a point exactly on a shared border goes to the
                // right-hand column; the loop stops at the first match.
                if (left <= x && x < right) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }
}
