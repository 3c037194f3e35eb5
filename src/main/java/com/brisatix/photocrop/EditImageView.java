/*
 * Shows and edits one picture. A background thread decodes it from a uri; the main thread then
 * turns it clockwise, keeps a crop window in the turned picture's coordinates, records freehand
 * and mosaic strokes from touches, and draws everything scaled to fit the view. Saving renders the
 * turned picture with its strokes on the calling thread, then crops, resizes and compresses it to
 * the output uri on a worker thread and reports a CropResult on the main thread. Loading or
 * turning clears the strokes and resets the crop window to the whole picture, because both live in
 * turned coordinates.
 */
package com.brisatix.photocrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo editor's picture: loads a picture from a uri, turns it, keeps a crop window, takes
 * hand-written and mosaic strokes (undo drops the last one), and writes the cropped, resized
 * result to a uri. Coordinates of the crop window are those of the turned picture.
 */
public class EditImageView extends View {

    /**
     * NONE and CROP leave touches to the base View; only HAND_WRITE and MOSAIC record strokes.
     */
    public enum EditMode { NONE, CROP, HAND_WRITE, MOSAIC }

    /** How the result is sized against the requested width and height. */
    public enum RequestSizeOptions { NONE, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    /**
     * This is told on the main thread once a load ends, with the error or null; the picture is
     * replaced only on success.
     */
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(EditImageView view, Uri uri, Exception error);
    }

