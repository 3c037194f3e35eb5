package im.session;

/**
 * Result of one IM call: onSuccess with the data, or onFailure with the cause (ignored unless
 * overridden). IMUXManager reports through onResult and onError, which hand on to the same two.
 */
public abstract class ImResultCallback<T> {
    public abstract void onSuccess(T data);

    public void onFailure(Throwable throwable) {
    }

    public final void onResult(T data) {
        onSuccess(data);
    }

    public final void onError(Throwable throwable) {
        onFailure(throwable);
    }
}
