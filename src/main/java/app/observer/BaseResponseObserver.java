/*
 * Unwraps BaseRes replies: code "10000" sends the data to onSuccess, and any other code, null
 * included, goes to onError as a Throwable holding the reply's message.
 */
package app.observer;

import android.text.TextUtils;

import com.brisatix.camerapro.model.BaseRes;

public abstract class BaseResponseObserver<T> extends BaseObserver<BaseRes<T>> {
    @Override
    public void onNext(BaseRes<T> data) {
        if (TextUtils.equals("10000", data.getCode())) {
            onSuccess(data.getData());
        } else {
            onError(new Throwable(data.getMsg()));
        }
    }

    public abstract void onSuccess(T data);
}
