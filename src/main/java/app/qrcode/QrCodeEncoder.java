/*
 * Turns text into a square QR code bitmap with ZXing, and can draw a logo centered on top.
 * encodeQrCode does the work: it encodes with the shared hints, paints each module in the
 * foreground or background color, then passes the result to overlayBitmap. The create* methods are
 * shortcuts that fix the background to white and, except in createQrCodeWithLogo, omit the logo.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeEncoder {

    /**
     * Shared by every encode: UTF-8 text, the highest error correction level H, which helps the
     * code stay readable under a logo, and no quiet-zone margin.
     */
    public static final Map<EncodeHintType, Object> encodeHints = new EnumMap(EncodeHintType.class);

    static {
        encodeHints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        encodeHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        encodeHints.put(EncodeHintType.MARGIN, Integer.valueOf(0));
    }

    public static Bitmap overlayBitmap(Bitmap bitmap, Bitmap overlay) {
        // Missing input is not an error: the first bitmap comes back unchanged, and that may
        // itself be null.
        if (bitmap == null || overlay == null) {
            return bitmap;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int overlayWidth = overlay.getWidth();
        int overlayHeight = overlay.getHeight();
        // The logo is sized to one fifth of the code's width. For a 500 px code and a 200 px logo,
        // zoomRatio is 100 and f is 0.5.
        float zoomRatio = (((float) bitmapWidth) * 1.0f) / 5.0f;
        float f = zoomRatio / ((float) overlayWidth);
        Bitmap output = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            // The canvas is scaled around the center, so the logo is drawn there and shrinks
            // toward it. With f applied to both axes, the logo keeps its aspect ratio.
            canvas.scale(f, f, (float) (bitmapWidth / 2), (float) (bitmapHeight / 2));
            // The logo is positioned as if unscaled. In the example it spans x 150 to 350, and
            // scaling by 0.5 around 250 maps that to 200 to 300, a 100 px strip. The offsets use
            // integer division.
            canvas.drawBitmap(overlay, (float) ((bitmapWidth - overlayWidth) / 2), (float) ((bitmapHeight - overlayHeight) / 2), null);
            canvas.save();
            canvas.restore();
            return output;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap createQrCode(String content, int size) {
        // -16777216 is 0xFF000000 (opaque black) and -1 is 0xFFFFFFFF (opaque white).
        return encodeQrCode(content, size, -16777216, -1, null);
    }

    public static Bitmap createQrCodeSized(String content, int size, int color) {
        return encodeQrCode(content, size, color, -1, null);
    }

    public static Bitmap encodeQrCode(String content, int size, int foregroundColor, int backgroundColor, Bitmap logo) {
        try {
            com.google.zxing.common.BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, encodeHints);
            // The pixel array is row-major, one int per pixel. At size 300, module (x=5, y=2) is
            // index 2*300+5 = 605.
            int[] pixels = new int[(size * size)];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixels[(y * size) + x] = foregroundColor;
                    } else {
                        pixels[(y * size) + x] = backgroundColor;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return overlayBitmap(bitmap, logo);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap createQrCodeWithLogo(String content, int size, int color, Bitmap logo) {
        return encodeQrCode(content, size, color, -1, logo);
    }
}
