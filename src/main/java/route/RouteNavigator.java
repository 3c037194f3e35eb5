/*
 * Routes a path or url string to a destination. navigateWithInterceptors first tries RouteUtils
 * for url targets. Otherwise it moves any query into the postcard bundle, lets an optional
 * PathReplacer rewrite the path, runs an optional InterceptorChain and ends in doNavigate.
 * doNavigate gives a RouteInterceptor the first chance, then opens the page through ARouter, for a
 * result when a request code is set. ARouter is set up lazily by initRouter.
 */
package route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brisatix.route.IBrisatixProvider;
import com.brisatix.util.http.UrlUtil;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import routing.InterceptorCallback2;
import routing.InterceptorChain;
import routing.PathReplacer;

public class RouteNavigator {

    public static RouteNavigator instance;

    public ARouter router;

    public InterceptorChain interceptorChain;
    public PathReplacer pathReplacer;
    public RouteInterceptor interceptor;


    public static RouteNavigator getInstance() {

        if (instance == null) {
            instance = new RouteNavigator();
        }

        return instance;
    }

    public Postcard2 createPostcard() {
        return new Postcard2();
    }


    public Postcard2 createPostcardFromUri(Uri uri) {
        return new Postcard2(uri);
    }

    public Postcard2 createPostcardFromPath(String path) {
        return new Postcard2(path);
    }


    /**
     * Returns false, doing nothing, when RouteUtils cannot handle the url, so the caller goes on
     * to page routing.
     */
    public final boolean tryNavigateUrl(Context context, String richUrl, Postcard2 card) {

        // Only the part before '?' decides whether the target is handled as a url;
        // query parameters are merged with the postcard extras.
        String pureUrl = richUrl.contains("?") ? richUrl.substring(0, richUrl.indexOf("?")) : richUrl;

        if (RouteUtils.canHandle(pureUrl)) {

            // Query values go in first and card.extras are added over them, so a key in both keeps
            // the postcard's value: a=1 in the query and a=2 in the extras sends a=2.
            Map<String, Object> extras = new HashMap<String, Object>();
            if (richUrl.contains("?")) {
                Map<String, String> params = UrlUtil.parseQuery(richUrl.substring(richUrl.indexOf("?") + 1));
                if (params != null && params.size() > 0) {
                    for (String key : params.keySet()) {
                        extras.put(key, params.get(key));
                    }
                }
            }
            if (card.extras != null) {
                extras.putAll(card.extras);
            }

            RouteUtils.openUrl(context, pureUrl, extras, card.callback);

            return true;
        }

        return false;
    }

