/*
 * Reads image dimensions and decodes images from a file path or a stream at reduced resolution.
 * Each decode is done in two passes. The first pass reads only the bounds. sampleSize turns those
 * bounds into a power-of-two inSampleSize. The second pass decodes the pixels with it, so the
 * bitmap stays near the requested size instead of full size. The stream form buffers the whole
 * stream in memory because it has to be decoded twice.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Image sizes and decoding scaled down to about a requested size. */
public class ImageFileUtils {

    /** {width, height} of the image file, or null when it is not a readable image. */
    public static int[] getImageSize(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // With inJustDecodeBounds set, no bitmap is made and only outWidth/outHeight are filled.
        // They stay non-positive when the file cannot be decoded, which maps to null here.
        return options.outWidth <= 0 || options.outHeight <= 0 ? null : new int[]{options.outWidth, options.outHeight};
    }

    /** The largest power-of-two sample size that keeps the image at least reqWidth x reqHeight. */
    public static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        // Doubles only while both halved sides still meet the request. For 4000x3000 with
        // 1280x1280, sample 2 gives 2000x1500 (kept) and 4 gives 1000x750 (fails), so the result
        // is 2. A non-positive request keeps 1.
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds must be reset first, or this call would again return no bitmap.
        // BitmapFactory returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeStream(InputStream stream, int reqWidth, int reqHeight) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // The stream is read to its end but not closed here, so the caller keeps ownership of
            // it.
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            byte[] data = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            // A read failure gives null, the same answer as undecodable data.
            return null;
        }
    }
}
