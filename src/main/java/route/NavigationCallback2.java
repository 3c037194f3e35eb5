package route;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.brisatix.route.RouteError;

/**
 * ARouter's navigation callback plus the result of a route that a component handles itself:
 * onResponse with its value, or onError.
 */
public interface NavigationCallback2<T> extends NavigationCallback {

    void onResponse(T result);

    void onError(RouteError error);
}
