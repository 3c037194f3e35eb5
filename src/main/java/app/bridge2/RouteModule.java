/*
 * Lets bridge callers open routes by URL and go back. transform starts a route with its params and
 * returns nothing. invoke also applies an optional bottom-slide transition. When invoke is given a
 * callback, it registers a listener against the calling instance that forwards the route's result
 * or error. clearState backs out of the top activity.
 */
package app.bridge2;

import android.app.Activity;
import android.text.TextUtils;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.weex.WeexRenneVelContainer;
import com.brisatix.route.RouteError;

import java.util.Map;

import app.bridge.ActivityHost;
import app.util5.ActivityStack;
import app.route2.WeexRouteManager;
import plugin.DataHandler;
import route.InstanceRegistry;
import route.NavigationCallback2;
import route.ResponseListener;
import router.Router;

public class RouteModule implements DataHandler {

    @Override
    public Map<String, Object> transform(ActivityHost wsModule, Map<String, Object> parameters) {
        // An empty or missing url does nothing, and the method returns null in every case.
        String route = (String) parameters.get("url");
        if (!TextUtils.isEmpty(route)) {
            Router.getInstance().build(route)
                    .withParams((Map) parameters.get("params"))
                    .start(wsModule.getContext());
        }
        return null;
    }

    @Override
    public void invoke(ActivityHost wsModule, Map<String, Object> parameters, DataCallback callback) {
        String route = (String) parameters.get("url");
        // The listener exists only for a non-empty route and goes to the router even when callback
        // is null; in that case it ignores results.
        NavigationCallback2 listener = null;
        if (!TextUtils.isEmpty(route)) {
            listener = createRouteCallback(callback);
        }
        if (!TextUtils.isEmpty(route)) {
            // style 1 gives a slide-in-from-bottom enter animation and exit animation 0; any other
            // value leaves both at -1. The value must arrive as an Integer, because the cast
            // unboxes it.
            int style = 0;
            if (parameters.containsKey("style"))
                style = (int) parameters.get("style");
            int enterAnim = -1;
            if (style == 1)
                enterAnim = R.anim.slide_in_bottom;
            int exitAnim = -1;
            if (style == 1)
                exitAnim = 0;
            Router.getInstance().build(route)
                    .withTransition(enterAnim, exitAnim)
                    .withBoolean("user_permission_interrupt", true)
                    .withParams((Map) parameters.get("params"))
                    .withCallback(listener)
                    .start(wsModule.getContext());
        }
        //标记调用者
        if (!TextUtils.isEmpty(route) && callback != null) {
            // Registration is keyed by instance id and route, and happens only when the caller
            // supplied a callback.
            InstanceRegistry.getInstance().register(wsModule.getInstanceId(), route, listener);
        }
    }

    @Override
    public void clearState(ActivityHost wsModule) {
        // A Weex container on top goes back through WeexRouteManager; any other activity gets a
        // normal back press.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof WeexRenneVelContainer) {
            WeexRouteManager.getInstance().handleBackRouter(activity);
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Adapts router results to the bridge callback; a null callback turns both methods into
     * no-ops, and errors pass on only their error field.
     */
    public final NavigationCallback2 createRouteCallback(final DataCallback callback) {
        return new ResponseListener() {
            @Override
            public void onResponse(Object result) {
                if (callback != null)
                    callback.onSuccess(result);
            }

            @Override
            public void onError(RouteError error) {
                if (callback != null)
                    callback.onFailure(error.error);
            }
        };
    }
}
