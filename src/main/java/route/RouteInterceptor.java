package route;

import android.content.Context;

/**
 * Sees each route before it is opened; returning true consumes it (RouteNavigator then opens
 * nothing).
 */
public interface RouteInterceptor {
    boolean handle(Context context, Postcard2 card);
}
