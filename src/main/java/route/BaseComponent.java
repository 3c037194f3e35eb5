package route;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * A url component: answers the url actions (schemes such as "wosaifunc://app/get/cachesize") that
 * getSchemes lists; RouteUtils hands it each url of its list with the url's parameters.
 */
public abstract class BaseComponent {

    public abstract List<String> getSchemes();

    public abstract void handle(Context context, String action, Map<String, Object> params, RouteCallback callback);

    public String getName() {
        return getClass().getSimpleName();
    }

    public String version() {
        return "";
    }
}
