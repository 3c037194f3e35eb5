package imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import imaging.ImageFileUtils;

/** Image files for chat: gif check, thumbnail size, compression and upright rotation. */
public class FileExtUtils {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public static class ImageSize {
        public final int width;
        public final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static boolean isGif(String extension) {
        return extension != null && extension.toLowerCase().endsWith("gif");
    }

    /** width x height scaled to fit within maxWidth x maxHeight, keeping the aspect ratio. */
    public static ImageSize getThumbSize(int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0) {
            return new ImageSize(maxWidth, maxHeight);
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        return new ImageSize(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)));
    }

    /** A JPEG copy of the image in the cache, its longer side at most MAX_SIDE; null on failure. */
    public static File compress(Context context, File source, String extension) {
        Bitmap bitmap = ImageFileUtils.decodeFile(source.getAbsolutePath(), MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File target = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            return null;
        }
        copyOrientation(source, target);
        return target;
    }

    public static void copyOrientation(File from, File to) {
        try {
            String orientation = new ExifInterface(from.getAbsolutePath()).getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientation != null) {
                ExifInterface exif = new ExifInterface(to.getAbsolutePath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                exif.saveAttributes();
            }
        } catch (IOException e) {
            // The copy keeps its pixels as they are.
        }
    }

    /** Turns the image file upright by its EXIF orientation and rewrites it. */
    public static void processImage(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            int degrees = exif.getRotationDegrees();
            if (degrees == 0) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            try (OutputStream out = new FileOutputStream(file)) {
                rotated.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            }
            ExifInterface written = new ExifInterface(file.getAbsolutePath());
            written.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            written.saveAttributes();
        } catch (IOException e) {
            // A file that cannot be read or written stays as it is.
        }
    }
}
