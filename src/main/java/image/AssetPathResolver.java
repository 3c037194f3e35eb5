/*
 * Stateless static helpers whose only field is a constant. Several methods forward to another:
 * toBase64 calls encodeBase64, which calls readBase64; createBackground calls createRoundedBorder;
 * downloadImage calls saveUrlImage, which picks saveNetworkImage or saveLocalImage, and both of
 * those write through copy. Read and write failures mostly come back as null or false, but
 * readBytes, readBase64 and copy pass IOException up. Drawables are built with the application's
 * resources from BaseApplication.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Base64;

import com.brisatix.util.app.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Image file helpers for the bridges and screens: local Weex image paths, decoding, sizes,
 * scaling, Base64, saving bitmaps and downloaded or copied images, and simple shape drawables.
 */
public class AssetPathResolver {
    public static final String ASSET_PREFIX = "file:///android_asset/";

    /** A local path ("local/img/a.png") is an image of the app's assets. */
    public static Object resolve(Context context, String localPath) {
        String path = localPath.startsWith("/") ? localPath.substring(1) : localPath;
        return Uri.parse(ASSET_PREFIX + path);
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getBitmapFromUri(Uri uri) {
        try (InputStream in = BaseApplication.getInstance().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Width and height of the image file, read without decoding its pixels. */
    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels. When the file cannot be decoded, BitmapFactory sets both to -1, so the Point
        // is (-1, -1).
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }

    public static Map<String, Object> readImageInfo(String path) {
        Point size = getImageSize(path);
        Map<String, Object> info = new HashMap<>();
        info.put("width", size.x);
        info.put("height", size.y);
        // Gives the file length in bytes; File.length returns 0 for a missing file, while width
        // and height are -1.
        info.put("size", new File(path).length());
        return info;
    }

    /**
     * Reads to the end in 8192-byte chunks but does not close the stream, which stays with the
     * caller.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The file's bytes in Base64 (no line breaks). */
    public static String readBase64(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return Base64.encodeToString(readBytes(in), Base64.NO_WRAP);
        }
    }

    /** The image file as Base64, or null when it cannot be read. */
    public static String encodeBase64(String path) {
        try {
            return readBase64(path);
        } catch (IOException e) {
            // Turns the IOException that readBase64 throws into null, so callers check for null
            // instead of catching.
            return null;
        }
    }

    public static String toBase64(String path) {
        return encodeBase64(path);
    }

    /** The bitmap as PNG in Base64. */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Drawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
    }

    /** The bitmap scaled by the factors, as a drawable. */
    public static Drawable resizeBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // The filter flag smooths the scaled pixels. Scaling a 200x100 bitmap by 0.5 and 0.5 gives
        // a 100x50 drawable.
        return toDrawable(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The bitmap scaled to width x height. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // Stretches to the exact size without keeping the aspect ratio; a null bitmap gives null.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Drawable resizeDrawable(Drawable drawable, float scaleX, float scaleY) {
        // Drawables without an intrinsic size report -1, so each side is kept at least 1 pixel
        // before rendering to a bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return resizeBitmap(bitmap, scaleX, scaleY);
    }

    /**
     * The logo centred on a white rounded square of width x height, with the given corner radius
     * and a grey border of borderWidth: how a logo sits in the middle of a QR code.
     */
    public static Bitmap decorateLogo(Bitmap logo, int width, int height, int radius, int borderWidth) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, width, height);
        paint.setColor(Color.WHITE);
        // The white fill is drawn first so the border and the logo sit on top of it.
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(Color.LTGRAY);
            // A stroke is centred on its path, so the rect is inset by half the border width to
            // keep the border inside the bitmap. For width 100 and border 4, the path runs from 2
            // to 98 and the stroke covers 0 to 100.
            rect.inset(borderWidth / 2f, borderWidth / 2f);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (logo != null) {
            // The logo is drawn at its own size, not scaled. A 60x60 logo on 100x100 lands at (20,
            // 20); a logo larger than the square gets negative offsets and is clipped.
            canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
        }
        return result;
    }

    /** A white rounded rectangle with a border. */
    public static Drawable createRoundedBorder(float cornerRadius, float borderWidth, int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(cornerRadius);
        // The stroke width is rounded to whole pixels, so 1.5 becomes 2.
        drawable.setStroke(Math.round(borderWidth), borderColor);
        return drawable;
    }

    public static Drawable createBackground(float cornerRadius, float borderWidth, int borderColor) {
        return createRoundedBorder(cornerRadius, borderWidth, borderColor);
    }

    /** Writes the bitmap as JPEG (PNG for .png paths). */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Creates any missing parent folders and ignores the result; if they still cannot be
            // made, the FileOutputStream fails and the method returns false.
            file.getParentFile().mkdirs();
        }
        // Picks the format from the extension without regard to case, so "a.PNG" is saved as PNG
        // and every other name as JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Overwrites any existing file at path. It never closes the input stream, and returns true or
     * throws.
     */
    public static boolean copy(InputStream in, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }

    /** Downloads the image at url to path. */
    public static boolean saveNetworkImage(Context context, String url, String path) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 15 seconds to connect and 30 seconds for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Integer division keeps only the status class: 200 and 204 give 2, while 304 gives 3
            // and 404 gives 4, which return false. A response that is not valid HTTP gives -1,
            // which divides to 0 and also fails.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            try (InputStream in = connection.getInputStream()) {
                return copy(in, path);
            }
        } catch (IOException e) {
            return false;
        } finally {
            // Runs on every exit path, including the early return for a non-2xx status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Copies a local image (a file path, file:// or content:// uri) to path. */
    public static boolean saveLocalImage(Context context, String src, String path) {
        try {
            Uri uri = Uri.parse(src);
            InputStream in = uri.getScheme() == null || "file".equals(uri.getScheme())
                    ? new FileInputStream(uri.getScheme() == null ? src : uri.getPath())
                    : context.getContentResolver().openInputStream(uri);
            try (InputStream input = in) {
                return copy(input, path);
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Saves a network (http/https) or local image to path. */
    public static boolean saveUrlImage(Context context, String src, String path) {
        // Any source that begins with "http" goes to the network, which covers both http and
        // https; everything else is treated as local.
        return src != null && src.startsWith("http") ? saveNetworkImage(context, src, path) : saveLocalImage(context, src, path);
    }

    /**
     * Returns the same result as saveUrlImage, boxed as a Boolean.
     */
    public static Boolean downloadImage(Context context, String url, String path) {
        return saveUrlImage(context, url, path);
    }
}
