/*
 * Static helpers that return a new bitmap or drawable and leave their input unchanged. An input
 * that needs no change, or is null, comes back as the same object. rotateBitmap forwards to
 * rotate, and toBase64 forwards to AssetPathResolver.encodeBase64.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brisatix.util.app.BaseApplication;

/** Bitmap rotation and scaling, and image files as Base64. */
public class ImageUtil {

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Any multiple of 360, such as 0, 360 or -720, returns the same bitmap instance rather
        // than a copy.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap sizes the result to the rotated bounds, so a 100x50 bitmap turned 90
        // degrees becomes 50x100.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        return rotate(bitmap, degrees);
    }

    /**
     * Unlike DrawableUtil.rotate, this uses the app's resources, returns null for null, and sets
     * no bounds on the result.
     */
    public static Drawable rotate(Drawable drawable, float degrees) {
        if (drawable == null) {
            return null;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(BaseApplication.getInstance().getResources(), rotated);
    }

    /** The bitmap scaled down to fit maxWidth x maxHeight; smaller bitmaps are kept. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        // The smaller ratio keeps the aspect ratio. A 2000x1000 bitmap fitted to 1000x1000 gives
        // min(0.5, 1.0) = 0.5 and becomes 1000x500.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        // Each side is kept at least 1 pixel, since rounding a tiny scale could otherwise give 0.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Returns null when the file cannot be read.
     */
    public static String toBase64(String path) {
        return AssetPathResolver.encodeBase64(path);
    }
}
