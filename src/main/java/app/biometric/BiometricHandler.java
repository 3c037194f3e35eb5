/*
 * Recognizer base that also holds an AuthenticationCallback listener.
 */
package app.biometric;

public abstract class BiometricHandler implements BiometricRecognizer {
    public AuthenticationCallback listener;

    public AuthenticationCallback getListener() {
        return listener;
    }

    public void setListener(AuthenticationCallback listener) {
        this.listener = listener;
    }
}
