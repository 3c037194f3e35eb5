package app.biometric2;

/**
 * Result of a biometric request that yields a string (a token), or its error message.
 */
public interface StringResultCallback {

    void onSuccess(String result);

    void onError(String message);
}
