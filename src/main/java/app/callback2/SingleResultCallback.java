/*
 * Adds a single result to the error and cancel contract of CancelableCallback.
 */
package app.callback2;

public interface SingleResultCallback<R> extends CancelableCallback {

    void onSingleResponse(R result);
}
