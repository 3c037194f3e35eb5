/*
 * Handles an incoming deep link. Everything after the first "url=" in the data URI becomes the
 * route target, which must pass the route access check. The target's query parameters are merged
 * into the intent extras before the router opens it. The callback then closes this activity, and
 * rejected targets, bad input or failed routes fall back to exitToHome.
 */
package com.brisatix.rennevel.ui.uncategorized;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.Set;

import router.Router;

import logging.Logger;

import route.ArrivalCallback;
import route.NavigationCallback2;

import applink.RouteManager;
import app.route2.RouteAccessChecker;

import toast.ToastHelper;

/**
 * 弃用
 * */
@Deprecated
public class AppLinkParseActivity extends Activity {

    public static final String URL_PARAM = "url=";

    public static void handleRouteFailure(AppLinkParseActivity activity) {
        activity.exitToHome();
    }

    /**
     * As the task root there is no screen beneath to return to, so the home screen is opened;
     * otherwise finishing shows the previous screen.
     */
    public final void exitToHome() {
        if (isTaskRoot()) {
            RouteManager.getInstance().goHome(this);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            finish();
            return;
        }

        String path = uri.toString();
        Logger.d("AppLinkParseActivity path:" + path);
        if (!TextUtils.isEmpty(path) && path.contains(URL_PARAM)) {
            int index = path.indexOf(URL_PARAM);
            String arg = path.substring(index + URL_PARAM.length());
            if (!RouteAccessChecker.isRouteAllowed(arg)) {
                exitToHome();
                return;
            }
            Uri target = Uri.parse(arg);
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            Set<String> set = target.getQueryParameterNames();
            for (String key : set) {
                String val = target.getQueryParameter(key);
                bundle.putString(key, val);
            }
            // Zero is passed for both enter and exit when this is the task root, and -1 otherwise.
            int anim = isTaskRoot() ? 0 : -1;
            Router.getInstance()
                    .build(arg)
                    .with(bundle)
                    .withTransition(anim, anim)
                    .navigation(this, navigationCallback);
        } else {
            ToastHelper.show("跳转参数有误");
            exitToHome();
        }
    }

    public NavigationCallback2 navigationCallback = new ArrivalCallback() {

        // A task-root instance finishes only once the target has arrived, while others finish as
        // soon as the route is found.
        @Override
        public void onArrival(Postcard postcard) {
            if (isTaskRoot()) {
                finish();
            }
        }

        @Override
        public void onFound(Postcard postcard) {
            if (!isTaskRoot()) {
                finish();
            }
        }

        @Override
        public void onLost(Postcard postcard) {
            AppLinkParseActivity.handleRouteFailure(AppLinkParseActivity.this);
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            AppLinkParseActivity.handleRouteFailure(AppLinkParseActivity.this);
        }
    };
}
