package startup;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The handlers that see each route before the router opens it (PermissionInterceptor asks
 * {@link #intercept}); a handler that answers true stops the navigation.
 */
public class RouteHandlerRegistry {
    private static final RouteHandlerRegistry INSTANCE = new RouteHandlerRegistry();

    public interface Handler {
        boolean intercept(Context context, String path);
    }

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public static RouteHandlerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Handler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public boolean intercept(Context context, String path) {
        for (Handler handler : handlers) {
            if (handler.intercept(context, path)) {
                return true;
            }
        }
        return false;
    }
}