    /**
     * Returns the text between the first two slashes, "/app/detail" giving "app", or null on
     * failure: "/app" has no second slash, so substring(1, -1) throws and is caught, and "//x"
     * yields an empty group.
     */
    public final String extractDefaultGroup(String path) {
        try {
            if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
                throw new Exception("ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!");
            }

            String defaultGroup = path.substring(1, path.indexOf("/", 1));
            if (TextUtils.isEmpty(defaultGroup)) {
                throw new Exception("ARouter::Extract the default group failed! There's nothing between 2 '/'!");
            } else {
                return defaultGroup;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public ARouter getRouter() {
        return router;
    }


    public RouteNavigator init(Application app, boolean isDebug) {

        // Logging and debug mode are switched on before initRouter, so they are in effect when
        // ARouter is initialised.
        if (isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        initRouter(app);

        return this;
    }


    /**
     * Only the first call does work: it registers the route tables before ARouter.init and stores
     * the instance. That call must get an Application, because the context is cast; later calls
     * ignore the context.
     */
    public final void initRouter(Context context) {
        if (router == null) {
            RouteTables.register();
            ARouter.init((Application) context);
            router = ARouter.getInstance();
        }
    }


    /**
     * router is null until initRouter has run, through init or a navigation.
     */
    public void inject(Object object) {

        router.inject(object);
    }


    /**
     * Returns ARouter's navigation result. doNavigate checks it for an IBrisatixProvider.
     */
    public Object navigate(Context context, String path, Postcard2 card) {

        initRouter(context);

        // Bundle, flags and enter and exit animations all come from the postcard, and
        // card.callback receives ARouter's navigation events.
        return router.build(path).with(card.bundle).withFlags(card.flags).withTransition(card.enterAnim, card.exitAnim).navigation(context, card.callback);

    }


    public void navigateForResult(Activity context, String path, int requestCode, Postcard2 card) {

        initRouter(context);

        // Same build as navigate, but with the request code passed so the result comes back to
        // this activity.
        router.build(path).with(card.bundle).withFlags(card.flags).withTransition(card.enterAnim, card.exitAnim).navigation(context, requestCode, card.callback);

    }


    public void navigateWithInterceptors(final Context context, String richPath, final Postcard2 card) {

        Logger.d("navigation:" + richPath);

        // An empty or null path reports onLost with a null postcard and stops.
        if (TextUtils.isEmpty(richPath)) {
            if (null != card.callback) {
                card.callback.onLost(null);
            }
            return;
        }

        richPath = richPath.trim();

        if (tryNavigateUrl(context, richPath, card)) {
            return;
        }

        // A page path with a query opens the page with the query's parameters among its extras,
        // as a url's parameters are above ("/page/x?a=1" opens /page/x with a=1).
        if (richPath.startsWith("/") && richPath.contains("?")) {
            for (Map.Entry<String, String> param : UrlUtil.parseQuery(richPath.substring(richPath.indexOf("?") + 1)).entrySet()) {
                // Values already in the bundle win over query values with the same key.
                if (!card.bundle.containsKey(param.getKey())) {
                    card.bundle.putString(param.getKey(), param.getValue());
                }
            }
            richPath = richPath.substring(0, richPath.indexOf("?"));
            // card.path is set here only for a path with a query; otherwise it keeps the value the
            // postcard was created with, unless the replacer below changes it.
            card.path = richPath;
        }

        if (null != pathReplacer) {
            final String path = pathReplacer.forString(richPath);
            // An empty result leaves card.path unchanged, so the replacer can decline a path.
            if (!TextUtils.isEmpty(path)) {
                card.path = path;
            }
        }

        if (null != interceptorChain) {
            interceptorChain.process(context, card, new InterceptorCallback2() {
                /**
                 * Continue process
                 *
                 * @param postcard route meta
                 */
                @Override
                public void onContinue(Postcard2 postcard) {

                    doNavigate(context, postcard);
                }

                /**
                 * Interrupt process
                 *
                 * @param exception reason of interrupt
                 */
                @Override
                public void onInterrupt(Throwable exception) {

                    // The callback learns of the interruption with null, not with the exception.
                    if (null != card.callback) {
                        card.callback.onInterrupt(null);
                    }
                }
            });
        } else {
            doNavigate(context, card);
        }
    }

    public void doNavigate(Context context, Postcard2 card) {

        // A RouteInterceptor that returns true takes over the navigation entirely.
        if (null != interceptor && interceptor.handle(context, card)) {
            return;
        }

        final String path = card.path;

        // A positive request code requires the context to be an Activity, because it is cast.
        if (card.requestCode > 0) {
            navigateForResult((Activity) context, path, card.requestCode, card);
        } else {
            String group = extractDefaultGroup(path);
            // Paths without a group, which extractDefaultGroup reports as null, are not navigated,
            // and no callback is called.
            if (!TextUtils.isEmpty(group)) {

                Object obj = navigate(context, path, card);
                // Provider routes receive the postcard extras and callback through handleRoute.
                if (obj instanceof IBrisatixProvider) {

                    ((IBrisatixProvider)obj).handleRoute(context,card.extras, card.callback);
                }
            }
        }
    }


    public RouteNavigator setInterceptorChain(InterceptorChain interceptorChain) {

        this.interceptorChain = interceptorChain;

        return this;
    }


    public RouteNavigator setPathReplacer(PathReplacer pathReplacer) {

        this.pathReplacer = pathReplacer;

        return this;
    }


    public void setInterceptor(RouteInterceptor interceptor) {

        this.interceptor = interceptor;
    }


}
