/*
 * Adapts the push service's init callback to a weakly held target; subclasses supply
 * onTargetReady, and the final onServiceReady decides whether to call it.
 */
package push.callback;

import com.brisatix.pushservice.pushsdk.api.PushInitCallback;
import com.brisatix.pushservice.pushsdk.api.BrisatixPushContextual;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有目标对象，服务就绪且目标仍存活时才回调 onTargetReady
 * @param <T>
 */
public abstract class WeakServiceCallback<T> implements PushInitCallback {

    public final WeakReference<T> target;

    public WeakServiceCallback(T target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public final void onServiceReady(BrisatixPushContextual context) {
        // Reading the reference once into a local keeps the target reachable between the null
        // check and the call.
        T t = target.get();
        if (null != t) {
            onTargetReady(context, t);
        }
    }

    public abstract void onTargetReady(BrisatixPushContextual context, T target);
}
