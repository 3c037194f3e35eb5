/*
 * Checks a fingerprint cipher against the TOUCH authentication stored for the user that
 * BiometricManager's callback names. It returns true only when that record exists, is enabled, and
 * holds an equal cipher.
 */
package iv;

import android.text.TextUtils;

import com.brisatix.biometric.RecognitionType;

import java.util.Map;

import com.brisatix.biometric.model.Authentication.AuthenticationInfo;
import app.biometric.BiometricManager;
import app.biometric.BiometricStorage;

/**
 * Tells whether a fingerprint cipher is the one stored, enabled, for the signed-in user.
 */
public class CipherVerifier {

    public final String cipher;

    public CipherVerifier(String cipher) {
        this.cipher = cipher;
    }

    public Boolean verify() {
        // An empty cipher or a missing callback means there is no user id to look up, so the
        // answer is false before storage is read.
        if (TextUtils.isEmpty(cipher) || BiometricManager.getInstance().getCallback() == null) {
            return false;
        }
        Map<String, AuthenticationInfo> infos = BiometricStorage.readUserAuthentications(BiometricManager.getInstance().getCallback().getUserId());
        // A missing map and a missing TOUCH entry both count as no match.
        AuthenticationInfo info = infos == null ? null : infos.get(RecognitionType.TOUCH.value);
        return info != null && info.isEnabled() && cipher.equals(info.getCipher());
    }
}
