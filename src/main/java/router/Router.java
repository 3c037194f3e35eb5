package router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.util5.ActivityStack;
import route.NavigationCallback2;
import route.Postcard2;
import route.RouteNavigator;
import routeservice.InterceptorCallback;
import routeservice.InterceptorChain;
import routeservice.PathReplacer;
import routing.InterceptorCallback2;

/**
 * The app's entry to routing: builds Postcard2 requests and opens paths and urls through
 * RouteNavigator (ARouter for pages, RouteUtils for urls), with the path rewriter and the
 * permission interceptor that the start task installs.
 */
public class Router {
    public static final String PATH_LOGIN = "/page/login";
    public static final String PATH_HOME = "/page/home";

    public static Router instance;

    public PathReplacer pathRewriter;
    public InterceptorChain permissionInterceptor;

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    public static Router get() {
        return getInstance();
    }

    public static Postcard2 create() {
        return new Postcard2();
    }

    public static Postcard2 newRequest() {
        return new Postcard2();
    }

    public Router initRouter(Application application, boolean debug) {
        RouteNavigator.getInstance().init(application, debug);
        return this;
    }

    public Router initRouter(Context context, boolean debug) {
        return initRouter((Application) context.getApplicationContext(), debug);
    }

    /** Each path goes through the rewriter first; an empty answer keeps the path. */
    public Router setPathRewriter(final PathReplacer rewriter) {
        this.pathRewriter = rewriter;
        RouteNavigator.getInstance().setPathReplacer(new routing.PathReplacer() {
            @Override
            public String forString(String path) {
                return rewriter == null ? null : rewriter.forString(path);
            }
        });
        return this;
    }

    /**
     * Page routes pass the permission interceptor with their extras; it may change the path and
     * transition before the route goes on, or stop it.
     */
    public Router setPermissionInterceptor(final InterceptorChain interceptor) {
        this.permissionInterceptor = interceptor;
        RouteNavigator.getInstance().setInterceptorChain(new routing.InterceptorChain() {
            @Override
            public void process(Context context, final Postcard2 card, final InterceptorCallback2 callback) {
                if (interceptor == null) {
                    callback.onContinue(card);
                    return;
                }
                interceptor.process(context, new route.Postcard(card.path, card.bundle), new InterceptorCallback() {
                    @Override
                    public void onContinue(route.Postcard postcard) {
                        card.path = postcard.getPath();
                        if (postcard.enterAnim != -1 || postcard.exitAnim != -1) {
                            card.withTransition(postcard.enterAnim, postcard.exitAnim);
                        }
                        callback.onContinue(card);
                    }

                    @Override
                    public void onInterrupt(Throwable exception) {
                        callback.onInterrupt(exception);
                    }
                });
            }
        });
        return this;
    }

    public Postcard2 build(String path) {
        return new Postcard2(path);
    }

    public Postcard2 build(Uri uri) {
        return new Postcard2(uri);
    }

    public Postcard2 buildPostcard(String path) {
        return build(path);
    }

    public Postcard2 to(String path) {
        return build(path);
    }

    public Postcard2 route(String path) {
        return build(path);
    }

    public Postcard2 url(String url) {
        return build(url);
    }

    public Postcard2 withUrl(String url) {
        return build(url);
    }

    public Postcard2 withPath(String path) {
        return build(path);
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    public void navigate(String path) {
        build(path).navigate();
    }

    public void navigate(Context context, String path, NavigationCallback2 callback) {
        build(path).navigate(context, callback);
    }

    public void navigate(Context context, String path, Bundle extras, NavigationCallback2 callback) {
        build(path).with(extras).navigate(context, callback);
    }

    public void navigation(Context context, String path, NavigationCallback2 callback) {
        build(path).navigate(context, callback);
    }

    public void navigateForResult(int requestCode, String path) {
        build(path).startForResult(requestCode);
    }

    public void open(String path) {
        build(path).navigate();
    }

    public void open(Context context, String path) {
        build(path).navigate(context);
    }

    public void open(Context context, String path, NavigationCallback2 callback) {
        build(path).navigate(context, callback);
    }

    public void openUrl(String url) {
        build(url).navigate();
    }

    public void openUrl(Context context, String url, Bundle extras, NavigationCallback2 callback) {
        build(url).with(extras).navigate(context, callback);
    }

    public void openUri(Context context, String uri) {
        build(uri).navigate(context);
    }

    public void startUrl(Context context, String url) {
        build(url).navigate(context);
    }

    public void openWebPage(Context context, String url, Bundle extras) {
        build(url).with(extras).navigate(context);
    }

    public void openWebView(Context context, String url, Bundle extras, NavigationCallback2 callback) {
        build(url).with(extras).navigate(context, callback);
    }

    public void openWithCallback(Context context, String url, NavigationCallback2 callback) {
        build(url).navigate(context, callback);
    }

    public void openWithPageData(Context context, String url, Object pageData) {
        build(url).withExtra("page_data", pageData).navigate(context);
    }

    public void openNative(Context context, String path, Bundle extras) {
        build(path).with(extras).navigate(context);
    }

    /** Opens each path in turn; the last one ends on top. */
    public void openPaths(String... paths) {
        for (String path : paths) {
            build(path).navigate();
        }
    }

    /** Opens the page in the system browser. */
    public void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Postcard2.defaultContext().startActivity(intent);
    }

