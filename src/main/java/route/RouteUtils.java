package route;

import android.content.Context;

import com.brisatix.route.RouteComponentRegister;
import com.brisatix.route.RouteError;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens url actions through the url components registered for them: each component's schemes map
 * to it, canHandle tells whether a url (without its query) has one, and openUrl hands it the url,
 * its parameters and the caller's callback. Pages (paths) go through ARouter instead.
 */
public final class RouteUtils {

    public static final Map<String, BaseComponent> COMPONENTS = new LinkedHashMap<>();
    public static Context appContext;

    private RouteUtils() {
    }

    /**
     * Keeps the application context and starts the router, so that routes work from the start.
     * The components are made once: each registers itself for activity results, so a second set
     * would take the results meant for the first.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        RouteNavigator.getInstance().initRouter(appContext);
        if (COMPONENTS.isEmpty()) {
            RouteComponentRegister.load();
        }
    }

    public static void register(Class<? extends BaseComponent> componentClass) {
        try {
            BaseComponent component = componentClass.newInstance();
            for (String scheme : component.getSchemes()) {
                COMPONENTS.put(scheme, component);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Route component can't be created: " + componentClass, e);
        }
    }

    public static boolean canHandle(String url) {
        return url != null && COMPONENTS.containsKey(url);
    }

    public static void openUrl(Context context, String url, Map<String, Object> params, final NavigationCallback2 callback) {
        BaseComponent component = COMPONENTS.get(url);
        if (component == null) {
            if (callback != null) {
                callback.onError(RouteError.apply("no component for " + url));
            }
            return;
        }
        RouteCallback routeCallback;
        if (callback == null || callback instanceof RouteCallback) {
            routeCallback = (RouteCallback) callback;
        } else {
            routeCallback = new ResponseListener<Object>() {
                @Override
                public void onResponse(Object result) {
                    callback.onResponse(result);
                }

                @Override
                public void onError(RouteError error) {
                    callback.onError(error);
                }
            };
        }
        component.handle(context, url, params != null ? params : new HashMap<String, Object>(), routeCallback);
    }
}
