/*
 * Adapts ResponseCallback so that subclasses implement only onSuccess; errors are ignored unless
 * onError is overridden.
 */
package app.webview.client;

public abstract class ResponseCallback2<T> implements ResponseCallback<T> {

    @Override
    public void onResponse(T obj) {
        onSuccess(obj);
    }

    @Override
    public void onError(String error) {
        // 有需要处理错误的自己可以去override这方法
    }

    public abstract void onSuccess(T obj);
}
