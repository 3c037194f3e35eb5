/*
 * Downscales and re-encodes an image into an output file. The constructor reads only the image
 * bounds from one stream. compress then opens the source again three times: to decode at the
 * sample size from calculateInSampleSize, to test for JPEG, and for a JPEG to read and apply its
 * orientation. It then writes PNG or JPEG at quality 60. Each stream is closed after use, so the
 * InputStreamProvider must yield a fresh stream on every open call.
 */
package top.zibin.luban;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompressor {
    public File outputFile;
    public InputStreamProvider inputSource;
    public int width;
    public int height;
    public boolean compressAsPng;

    public ImageCompressor(InputStreamProvider inputSource, File outputFile, boolean compressAsPng) throws IOException {
        this.outputFile = outputFile;
        this.inputSource = inputSource;
        this.compressAsPng = compressAsPng;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels and fills outWidth and outHeight, which stay -1
        // if decoding fails.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        try (InputStream boundsInput = inputSource.open()) {
            BitmapFactory.decodeStream(boundsInput, null, options);
        }
        width = options.outWidth;
        height = options.outHeight;
    }

    public File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateInSampleSize();
        Bitmap tagBitmap;
        try (InputStream decodeInput = inputSource.open()) {
            tagBitmap = BitmapFactory.decodeStream(decodeInput, null, options);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        boolean isJpg;
        try (InputStream checkInput = inputSource.open()) {
            isJpg = Checker.SINGLE.isJPG(checkInput);
        }
        if (isJpg) {
            try (InputStream orientationInput = inputSource.open()) {
                tagBitmap = rotateBitmap(tagBitmap, Checker.SINGLE.getOrientation(orientationInput));
            }
        }
        // Quality 60 applies to JPEG; Android's PNG encoder ignores the quality value.
        tagBitmap.compress(compressAsPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
        // Recycled right after encoding, because the encoded bytes already sit in the memory
        // stream.
        tagBitmap.recycle();
        FileOutputStream fos = new FileOutputStream(outputFile);
        fos.write(stream.toByteArray());
        fos.flush();
        fos.close();
        stream.close();
        return outputFile;
    }

    /**
     * Rounds odd sides up in the width and height fields themselves, so later calls see the
     * adjusted values. Example: 3000x4000 gives scale 0.75 and a long side of 4000, so the sample
     * size is 2. A long side of exactly 4990 skips both range checks and gets 4990/1280 = 3.
     */
    public final int calculateInSampleSize() {
        // Odd width and height values are rounded up to the next even value.
        if (width % 2 == 1) {
            width += 1;
        }
        if (height % 2 == 1) {
            height += 1;
        }
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        float scale = ((float) shortSide / longSide);
        int rtn;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                rtn = 1;
            } else if (longSide < 4990) {
                rtn = 2;
            } else if (longSide > 4990 && longSide < 10240) {
                rtn = 4;
            } else {
                rtn = longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            rtn = longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            // For very elongated images such as 1000x4000, scale 0.25 gives ceil(4000 / 5120) = 1.
            rtn = (int) Math.ceil(longSide / (1280.0 / scale));
        }
        return rtn;
    }

    public final Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
