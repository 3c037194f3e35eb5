/*
 * Draws an animated recording indicator: three concentric stroked rings under a fixed 44 dp filled
 * disc, all centred in the view. onMeasure stores the size and builds one RectF per ring. onDraw
 * recomputes each rect from the current radius and stroke width, so a measure pass must come
 * first. startAnimation drives a reversing, endlessly repeating 0–1000 ValueAnimator, whose
 * updates grow the radii and two of the stroke widths in updateRadii and then request a redraw.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.resource.ScreenUtils;

public class RecordPersonSoundWaveView extends View {

    public Paint centerPaint;
    public Paint outerPaint;
    public Paint middlePaint;
    public Paint innerPaint;

    public RectF outerRect;
    public RectF middleRect;
    public RectF innerRect;

    /**
     * Measured size from onMeasure, used to find the centre for every ring and for the disc.
     */
    public int viewWidth;
    public int viewHeight;

    public float outerStrokeWidth;
    public float middleStrokeWidth;
    public float innerStrokeWidth;

    /**
     * Radii in pixels; all start at DEFAULT_RADIUS and afterwards are changed only by updateRadii.
     */
    public float outerRadius;
    public float middleRadius;
    public float innerRadius;

    public ValueAnimator animator;

    /**
     * In dp; also the fixed radius of the filled centre disc, so a ring at this radius is hidden
     * under it.
     */
    public static final float DEFAULT_RADIUS = 44f;
    /**
     * Used both as the animator's duration in milliseconds and as its end value, so progress per
     * update runs 0–1000 and each pass lasts one second.
     */
    public static final int ANIMATION_DURATION = 1000;

    public RecordPersonSoundWaveView(Context context) {
        this(context, null);
    }

    public RecordPersonSoundWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordPersonSoundWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
        initPaints();
    }

    public final void initDimensions() {
        outerStrokeWidth = ScreenUtils.dpToPxTruncated(getContext(), 1f);
        middleStrokeWidth = ScreenUtils.dpToPxTruncated(getContext(), 1f);
        innerStrokeWidth = ScreenUtils.dpToPxTruncated(getContext(), 1f);

        outerRadius = ScreenUtils.dpToPxTruncated(getContext(), DEFAULT_RADIUS);
        middleRadius = ScreenUtils.dpToPxTruncated(getContext(), DEFAULT_RADIUS);
        innerRadius = ScreenUtils.dpToPxTruncated(getContext(), DEFAULT_RADIUS);
    }

    public final void initPaints() {
        centerPaint = createFillPaint();
        centerPaint.setColor(Color.parseColor("#FFF1C9"));

        outerPaint = createStrokePaint(outerStrokeWidth, Color.parseColor("#FFD75C"));
        middlePaint = createStrokePaint(middleStrokeWidth, Color.parseColor("#FFFAEB"));
        innerPaint = createStrokePaint(innerStrokeWidth, Color.parseColor("#FFF5D9"));
    }

    public final Paint createFillPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }

    public final Paint createStrokePaint(float strokeWidth, int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        return paint;
    }

    public final RectF createRect(float radius, float strokeWidth) {
        RectF rect = new RectF();
        setRectBounds(rect, radius, strokeWidth);
        return rect;
    }

    /**
     * Insets the square by half the stroke so the stroke's outer edge lies exactly on radius.
     * Example: a 200×200 view with radius 100 px and stroke 10 px gives bounds from 5 to 195 on
     * both axes.
     */
    public final void setRectBounds(RectF rect, float radius, float strokeWidth) {
        int cx = viewWidth / 2;
        int cy = viewHeight / 2;
        float halfStroke = strokeWidth / 2f;

        rect.set(
                cx - radius + halfStroke,
                cy - radius + halfStroke,
                cx + radius - halfStroke,
                cy + radius - halfStroke
        );
    }

    /**
     * Reuses an existing animator, so a second call restarts it rather than adding another update
     * listener.
     */
    public void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, ANIMATION_DURATION);
            animator.setDuration(ANIMATION_DURATION);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // REVERSE with INFINITE repeat makes the rings grow for one second and shrink for the
            // next, without stopping.
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> updateRadii((ValueAnimator) animation));
        }
        animator.start();
    }

    /**
     * Clearing the field after end() makes the next startAnimation build a fresh animator.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }

    /**
     * Maps progress 0–1000 to sizes in whole dp, because the int multiply and divide run before
     * the float add. At progress 500 the outer radius is 44+31=75 dp, the middle ring is 66 dp
     * with a 24 dp stroke, and the inner ring is 56 dp with a 14 dp stroke. At 1000 they reach 106
     * dp, 88 dp with a 46 dp stroke, and 68 dp with a 26 dp stroke. The outer stroke stays at 1
     * dp.
     */
    private void updateRadii(ValueAnimator animation) {
        int progress = (int) animation.getAnimatedValue();

        outerRadius = ScreenUtils.dpToPxTruncated(getContext(),
                DEFAULT_RADIUS + progress * 62 / ANIMATION_DURATION);

        middleStrokeWidth = ScreenUtils.dpToPxTruncated(getContext(),
                2 + progress * 44 / ANIMATION_DURATION);
        middleRadius = ScreenUtils.dpToPxTruncated(getContext(),
                DEFAULT_RADIUS + progress * 44 / ANIMATION_DURATION);

        innerStrokeWidth = ScreenUtils.dpToPxTruncated(getContext(),
                2 + progress * 24 / ANIMATION_DURATION);
        innerRadius = ScreenUtils.dpToPxTruncated(getContext(),
                DEFAULT_RADIUS + progress * 24 / ANIMATION_DURATION);

        // postInvalidate rather than invalidate, which also works if the update arrives off the UI
        // thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Each frame rebuilds the ring rects from the current fields and copies the animated
        // stroke widths into the middle and inner paints, since updateRadii changes only the float
        // fields; the outer paint keeps the width set in initPaints.
        super.onDraw(canvas);

        // 绘制外圈
        setRectBounds(outerRect, outerRadius, outerStrokeWidth);
        canvas.drawArc(outerRect, 0, 360, true, outerPaint);

        // 绘制中圈
        middlePaint.setStrokeWidth(middleStrokeWidth);
        setRectBounds(middleRect, middleRadius, middleStrokeWidth);
        canvas.drawArc(middleRect, 0, 360, true, middlePaint);

        // 绘制内圈
        innerPaint.setStrokeWidth(innerStrokeWidth);
        setRectBounds(innerRect, innerRadius, innerStrokeWidth);
        // After this ring the centre disc is painted over all three rings. At progress 0 every
        // ring's outer edge sits at 44 dp, so the rings are fully hidden until the animation grows
        // them.
        canvas.drawArc(innerRect, 0, 360, true, innerPaint);

        // 绘制中心圈
        canvas.drawCircle(viewWidth / 2, viewHeight / 2,
                ScreenUtils.dpToPxTruncated(getContext(), DEFAULT_RADIUS), centerPaint);
    }

    /**
     * The rects are created here, once the size is known; onDraw depends on them existing.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        outerRect = createRect(outerRadius, outerStrokeWidth);
        middleRect = createRect(middleRadius, middleStrokeWidth);
        innerRect = createRect(innerRadius, innerStrokeWidth);
    }
}
