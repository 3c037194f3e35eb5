package route;

import android.content.Context;

import java.util.Map;

/**
 * A url component that answers through a navigation callback: RouteUtils' call of a url reaches
 * the handle of this form; getModule names the module that the component belongs to.
 */
public abstract class RouteComponent extends BaseComponent {

    public abstract void handle(Context context, String action, Map<String, Object> params, NavigationCallback2 callback);

    @Override
    public void handle(Context context, String action, Map<String, Object> params, RouteCallback callback) {
        handle(context, action, params, (NavigationCallback2) callback);
    }

    public String getModule() {
        return getName();
    }
}
