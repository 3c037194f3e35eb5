/*
 * Routes a successful response to onCallBack and drops errors unless a subclass overrides onError.
 */
package app.bridge;

import com.brisatix.app.model.BrisatixError;

import callback.InvokeCallback;

public abstract class SimpleResultCallback<T> implements InvokeCallback<T> {
    @Override
    public void onResponse(T response) {
        onCallBack(response);
    }

    @Override
    public void onError(BrisatixError error) {

    }

    public abstract void onCallBack(T result);
}
