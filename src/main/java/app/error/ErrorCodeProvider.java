/*
 * Base error source whose result code is -99 when retryable, otherwise -100.
 */
package app.error;

public abstract class ErrorCodeProvider implements ErrorCodeSource {
    @Override
    public int resultCode() {
        if (this.isRetryable()) return -99;
        return -100;
    }
}
