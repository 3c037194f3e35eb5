package route;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.route.RouteError;

/**
 * Navigation callback where only the arrival must be handled; found, lost, interrupt, response
 * and error do nothing unless overridden.
 */
public abstract class ArrivalCallback<T> implements NavigationCallback2<T> {

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
    }

    @Override
    public abstract void onArrival(Postcard postcard);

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
