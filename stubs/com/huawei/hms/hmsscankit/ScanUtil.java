// Stand-in for Huawei HMS ScanKit (not served by any registry): decodes the codes in a picture with the served
// ZXing core.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes a bitmap's pixels with ZXing's MultiFormatReader in try-harder mode and maps the found
 * ZXing format to an HmsScanBase type, FORMAT_UNKNOWN for any other.
 */
public final class ScanUtil {
    private ScanUtil() {
    }

    /** Returns the code found in the bitmap, or an empty array when there is none. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        if (bitmap == null) {
            return new HmsScan[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // The options are ignored, so every ZXing format is tried, whereas HMS limits the
            // search to the formats the options name.
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return new HmsScan[]{new HmsScan(result.getText(), scanType(result.getBarcodeFormat()))};
        } catch (NotFoundException e) {
            return new HmsScan[0];
        }
    }

    static int scanType(BarcodeFormat format) {
        switch (format) {
            case QR_CODE:
                return HmsScanBase.QRCODE_SCAN_TYPE;
            case AZTEC:
                return HmsScanBase.AZTEC_SCAN_TYPE;
            case DATA_MATRIX:
                return HmsScanBase.DATAMATRIX_SCAN_TYPE;
            case PDF_417:
                return HmsScanBase.PDF417_SCAN_TYPE;
            case CODE_39:
                return HmsScanBase.CODE39_SCAN_TYPE;
            case CODE_93:
                return HmsScanBase.CODE93_SCAN_TYPE;
            case CODE_128:
                return HmsScanBase.CODE128_SCAN_TYPE;
            case EAN_13:
                return HmsScanBase.EAN13_SCAN_TYPE;
            case EAN_8:
                return HmsScanBase.EAN8_SCAN_TYPE;
            case ITF:
                return HmsScanBase.ITF14_SCAN_TYPE;
            case UPC_A:
                return HmsScanBase.UPCCODE_A_SCAN_TYPE;
            case UPC_E:
                return HmsScanBase.UPCCODE_E_SCAN_TYPE;
            case CODABAR:
                return HmsScanBase.CODABAR_SCAN_TYPE;
            default:
                return HmsScanBase.FORMAT_UNKNOWN;
        }
    }
}
