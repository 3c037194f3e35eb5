/*
 * Draws the image through one matrix built from two parts. baseMatrix fits the image centred in
 * the view, and drawMatrix holds the pinch zoom, applied on top in view pixels. fitImage rebuilds
 * the fit and clears any zoom whenever the size or the image changes. The scale detector updates
 * drawMatrix and scale, and applyMatrix combines both parts.
 */
package com.brisatix.photoviewer.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo viewer's image: fits the photo in the view and zooms it with a pinch (1x to 4x).
 */
public class PhotoView extends AppCompatImageView {

    public static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the running scale to 1..4. At scale 3.5 with a gesture factor of 1.5,
                // next is 4 rather than 5.25. The applied factor then becomes 4/3.5 ≈ 1.14, so the
                // image lands exactly on 4x.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                // Back at 1x, the zoom is cleared rather than scaled down, so the image returns to
                // its centred fit with no offset left from earlier focus points.
                if (scale == 1f) {
                    drawMatrix.reset();
                } else {
                    drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // Before layout the size is 0 and nothing is fitted; onSizeChanged calls this again once
        // the size is known.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        drawMatrix.reset();
        scale = 1f;
        applyMatrix();
    }

    private void applyMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        // postConcat applies drawMatrix after the fit, so the pinch focus works in view
        // coordinates.
        matrix.postConcat(drawMatrix);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Always true, so the view keeps getting the gesture's later events after ACTION_DOWN.
        return true;
    }
}
