/*
 * Adapts a Weex JSCallback to a typed handler: invoke and invokeAndKeepAlive both cast the payload
 * to T and pass it to onResult.
 */
package app.weex.container;

import com.taobao.weex.bridge.JSCallback;

public abstract class JSCallbackAdapter<T> implements JSCallback {

    @Override
    public void invoke(Object data) {
        onResult((T)data);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        onResult((T)data);
    }

    public abstract void onResult(T result);
}
