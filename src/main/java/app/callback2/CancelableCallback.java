/*
 * Callback contract that reports failure through onError and cancellation through onCancel.
 */
package app.callback2;

public interface CancelableCallback {

    void onError(Throwable ex);

    void onCancel();
}
