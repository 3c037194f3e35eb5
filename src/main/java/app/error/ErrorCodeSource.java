package app.error;

/**
 * An item that reports a result code. Its selection decides whether it is retried: a selected
 * item is retryable (ErrorCodeProvider answers -99 for it, -100 otherwise).
 */
public interface ErrorCodeSource {
    int resultCode();

    boolean isSelected();

    default boolean isRetryable() {
        return isSelected();
    }
}