    public void openCamera(int position, String category) {
        build("/page/camera").withInt("photo_position", position).withString("photo_category", category).navigate();
    }

    public void openPhotoUpload(int position, String category) {
        build("/page/photo/upload").withInt("position", position).withString("category", category).navigate();
    }

    public void renderWeex(Context context, String template, String title) {
        build("/page/weexcontainer").withString("weex_template", template).withString("title", title).navigate(context);
    }

    public void preload(String path) {
        destinationOf(path);
    }

    public void navigateHome() {
        navigate(PATH_HOME);
    }

    public void toLogin() {
        navigate(PATH_LOGIN);
    }

    public void goLogin() {
        toLogin();
    }

    public void navigateToLogin() {
        toLogin();
    }

    public void openLogin() {
        toLogin();
    }

    /** Opens login after a logout: the login route's logout interceptor ends the session. */
    public void openLoginFrom(Context context, NavigationCallback2 callback) {
        build(PATH_LOGIN).withBoolean("logout", true).navigate(context, callback);
    }

    /** Opens login as the only page: everything else is closed. */
    public void logoutToLogin() {
        build(PATH_LOGIN).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigate();
    }

    /** "scheme://host/a/b" gives "/a/b"; a plain path is kept. */
    public String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.getScheme() == null ? uri.toString() : uri.getPath();
    }

    public String resolvePath(Uri uri) {
        return getPath(uri);
    }

    /**
     * The path after the rewriter, as it will be routed. A scheme link that the rewriter keeps is
     * the page route of its host and path: "wosaishouqianba://setting/font" is /page/setting/font,
     * and one under app/page stays there (wosaishouqianba://app/page/receipt/stores).
     */
    public String resolveTargetPath(Uri uri) {
        String path = uri == null ? null : uri.toString();
        if (pathRewriter != null && path != null) {
            String rewritten = pathRewriter.forString(path);
            if (!TextUtils.isEmpty(rewritten) && !rewritten.equals(path)) {
                return rewritten;
            }
        }
        if (path != null && !uri.isOpaque() && !TextUtils.isEmpty(uri.getHost())) {
            String page = "/" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
            return page.startsWith("/app/page/") ? page : "/page" + page;
        }
        return path;
    }

    /** A local Weex page ("local/x/y") is the bundle file local/x/y.js of the assets. */
    public String resolvePath(Context context, String localPath) {
        if (localPath == null) {
            return null;
        }
        return localPath.endsWith(".js") ? localPath : localPath + ".js";
    }

    /**
     * The version that the local bundle states in its first line ("// version: 12"), 0 when the
     * bundle is missing or states none.
     */
    public int getLocalVersion(Context context, String localPath) {
        try (InputStream in = context.getAssets().open(resolvePath(context, localPath))) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                line.append((char) c);
            }
            String text = line.toString();
            int at = text.indexOf("version:");
            return at < 0 ? 0 : Integer.parseInt(text.substring(at + 8).trim());
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** Copies the uri's query parameters into extras as strings. */
    public void fillExtras(Bundle extras, Uri uri) {
        if (extras == null || uri == null || uri.isOpaque()) {
            return;
        }
        for (String name : uri.getQueryParameterNames()) {
            extras.putString(name, uri.getQueryParameter(name));
        }
    }

    /** The activity class that ARouter holds for the path, or null. */
    public Class<?> destinationOf(String path) {
        try {
            Postcard postcard = ARouter.getInstance().build(path);
            LogisticsCenter.completion(postcard);
            return postcard.getDestination();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Finishes the live activities of the given page paths. */
    public void closePages(String... paths) {
        List<Class<?>> classes = new ArrayList<>();
        for (String path : paths) {
            Class<?> destination = destinationOf(path);
            if (destination != null && Activity.class.isAssignableFrom(destination)) {
                classes.add(destination);
            }
        }
        for (Class<?> activityClass : classes) {
            ActivityStack.getInstance().finishActivity(activityClass);
        }
    }

    public void finishPages(String... paths) {
        closePages(paths);
    }
}
