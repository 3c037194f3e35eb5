/*
 * Handles page navigation under the "route" bridge module: going back, opening a routed
 * destination, replacing the current page and showing home. All navigation goes through the Router
 * builder. sOpenURL also wraps the bridge callback in a NavigationCallback2 built by
 * routeCallback. It registers that callback in InstanceRegistry under the page's instance id and
 * destination, so a response or RouteError from the opened route is relayed to the original
 * caller.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.webview.response.H5Response;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.route.RouteError;
import com.brisatix.webview.module.H5BaseModule;

import app.jsbridge.BridgeCallback;
import app.webview.client.PageHost;
import route.InstanceRegistry;
import route.NavigationCallback2;
import route.ResponseListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import router.Router;

import app.bridge3.BridgeMethod;

import util.json.FastJsonUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import keyboard.KeyboardUtils;

public class RouteModule extends H5BaseModule {
    @Override
    public String moduleName() {
        return "route";
    }

    @BridgeMethod
    public static void pop(final PageHost container, JSONObject args, BridgeCallback callback) {
        KeyboardUtils.hideKeyboard(container.getToolBar());
        container.getToolBar().postDelayed(new Runnable() {
            @Override
            public void run() {
                container.getPageControl().getActivity().onBackPressed();
            }
        }, 200);
    }

    @BridgeMethod
    public static void sOpenURL(PageHost container, JSONObject args, BridgeCallback callback) {
        String dest = args.optString("url");
        Map<String, Object> params = null;
        // params arrives as a JSON string parsed by FastJson into a map; when the key is absent or
        // parsing yields null, an empty map is used instead.
        if (args.has("params")) {
            String paramsStr = args.optString("params");
            Type type = new TypeReference<Map<String, Object>>() {
            }.getType();
            params = FastJsonUtils.parseObjectType(paramsStr, type);
        }
        if (params == null) {
            params = new HashMap<>();
        }
        // Puts the caller's callback port into the route params under originalCallBackId, so it
        // travels with the navigation.
        params.put("originalCallBackId", callback.getPort());
        // Both transition values stay -1 unless style is 1, in which case the page enters with
        // slide_in_bottom and the exit animation is 0.
        int openerEnter = -1;
        int openerExit = -1;
        if (!params.isEmpty()) {
            Integer st = 0;
            if (params.containsKey("style")) {
                // The style value is cast to Integer; when the key maps to null, st becomes null
                // and the null check below skips the transition.
                st = (Integer) params.get("style");
            }
            // style 1 slides the page in from the bottom
            if (st != null && st == 1) {
                openerEnter = R.anim.slide_in_bottom;
                openerExit = 0;
            }
        }
        // The same callback object goes to the router and to the registry, so either path reaches
        // the one bridge callback.
        NavigationCallback2 callback1 = routeCallback(callback);
        Router.getInstance()
                .build(dest)
                .withTransition(openerEnter, openerExit)
                .withBoolean("user_permission_interrupt", true)
                .withParams(params)
                .withCallback(callback1)
                .navigate(container.getContext());
        // Registration is skipped for an empty url, so only a named destination is tracked for
        // this page instance.
        if (!TextUtils.isEmpty(dest)) {
            InstanceRegistry.getInstance().register(container.getInstanceId(), dest, callback1);
        }
    }

    @NotNull
    private static NavigationCallback2 routeCallback(final BridgeCallback callback) {
        return new ResponseListener() {
            @Override
            public void onResponse(Object data) {
                if (callback != null) {
                    callback.sendObject(H5JSBridgeCallback.applySuccess(data));
                }
            }

            @Override
            public void onError(RouteError error) {
                if (callback != null) {
                    if (TextUtils.isEmpty(error.code)) {
                        callback.sendObject(H5JSBridgeCallback.applyFail(error.error));
                    } else {
                        H5Response response = new H5Response(error.code, error.error, new Object());
                        callback.sendObject(response);
                    }
                }
            }
        };
    }

    @BridgeMethod
    public static void sReplaceMe(PageHost container, JSONObject args, BridgeCallback callback) {
        String url = args.optString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Map<String, Object> params = null;
        if (args.has("params")) {
            String paramsStr = args.optString("params");
            Type type = new TypeReference<Map<String, Object>>() {
            }.getType();
            params = FastJsonUtils.parseObjectType(paramsStr, type);
        }

        Router.getInstance()
                .build(url)
                .withParams(params)
                .navigate(container.getContext());
        container.getActivityCompact().finish();
    }

    @BridgeMethod
    public static void sShowHome(PageHost container, JSONObject args, BridgeCallback callback) {
        String dest = args.optString("url");
        if (TextUtils.isEmpty(dest)) {
            dest = "/page/main";
        }
        Router.getInstance()
                .build(dest)
                .withString("url", dest)
                .navigate(container.getContext());
    }
}
