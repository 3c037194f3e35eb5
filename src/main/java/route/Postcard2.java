/*
 * Collects one route request and hands it to RouteNavigator. Each value given through withExtra or
 * a bulk setter is stored twice: in the map and, typed by its class, in the Bundle. Every setter
 * returns this, so calls chain. Every way of opening ends in navigate(Context,
 * NavigationCallback2), which fills in a missing context and passes the path and this request on.
 * The request is changed in place, so reusing it carries over the earlier extras, flags and
 * callback.
 */
package route;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.util5.ActivityStack;
import com.brisatix.util.app.BaseApplication;

/**
 * One route request: the path or url, its extras (as a Bundle for activities and as a map for
 * url and provider targets), flags, transition and callback. The with* setters chain, and
 * navigate, start, go and open hand the request to RouteNavigator.
 */
public class Postcard2 {
    /**
     * The route to open, a page path or a url; the Uri constructor stores the uri's full string
     * here, and a null uri leaves it null.
     */
    public String path;
    public Uri uri;
    /**
     * Both containers start empty, never null; writes that bypass withExtra and with(Bundle) reach
     * only one of them.
     */
    public Bundle bundle = new Bundle();
    public Map<String, Object> extras = new HashMap<>();
    public int flags;
    /**
     * -1 in either transition field means no transition was chosen.
     */
    public int enterAnim = -1;
    public int exitAnim = -1;
    /**
     * Stays -1 until navigateForResult sets a code.
     */
    public int requestCode = -1;
    /**
     * May be null; navigate keeps it when it is called without a callback of its own.
     */
    public NavigationCallback2 callback;

    public Postcard2() {
    }

    public Postcard2(String path) {
        this.path = path;
    }

    public Postcard2(Uri uri) {
        this.uri = uri;
        this.path = uri == null ? null : uri.toString();
    }

    public String getPath() {
        return path;
    }

    public Postcard2 setPath(String path) {
        this.path = path;
        return this;
    }

    public Postcard2 path(String path) {
        return setPath(path);
    }

    public Postcard2 url(String url) {
        return setPath(url);
    }

    public Postcard2 withPath(String path) {
        return setPath(path);
    }

