package app.fingerprint2;

/**
 * FingerprintHelper turns each callback into a BiometricResults value for its listener. Errors
 * keep their code and message.
 */
public interface FingerprintListener {
    /**
     * Called when a fingerprint is recognized successfully.
     */
    void onAuthenticationSucceeded();

    /**
     * Called when an unrecoverable error has been encountered.
     */
    void onAuthenticationError(int errorCode, String errrorMessage);

    /**
     * Called when an exception occurs during authentication.
     *
     * @param throwable the exception
     */
    void onAuthenticationException(Throwable throwable);

    /**
     * Called when a fingerprint is not recognized.
     */
    void onAuthenticationFailed();
}
