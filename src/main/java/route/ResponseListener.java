package route;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.route.RouteError;

/**
 * Navigation callback for routes that answer with a value: only onResponse (and where needed
 * onError) is overridden; the other events do nothing.
 */
public abstract class ResponseListener<T> implements RouteCallback<T> {

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public void onInterrupt(Postcard postcard) {
    }

    @Override
    public void onResponse(T result) {
    }

    @Override
    public void onError(RouteError error) {
    }
}
