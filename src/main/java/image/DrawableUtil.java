/*
 * Turns a drawable by rendering it into an ARGB bitmap at its intrinsic size. The bitmap is
 * rotated with a matrix and wrapped back into a BitmapDrawable whose bounds are already set. The
 * input drawable's bounds are changed as a side effect.
 */
package image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Drawable helpers. */
public class DrawableUtil {

    /** A copy of the drawable turned by the given degrees around its centre, at the same size. */
    public static Drawable rotate(Drawable drawable, float degrees) {
        // Drawables without an intrinsic size report -1, so each side is clamped to at least 1
        // pixel.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        Matrix matrix = new Matrix();
        // Pivots on the centre, though createBitmap then moves the result to fit the rotated
        // bounds.
        matrix.postRotate(degrees, width / 2f, height / 2f);
        // The new bitmap takes the rotated bounding box, so a 100x50 drawable turned 90 degrees
        // becomes 50x100, and 45 degrees makes it larger on both sides.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // Uses the system resources, so the drawable takes the system density rather than the
        // app's.
        BitmapDrawable result = new BitmapDrawable(Resources.getSystem(), rotated);
        // Bounds are preset to the rotated size, so the result draws without the caller calling
        // setBounds.
        result.setBounds(0, 0, rotated.getWidth(), rotated.getHeight());
        return result;
    }
}
