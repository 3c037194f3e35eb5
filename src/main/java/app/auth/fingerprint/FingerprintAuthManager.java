/*
 * Contract for the fingerprint backend: one call binds a user id and recognizes, another
 * recognizes and reports a string result.
 */
package app.auth.fingerprint;

import com.brisatix.biometric.RecognitionType;

import common.ResultCallback;
import app.biometric2.StringResultCallback;

public interface FingerprintAuthManager {

    void bindAndRecognize(RecognitionType type, final String userId, final ResultCallback callback);

    void recognize(RecognitionType type, final StringResultCallback callback);

    String getUserId();
}
