/*
 * Provides a web view preconfigured for hosted pages. Each constructor builds the underlying
 * platform WebView and then runs configureSettings, which extends the default user agent with
 * device and app tokens from buildUserAgentSuffix. It also enables JavaScript, DOM storage, zoom,
 * multiple windows and geolocation, and points the storage paths at private app directories. Only
 * the three-argument constructor passes its context through createCompatContext. The one-argument
 * constructor delegates to the two-argument one, so that path does not wrap the context.
 */
package com.brisatix.webview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.resource.ScreenUtils;
import dateutil.DateUtils;
import appinfo.AppInfo;

import com.brisatix.util.system.OSUtils;
import com.brisatix.webview.H5Env;
import com.brisatix.webview.H5Manager;

public class X5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings(context);
        setClickable(true);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        // The superclass may receive a wrapped context, but configureSettings still gets the
        // caller's original context for its directories and descriptor values.
        super(createCompatContext(context), attrs, defStyle);
        configureSettings(context);
        setClickable(true);
    }

    /**
     * Only API levels 21 and 22 (LOLLIPOP up to but excluding M) get a context built from an empty
     * Configuration; every other level receives the argument unchanged.
     */
    public static Context createCompatContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    /**
     * Produces space-prefixed key/value tokens such as " brand/X model/Y width/1080 height/1920
     * dpr/3.0 ...", ending in " jailbroken/1" when OSUtils.isRooted() returns true and "
     * jailbroken/0" otherwise.
     */
    public final String buildUserAgentSuffix(Context context) {
        return new StringBuilder()
                .append(" brand/").append(Build.MANUFACTURER)
                .append(" model/").append(Build.MODEL)
                .append(" width/").append(ScreenUtils.getScreenWidth(context))
                .append(" height/").append(ScreenUtils.getScreenHeight(context))
                .append(" dpr/").append(ScreenUtils.getContextDensity(context))
                .append(" app/").append(context.getPackageName())
                .append(" version/").append(AppInfo.getVersionName(context))
                .append(" build/").append(DateUtils.format("yyyyMMddHHmm"))
                .append(" platform/android")
                .append(" system/").append(Build.VERSION.RELEASE)
                .append(" jailbroken/").append(OSUtils.isRooted() ? 1 : 0)
                .toString();
    }

    public final void configureSettings(Context context) {
        WebSettings settings = getSettings();
        // The suffix is appended rather than replacing the agent, so the engine's default string
        // stays first, followed by the device tokens, a fixed marker, H5Manager.appName, and
        // "Version/" with the app version name.
        settings.setUserAgentString(settings.getUserAgentString()
                + buildUserAgentSuffix(context)
                + " AcmeWebView/1.0 "
                + H5Manager.appName + "Version/" + AppInfo.getVersionName(context));

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Each getDir call creates the named directory under the app's private data if it is
        // absent, so the app cache, databases and geolocation data are stored in separate folders.
        settings.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // With this mode, resources are loaded from the network and the HTTP cache is not used.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The mixed-content setting exists only from API 21, so older levels keep the engine
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Remote inspection is enabled only when H5Env.debug is set and the API level is 19 or
        // higher; the call is static, so it applies to every WebView in the process.
        if (H5Env.debug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(true);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie acceptance is set per WebView and exists only from API 21, so
            // older levels keep the CookieManager default.
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }
}
