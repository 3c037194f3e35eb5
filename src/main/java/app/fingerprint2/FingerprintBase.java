/*
 * Adds a keyguard-security check to the biometric handler contract.
 */
package app.fingerprint2;

import app.biometric.BiometricHandler;

public abstract class FingerprintBase extends BiometricHandler {

    public abstract boolean isKeyguardSecure();

}
