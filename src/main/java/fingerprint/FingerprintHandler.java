/*
 * Runs fingerprint authentication through FingerprintManagerCompat and reports through the state
 * and hooks inherited from BaseFingerprint. start opens a session only when none runs and the
 * device has hardware and enrolled fingers. The listening flag blocks a second session and is
 * cleared by success, error or stop. The system's callbacks are delivered on mainHandler.
 */
package fingerprint;

import android.os.Build;
import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * Fingerprint authentication on the system fingerprint manager: available when the hardware is
 * there, enrolled when fingers are registered; results go to the listener set on BaseFingerprint.
 */
public class FingerprintHandler extends BaseFingerprint {
    /**
     * This matches the framework's lockout error id; that error goes to notifyLockout instead of
     * the callback.
     */
    public static final int ERROR_LOCKOUT = 7;

    public final FingerprintManagerCompat fingerprintManager;
    public CancellationSignal cancellationSignal;

    public FingerprintHandler(Context context) {
        super(context);
        fingerprintManager = FingerprintManagerCompat.from(context);
        // available is fixed here, and isAvailable still rechecks the hardware on each call.
        available = fingerprintManager.isHardwareDetected();
    }

    @Override
    public boolean isHardwareSupported() {
        return fingerprintManager.isHardwareDetected();
    }

    @Override
    public boolean isAvailable() {
        return available && isHardwareSupported();
    }

    @Override
    public boolean isEnrolled() {
        return fingerprintManager.hasEnrolledFingerprints();
    }

    @Override
    public boolean isFingerprintEnabled() {
        return isAvailable() && isEnrolled();
    }

    /** The system can listen for fingerprints (FingerprintHelper.start reports "version not supported" otherwise). */
    @Override
    public boolean isListening() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void authenticate() {
        start();
    }

    @Override
    public void start() {
        // A start during a running session is ignored, so only one CancellationSignal is live.
        // Without enrolled fingers nothing starts and no callback fires.
        if (listening || !isFingerprintEnabled()) {
            return;
        }
        listening = true;
        // Each session gets a new signal, because a cancelled signal stays cancelled.
        cancellationSignal = new CancellationSignal();
        // With no crypto object and flags 0, this is a plain authentication with no key bound to
        // it.
        fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // An error ends the session, so listening is cleared and a later start can run.
                listening = false;
                if (errMsgId == ERROR_LOCKOUT) {
                    notifyLockout();
                } else if (callback != null) {
                    callback.onAuthenticationError(errMsgId, String.valueOf(errString));
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                onHelp(String.valueOf(helpString));
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                listening = false;
                attemptCount = 0;
                if (callback != null) {
                    callback.onAuthenticationSucceeded();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // A failed match keeps the session open: listening stays set and the count grows
                // until a success resets it to 0.
                attemptCount++;
                notifyFailed();
            }
        }, mainHandler);
    }

    @Override
    public void stop() {
        listening = false;
        // Cancelling ends the system's session. The field is nulled so a repeated stop does
        // nothing more.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
