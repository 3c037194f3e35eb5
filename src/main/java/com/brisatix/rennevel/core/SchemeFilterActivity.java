/*
 * Pass-through activity that turns an incoming URI into a router navigation and then closes.
 * handleIntent runs on create and on every new intent. It rejects missing or disallowed URIs and
 * copies the intent extras. Then it either resolves an app page path, with per-host overrides,
 * returnUrl extraction and push-click tracking, or hands web and weex URLs straight to the router.
 * The navigation callback decides when to close: as task root it waits for arrival, otherwise it
 * finishes once the route is found; lost or interrupted routes go home when root and finish
 * otherwise.
 */
package com.brisatix.rennevel.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.rennevel.events.EventH5LoadUrl;
import com.brisatix.service.push.model.PushPayload;
import com.brisatix.util.rx.RxBus;

import router.Router;

import logging.Logger;

import route.ArrivalCallback;
import route.NavigationCallback2;

import app.setting.SettingPaths;

import app.route2.RouteAccessChecker;
import app.route2.WeexRouteManager;

import app.analytics2.PushTracker;

import util.json.GsonHelper;

/**
 * 解析 scheme 路由
 */
public class SchemeFilterActivity extends Activity {
    public NavigationCallback2 navigationCallback = new ArrivalCallback() {
        @Override
        public void onArrival(Postcard postcard) {
            if (isTaskRoot()) {
                // 作为任务根页面时，跳转完成后关闭
                finish();
            }
        }

        @Override
        public void onFound(Postcard postcard) {
            // 非任务根页面时，找到路由即关闭中转页面
            if (!isTaskRoot()) {
                finish();
            }
        }

        @Override
        public void onLost(Postcard postcard) {
            exitFromCallback(SchemeFilterActivity.this);
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            exitFromCallback(SchemeFilterActivity.this);
        }
    };

    public static void exitFromCallback(SchemeFilterActivity activity) {
        activity.handleExit();
    }

    /**
     * 处理退出流程
     */
    public final void handleExit() {
        // Finishing the task root would leave no screen, so the home page is opened instead.
        if (isTaskRoot()) {
            WeexRouteManager.getInstance().goHome(this);
        } else {
            finish();
        }
    }

    public final void handleIntent() {
        final Uri uri = getIntent().getData();
        // An intent without data just closes the activity.
        if (uri == null) {
            finish();
            return;
        }
        String urlScheme = uri.toString();
        Logger.d( "Url Scheme:" + urlScheme);
        // A disallowed URI exits the same way as a lost route.
        if (!RouteAccessChecker.isRouteAllowed(urlScheme)) {
            handleExit();
            return;
        }
        Bundle extras;
        // Any exception while reading the extras falls back to an empty bundle.
        try {
            extras = getIntent().getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            extras = new Bundle();
        }
        int animationId = 0;
        // Passes -1 as the transition when not task root and 0 when root.
        if (!isTaskRoot()) {
            animationId = -1;
        }
        switch (uri.getScheme()) {
            case "wosaishouqianba": {
                // The router resolves the default target, and the hosts below may replace it or
                // stop early.
                String pagePath = Router.getInstance().resolveTargetPath(uri);
                Router.getInstance().fillExtras(extras, uri);
                switch (uri.getHost()) {
                    case "bankcard":
                        String returnUrl = uri.getQueryParameter("returnUrl");
                        if (returnUrl != null) {
                            SettingPaths.setLocalPath(returnUrl);
                        }
                        break;
                    case "weexcontainer":
                        extras.putString("weex_url", uri.toString().replace("wosaishouqianba://weexcontainer?url=", ""));
                        pagePath = "/page/weexcontainer";
                        break;
                    case "h5container":
                        extras.putString("url", uri.toString().replace("wosaishouqianba://h5container?url=", ""));
                        pagePath = "/page/x5container";
                        break;
                    case "pointstore":
                        String h5Url = uri.toString().replace("wosaishouqianba://pointstore?url=", "");
                        // pointstore posts the URL on RxBus and finishes without navigating, so
                        // the returnUrl and push steps are skipped.
                        RxBus.getDefault().post(new EventH5LoadUrl(h5Url));
                        this.finish();
                        return;
                }
                if (urlScheme.contains("returnUrl")) {
                    // Takes everything after "returnUrl" plus one character. For example,
                    // "...?returnUrl=abc&x=1" yields "abc&x=1", replacing any returnUrl already in
                    // the extras.
                    String returnUrl = urlScheme.substring(urlScheme.indexOf("returnUrl") + "returnUrl".length() + 1);
                    extras.putString("returnUrl", returnUrl);
                }
                // Launches from a push get a click time in milliseconds and a tracking call built
                // from the push_payload JSON.
                if ("PUSH".equals(extras.getString("from"))) {
                     extras.putString("push_click_time", String.valueOf(System.currentTimeMillis()));
                     PushTracker.trackPushClick(GsonHelper.fromJson(extras.getString("push_payload"), PushPayload.class),
                         extras.getString("push_message_id"));
                }
                Router.getInstance().buildPostcard(pagePath)
                    .withExtras(extras)
                    .withTransition(animationId, animationId)
                    .navigate(this, this.navigationCallback);
                break;
            }
            case "wsweex":
            case "http":
            case "https":
            case "wsweexs":
                // These schemes pass the whole URI string to the router as the path, without
                // host-specific handling.
                Router.getInstance().buildPostcard(urlScheme)
                    .withExtras(extras)
                    .withTransition(animationId, animationId)
                    .navigate(this, this.navigationCallback);
                break;
            default:
                // An unknown scheme exits as a rejected route.
                handleExit();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android 8.0 上不设置屏幕方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first so that handleIntent reads its URI instead of the
        // original one.
        setIntent(intent);
        handleIntent();
    }
}