    /**
     * This is told on the main thread once a save ends; the result carries either the output uri
     * or the error.
     */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(EditImageView view, CropResult result);
    }

    /**
     * This is told only by setCropRect and rotateImage; resetCropRect, setRotatedDegrees and a
     * load change the window without telling it.
     */
    public interface OnCropWindowChangedListener {
        void onCropWindowChanged();
    }

    /** The outcome of a crop: where it was written, or its error, and the crop window used. */
    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final float[] cropPoints;
        private final Rect cropRect;
        private final int rotation;
        private final Rect wholeImageRect;
        /**
         * saveCroppedImageAsync always passes 1 here, since the picture is decoded without
         * subsampling.
         */
        private final int sampleSize;

        public CropResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect,
                          int rotation, Rect wholeImageRect, int sampleSize) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.wholeImageRect = wholeImageRect;
            this.sampleSize = sampleSize;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public float[] getCropPoints() {
            return cropPoints;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public int getRotation() {
            return rotation;
        }

        public Rect getWholeImageRect() {
            return wholeImageRect;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }

    /** One stroke, in the turned picture's coordinates. */
    private static class Stroke {
        /**
         * The path grows with each touch move; its coordinates are in the turned picture, which is
         * why a turn has to clear the strokes.
         */
        final Path path = new Path();
        final int color;
        final float width;
        final boolean mosaic;

        Stroke(int color, float width, boolean mosaic) {
            this.color = color;
            this.width = width;
            this.mosaic = mosaic;
        }
    }

    /**
     * This carries the outcome of the load and save threads back to the main thread, where the
     * loaded fields are set and the listeners are told.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint overlayPaint = new Paint();
    private Uri imageUri;
    /**
     * This is null until a load succeeds; without it, drawing and saving do nothing and touches go
     * to the base View.
     */
    private Bitmap bitmap;
    /**
     * setRotatedDegrees always keeps this in 0..359.
     */
    private int rotatedDegrees;
    /**
     * This is in turned-picture pixels; it is replaced rather than changed in place, and
     * getCropRect hands out copies.
     */
    private Rect cropRect = new Rect();
    private EditMode editMode = EditMode.NONE;
    private boolean showCropOverlay;
    private int paintColor = Color.RED;
    /**
     * This width is in picture pixels because strokes are drawn on the full-size rendering, so on
     * screen it appears scaled by the view's fit.
     */
    private float paintWidth = 8;
    /**
     * Each onDraw sets this matrix, and onTouchEvent inverts it to map touches; before the first
     * draw it is the identity.
     */
    private final Matrix viewMatrix = new Matrix();
    private OnSetImageUriCompleteListener setImageListener;
    private OnCropImageCompleteListener cropListener;
    private OnCropWindowChangedListener windowListener;

    public EditImageView(Context context) {
        this(context, null);
    }

    public EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This dims what lies outside the crop window: black at alpha 0x99, which is 153 of 255.
        overlayPaint.setColor(0x99000000);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    public void setOnCropWindowChangedListener(OnCropWindowChangedListener listener) {
        windowListener = listener;
    }

    /** Decodes the picture in the background; the listener hears of it on the main thread. */
    public void setImageUriAsync(final Uri uri) {
        // Each call starts its own thread, so overlapping loads can finish in any order, and the
        // last one to post wins.
        new Thread(() -> {
            Bitmap decoded = null;
            Exception error = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot read, and that case is reported as an
                // IllegalArgumentException.
                if (decoded == null) {
                    error = new IllegalArgumentException("not a picture: " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            // These are effectively final copies, so the lambda posted to the main thread can
            // capture them.
            final Bitmap loaded = decoded;
            final Exception failure = error;
            main.post(() -> {
                if (loaded != null) {
                    // State changes only on the main thread and only after a successful decode, so
                    // a failed load keeps the previous picture, its strokes and its crop window.
                    imageUri = uri;
                    bitmap = loaded;
                    strokes.clear();
                    // This resets the turn, clears the strokes and sets the window to the new
                    // picture's bounds, without telling the window listener.
                    setRotatedDegrees(0);
                }
                if (setImageListener != null) {
                    setImageListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }, "edit-image-load").start();
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    /** Turns the picture to degrees (clockwise); the crop window becomes the whole picture. */
    public void setRotatedDegrees(int degrees) {
        // This folds any int, negative ones too, into 0..359: -90 gives ((-90 % 360) + 360) % 360
        // = 270, and 450 gives 90.
        rotatedDegrees = ((degrees % 360) + 360) % 360;
        strokes.clear();
        cropRect = getWholeImageRect();
        invalidate();
    }

    public void rotateImage(int degrees) {
        // The turn adds to the current one, so two calls of rotateImage(90) from 0 reach 180;
        // unlike setRotatedDegrees, this also tells the window listener.
        setRotatedDegrees(rotatedDegrees + degrees);
        cropWindowChanged();
    }

    /** The turned picture's bounds. */
    public Rect getWholeImageRect() {
        if (bitmap == null) {
            return new Rect();
        }
        // At 90 or 270 degrees the sides swap, so a 400x300 picture turned by 90 has bounds of
        // 300x400.
        boolean sideways = rotatedDegrees % 180 != 0;
        return new Rect(0, 0, sideways ? bitmap.getHeight() : bitmap.getWidth(), sideways ? bitmap.getWidth() : bitmap.getHeight());
    }

    public Rect getCropRect() {
        // A copy is returned, so callers cannot change the window except through setCropRect.
        return new Rect(cropRect);
    }

    /** The crop window, kept inside the picture. */
    public void setCropRect(Rect rect) {
        Rect bounded = new Rect(rect);
        // intersect clips bounded to the picture in place and answers false when the two do not
        // overlap, in which case the whole picture is used. For example, (-10,-10,50,50) on a
        // 300x400 picture becomes (0,0,50,50).
        if (!bounded.intersect(getWholeImageRect())) {
            bounded = getWholeImageRect();
        }
        cropRect = bounded;
        invalidate();
        cropWindowChanged();
    }

    public void resetCropRect() {
        cropRect = getWholeImageRect();
        invalidate();
    }

    public boolean isCropChanged() {
        // This is true once the window is anything but the whole turned picture; a turn or a reset
        // makes it false again.
        return !cropRect.equals(getWholeImageRect());
    }

    /** The crop window's corners, clockwise from the top left: x0, y0, x1, y1, ... */
    public float[] getCropPoints() {
        // These are the corners of an axis-aligned rectangle: for (10,20,110,220) the result is
        // 10,20, 110,20, 110,220, 10,220.
        return new float[]{cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
    }

    public void setEditMode(EditMode mode) {
        editMode = mode;
    }

    public void setShowCropOverlay(boolean show) {
        showCropOverlay = show;
        invalidate();
    }

    public void setCurrentPaintColor(int color) {
        paintColor = color;
    }

    public void setCurrentPaintWidth(int width) {
        paintWidth = width;
    }

    public void undo() {
        // With no strokes this does nothing; a turn or a load empties the list, so undo cannot
        // reach back across one.
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    private void cropWindowChanged() {
        if (windowListener != null) {
            windowListener.onCropWindowChanged();
        }
    }

    /** The turned picture with its strokes, full size. */
    private Bitmap render() {
        Rect whole = getWholeImageRect();
        // A full-size ARGB bitmap is built on every call, including every onDraw; a 4000x3000
        // picture takes 4000*3000*4 = 48,000,000 bytes.
        Bitmap out = Bitmap.createBitmap(whole.width(), whole.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // turn() places the rotated picture at (0,0), so the canvas and the strokes share turned
        // coordinates.
        canvas.drawBitmap(bitmap, turn(), new Paint(Paint.FILTER_BITMAP_FLAG));
        if (!strokes.isEmpty()) {
            // This is a snapshot taken before any stroke is drawn, so each mosaic stroke shows
            // blocks of the plain picture rather than of earlier strokes.
            Bitmap plain = out.copy(Bitmap.Config.ARGB_8888, false);
            for (Stroke stroke : strokes) {
                canvas.drawPath(stroke.path, strokePaint(stroke, plain));
            }
        }
        return out;
    }

    /** The matrix that turns the picture into the turned picture's bounds. */
    private Matrix turn() {
        Matrix matrix = new Matrix();
        // Rotating about the origin moves the picture out of the positive quadrant, and the mapped
        // bounds give the shift back. At 90 degrees a W x H picture maps to x in -H..0, so it is
        // moved right by H.
        matrix.postRotate(rotatedDegrees);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        return matrix;
    }

    private Paint strokePaint(Stroke stroke, Bitmap picture) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(stroke.width);
        paint.setColor(stroke.color);
        if (stroke.mosaic) {
            // Mosaic: the stroke shows the picture in blocks of 16 pixels.
            Bitmap small = Bitmap.createScaledBitmap(picture, Math.max(1, picture.getWidth() / 16), Math.max(1, picture.getHeight() / 16), false);
            Bitmap blocks = Bitmap.createScaledBitmap(small, picture.getWidth(), picture.getHeight(), false);
            // The shader takes the place of the paint's color, so a mosaic stroke shows the blocks
            // along its path.
            paint.setShader(new BitmapShader(blocks, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        return paint;
    }

    /** Crops (and sizes) the edited picture in the background and writes it to the uri. */
    public void saveCroppedImageAsync(final Uri outputUri, final Bitmap.CompressFormat format, final int quality,
                                      final int reqWidth, final int reqHeight, final RequestSizeOptions options) {
        // Without a picture nothing is saved, and the crop listener is never told.
        if (bitmap == null) {
            return;
        }
        // Rendering and copying the window happen on the calling thread, so edits made later do
        // not change what is saved.
        final Bitmap edited = render();
        final Rect crop = getCropRect();
        new Thread(() -> {
            Exception error = null;
            try {
                // Any exception from cropping, resizing or writing is caught and sent back as the
                // result's error.
                Bitmap cropped = Bitmap.createBitmap(edited, crop.left, crop.top, crop.width(), crop.height());
                Bitmap sized = resize(cropped, reqWidth, reqHeight, options);
                try (OutputStream out = getContext().getContentResolver().openOutputStream(outputUri)) {
                    sized.compress(format, quality, out);
                }
            } catch (Exception e) {
                error = e;
            }
            // The uri is set only on success, so a listener can tell success by a non-null uri or
            // a null error.
            final CropResult result = new CropResult(imageUri, error == null ? outputUri : null, error,
                    getCropPoints(), crop, rotatedDegrees, getWholeImageRect(), 1);
            main.post(() -> {
                if (cropListener != null) {
                    cropListener.onCropImageComplete(this, result);
                }
            });
        }, "edit-image-save").start();
    }

    private static Bitmap resize(Bitmap bitmap, int reqWidth, int reqHeight, RequestSizeOptions options) {
        // A missing size, or NONE, keeps the crop as it is.
        if (reqWidth <= 0 || reqHeight <= 0 || options == RequestSizeOptions.NONE) {
            return bitmap;
        }
        if (options == RequestSizeOptions.RESIZE_EXACT) {
            // RESIZE_EXACT ignores the aspect ratio and stretches the crop to the requested size.
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        // The smaller ratio keeps the aspect ratio and fits the box: 800x600 into 400x400 gives
        // min(0.5, 0.667) = 0.5, so the result is 400x300.
        float scale = Math.min(reqWidth / (float) bitmap.getWidth(), reqHeight / (float) bitmap.getHeight());
        // RESIZE_INSIDE only shrinks, so a crop that already fits keeps its size; RESIZE_FIT
        // enlarges it as well.
        if (options == RequestSizeOptions.RESIZE_INSIDE && scale >= 1) {
            return bitmap;
        }
        // Sides are rounded to the nearest pixel with a floor of 1, so a very thin crop still
        // gives a valid bitmap.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Rect whole = getWholeImageRect();
        // This is a fit-center: for example, a 1000x500 picture in a 500x500 view gets a scale of
        // 0.5, is drawn at 500x250 and is centered with 125 pixels above and below.
        float scale = Math.min(getWidth() / (float) whole.width(), getHeight() / (float) whole.height());
        viewMatrix.reset();
        viewMatrix.postScale(scale, scale);
        viewMatrix.postTranslate((getWidth() - whole.width() * scale) / 2, (getHeight() - whole.height() * scale) / 2);
        canvas.save();
        canvas.concat(viewMatrix);
        canvas.drawBitmap(render(), 0, 0, null);
        if (showCropOverlay) {
            // Four bands darken everything outside the window: above it, below it, and then left
            // and right of it between its top and bottom, so no area is darkened twice.
            canvas.drawRect(0, 0, whole.width(), cropRect.top, overlayPaint);
            canvas.drawRect(0, cropRect.bottom, whole.width(), whole.height(), overlayPaint);
            canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, overlayPaint);
            canvas.drawRect(cropRect.right, cropRect.top, whole.width(), cropRect.bottom, overlayPaint);
        }
        canvas.restore();
    }

    /** Strokes of the hand-write and mosaic modes, in the picture's coordinates. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || (editMode != EditMode.HAND_WRITE && editMode != EditMode.MOSAIC)) {
            return super.onTouchEvent(event);
        }
        Matrix inverse = new Matrix();
        // Touch points arrive in view pixels, and the inverse of the last draw's matrix maps them
        // into the turned-picture pixels where strokes live.
        viewMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new stroke with the current color and width, so changing
                // either one affects only later strokes.
                Stroke stroke = new Stroke(paintColor, paintWidth, editMode == EditMode.MOSAIC);
                stroke.path.moveTo(point[0], point[1]);
                strokes.add(stroke);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke at all is ignored; otherwise it extends the newest stroke.
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).path.lineTo(point[0], point[1]);
                }
                break;
            default:
                break;
        }
        invalidate();
        // Consuming the down is what makes the view receive the moves that follow it.
        return true;
    }
}