    /** Puts one value under its Bundle type; other objects go to the map only. */
    public Postcard2 withExtra(String key, Object value) {
        // The map takes every value, including null and types that the Bundle cannot hold.
        extras.put(key, value);
        // A null value goes in as a null String, so the key exists in the Bundle with no value.
        if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        }
        return this;
    }

    public Postcard2 putExtra(String key, Object value) {
        return withExtra(key, value);
    }

    /** Puts the value under its own Bundle type (a long stays a long), as withExtra does. */
    public Postcard2 putString(String key, Object value) {
        return withExtra(key, value);
    }

    public Postcard2 withString(String key, String value) {
        return withExtra(key, value);
    }

    public Postcard2 withBoolean(String key, boolean value) {
        return withExtra(key, value);
    }

    public Postcard2 withInt(String key, int value) {
        return withExtra(key, value);
    }

    public Postcard2 withLong(String key, long value) {
        return withExtra(key, value);
    }

    public Postcard2 withParam(String key, Object value) {
        return withExtra(key, value);
    }

    public Postcard2 withObject(String key, Object value) {
        return withExtra(key, value);
    }

    public Postcard2 withSerializable(String key, Serializable value) {
        return withExtra(key, value);
    }

    /** Copies every entry of the bundle into both the bundle and the map. */
    public Postcard2 with(Bundle values) {
        // A null bundle adds nothing; putAll copies the typed entries, and the loop mirrors each
        // value into the map.
        if (values != null) {
            bundle.putAll(values);
            for (String key : values.keySet()) {
                extras.put(key, values.get(key));
            }
        }
        return this;
    }

    public Postcard2 with(Map<String, ?> values) {
        return withParams(values);
    }

    public Postcard2 withBundle(Bundle values) {
        return with(values);
    }

    public Postcard2 withExtras(Bundle values) {
        return with(values);
    }

    public Postcard2 withArguments(Bundle values) {
        return with(values);
    }

    public Postcard2 withParams(Map<String, ?> values) {
        // Each entry goes through withExtra, so map values are typed into the Bundle like single
        // extras; on a repeated key the later call wins in both containers.
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                withExtra(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public Postcard2 params(Map<String, ?> values) {
        return withParams(values);
    }

    public Postcard2 setParams(Map<String, ?> values) {
        return withParams(values);
    }

    public Postcard2 withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public Postcard2 withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public Postcard2 withAnimation(int enterAnim, int exitAnim) {
        return withTransition(enterAnim, exitAnim);
    }

    public Postcard2 withAnim(int enterAnim, int exitAnim) {
        return withTransition(enterAnim, exitAnim);
    }

    public Postcard2 setAnim(int enterAnim, int exitAnim) {
        return withTransition(enterAnim, exitAnim);
    }

    /**
     * Replaces any earlier callback, and null clears it, whereas navigate ignores a null callback.
     */
    public Postcard2 withCallback(NavigationCallback2 callback) {
        this.callback = callback;
        return this;
    }

    public Postcard2 withListener(NavigationCallback2 callback) {
        return withCallback(callback);
    }

    public Postcard2 setCallback(NavigationCallback2 callback) {
        return withCallback(callback);
    }

    /** Without a context the newest activity is used, else the application. */
    public static Context defaultContext() {
        // Read at call time, so the context is whichever activity is on top when the request is
        // sent.
        Activity top = ActivityStack.getInstance().getTopActivity();
        return top != null ? top : BaseApplication.getInstance();
    }

    public void navigate(Context context, NavigationCallback2 callback) {
        // A null callback keeps the one set earlier through withCallback.
        if (callback != null) {
            this.callback = callback;
        }
        // The path is read at this moment, so the last path set before this call is the one
        // routed.
        RouteNavigator.getInstance().navigateWithInterceptors(context == null ? defaultContext() : context, path, this);
    }

    public void navigate(Context context) {
        navigate(context, null);
    }

    public void navigate() {
        navigate(null, null);
    }

    public void navigation() {
        navigate();
    }

    public void navigation(Context context) {
        navigate(context);
    }

    public void navigation(Context context, NavigationCallback2 callback) {
        navigate(context, callback);
    }

    public void navigateWithCallback(Context context, NavigationCallback2 callback) {
        navigate(context, callback);
    }

    public void navigateForResponse(Context context, NavigationCallback2 callback) {
        navigate(context, callback);
    }

    public void call(Context context, NavigationCallback2 callback) {
        navigate(context, callback);
    }

    public void goWithCallback(Context context, NavigationCallback2 callback) {
        navigate(context, callback);
    }

    public void start() {
        navigate();
    }

    public void start(Context context) {
        navigate(context);
    }

    public void start(Context context, NavigationCallback2 callback) {
        navigate(context, callback);
    }

    public void go() {
        navigate();
    }

    public void go(Context context) {
        navigate(context);
    }

    public void open() {
        navigate();
    }

    public void open(Context context) {
        navigate(context);
    }

    /** Sets the path, then opens it from the newest activity. */
    public void open(String path) {
        // setPath returns this, so the same request, with any extras already on it, is sent.
        setPath(path).navigate();
    }

    public void navigateForResult(Activity activity, int requestCode) {
        // Stored first so that the navigator finds the code on the request it is given.
        this.requestCode = requestCode;
        navigate(activity);
    }

    public void navigateForResult(Context context, NavigationCallback2 callback) {
        navigate(context, callback);
    }

    public void navigation(Activity activity, int requestCode) {
        navigateForResult(activity, requestCode);
    }

    public void navigate(Activity activity, int requestCode) {
        navigateForResult(activity, requestCode);
    }

    public void startForResult(Activity activity, int requestCode) {
        navigateForResult(activity, requestCode);
    }

    public void startForResult(int requestCode) {
        // When there is no activity on top, the application context is used: the route opens
        // without a result, and requestCode keeps its earlier value.
        Context context = defaultContext();
        if (context instanceof Activity) {
            navigateForResult((Activity) context, requestCode);
        } else {
            navigate(context);
        }
    }

    public void openForResult(Activity activity, int requestCode) {
        navigateForResult(activity, requestCode);
    }
}
