/*
 * Builds biometric handlers, with fingerprint (TOUCH) as the only type wired in. createHandlers
 * maps TOUCH to the FingerprintHelper instance, and createHandler returns that instance for TOUCH
 * and null for anything else. createAvailableHandler returns a new FingerprintHandler only when it
 * reports itself available, else null.
 */
package app.biometric;

import android.content.Context;

import com.brisatix.biometric.RecognitionType;

import app.fingerprint2.FingerprintHelper;
import fingerprint.FingerprintHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 用处理具体生物识别的类
 *
 */

public class BiometricFactory {

    /**
     * 获取已注册手机中的生物识别
     */
    public static Map<RecognitionType, BiometricHandler> createHandlers(Context context) {
        Map<RecognitionType, BiometricHandler> handlers = new HashMap<>();
        handlers.put(RecognitionType.TOUCH, FingerprintHelper.getInstance(context));
        return handlers;
    }


    public static BiometricRecognizer createHandler(Context ctx, RecognitionType type) {
        switch (type) {
            case TOUCH:
                return FingerprintHelper.getInstance(ctx);
            default:
                return null;
        }
    }

    public static BiometricRecognizer createAvailableHandler(Context ctx) {
        FingerprintHandler handler = new FingerprintHandler(ctx);
        if (handler.isAvailable()) {
            return handler;
        }
        return null;
    }

}
