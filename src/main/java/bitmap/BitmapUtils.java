package bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import image.AssetPathResolver;
import image.ImageUtil;

/** The bitmap steps of the photo processors (photo/process): compress, scale, rotate and save. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** JPEG at falling quality until it takes at most targetKb kilobytes (or quality 10), decoded again. */
    public static Bitmap compress(Bitmap bitmap, int targetKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > targetKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap scaleByRatio(Bitmap bitmap, float ratio) {
        if (bitmap == null || ratio <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /** Scales down so that the longer side is at most maxSize; a smaller bitmap is kept as it is. */
    public static Bitmap scaleToMaxSize(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        return longer <= maxSize ? bitmap : scaleByRatio(bitmap, maxSize / (float) longer);
    }

    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        return ImageUtil.rotate(bitmap, Math.round(degrees));
    }

    public static boolean save(Context context, Bitmap bitmap, String path) {
        return AssetPathResolver.saveBitmap(context, bitmap, path);
    }
}
