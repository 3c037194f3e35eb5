/*
 * Factory contract that maps recognition types to recognizers, either all at once or one at a
 * time.
 */
package app.biometric;

import android.content.Context;

import com.brisatix.biometric.RecognitionType;

import java.util.Map;

public interface HandlerProvider {

    Map<RecognitionType, BiometricRecognizer> createHandlers(Context ctx);

    BiometricRecognizer createHandler(RecognitionType type, Context ctx);
}
