/*
 * Adapts ImResultCallback so that each successful result goes straight to the subclass's handle
 * method.
 */
package app.im;

import im.session.ImResultCallback;

/**
 * 将成功结果转交给 handle 处理的回调
 *
 */
public abstract class ForwardingCallback<T> extends ImResultCallback<T> {
    @Override
    public void onSuccess(T data) {
        handle(data);
    }

    public abstract void handle(T data);
}
