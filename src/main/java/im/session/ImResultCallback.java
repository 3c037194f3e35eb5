package im.session;

/**
 * Result of one IM call: onSuccess with the data, or onFailure with the cause (ignored unless
 * overridden). IMUXManager reports through onResult and onError, which hand on to the same two;
 * a page may override onResult itself.
 */
public abstract class ImResultCallback<T> {
    public void onSuccess(T data) {
    }

    public void onFailure(Throwable throwable) {
    }

    public void onResult(T data) {
        onSuccess(data);
    }

    public final void onError(Throwable throwable) {
        onFailure(throwable);
    }
}
