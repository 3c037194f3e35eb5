/*
 * Handles navigation requests from Weex script. openURL accepts either a bare URL string or a map
 * with url and params, and lets isSpecialRoute handle one scheme locally. Otherwise it adds an
 * animation choice and current-page info to the params and opens the URL through Router, with a
 * listener from routeCallback that forwards route errors or responses to the script callback. When
 * a callback is given, that listener is also registered under the page instance id and URL. pop
 * hides the keyboard and, after 200 ms, either runs the back-route handling if the script listens
 * for back clicks or performs a normal back press.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;
import com.brisatix.route.RouteError;
import com.brisatix.weex.model.WeexResponse;

import java.util.HashMap;
import java.util.Map;

import app.face.FaceVerifyResultHandler;

import util.json.GsonHelper;

import route.NavigationCallback2;
import route.InstanceRegistry;
import route.ResponseListener;

import org.jetbrains.annotations.NotNull;

import keyboard.KeyboardUtils;

import app.weex.container.PermissionCallback;
import app.weex.container.WeexEventDispatcher;
import app.weex.container.WeexPageHost;

import page.PageHost;

import report.ErrorReporter;

import app.route2.WeexRouteManager;

import router.Router;

public class WXRouteAdapter implements IWXObject {

    // 活体检测路由在本地处理
    private static boolean isSpecialRoute(String url, WeexPageHost container, Map<String, Object> params){
        // The route is intercepted only when the URL has this prefix and params carry an "extra"
        // map. Returning true stops openURL from routing; without "extra" the URL falls through to
        // normal routing.
        if(!TextUtils.isEmpty(url) && url.startsWith("sqb://livedetection")){
            if(params != null && params.containsKey("extra")){
                Bundle bundle = new Bundle();
                Map<String, Object> extra = (Map<String, Object>)params.get("extra");
                // The extra map is passed on as JSON. returnUrl is copied only when it is present
                // and non-empty.
                bundle.putString("extra", GsonHelper.toJson(extra));
                if(params.containsKey("returnUrl") && !TextUtils.isEmpty((String)params.get("returnUrl"))){
                    bundle.putString("returnUrl", (String)params.get("returnUrl"));
                }
                // When realNameLater is true, the handler's cancel runs at once and no camera
                // permission is asked for. Otherwise camera permission is requested first, with
                // request code 2.
                if(extra.containsKey("realNameLater") && (boolean)extra.get("realNameLater")){
                    FaceVerifyResultHandler.getInstance().parseArguments(bundle).cancel(container.getActivityCompact());
                }else{
                    container.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2, new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            // This casts the host activity to BaseRenneVelActivity to get its
                            // loading view, so the host must be one.
                            FaceVerifyResultHandler.getInstance().parseArguments(bundle).onFailed(container.getActivityCompact(),
                                    ((BaseRenneVelActivity)container.getActivityCompact()).getLoadingView()
                            );
                        }
                        @Override
                        public void onPermissionDenied(String[] permissions) {
                            // On denial, only the error code is reported; the script callback is
                            // not called.
                            ErrorReporter.report(10002);
                        }
                    }, false);
                }
                return true;
            }
        }
        return false;
    }

    @JSMethod
    public static void openURL(final WeexPageHost container, Object object, final JSCallback callback){
        String url;
        Map<String, Object> params = null;
        // A map without "url" returns silently. Any non-map object is cast to String and used as
        // the URL.
        if(object instanceof Map){
            Map<String, Object> map = (Map<String,Object>)object;
            if(map.containsKey("url")){
                url = (String)map.get("url");
                params = (Map<String, Object>)map.get("params");
            }else{
                return;
            }
        }else{
            url = (String)object;
        }

        if(isSpecialRoute(url, container, params)){
            return;
        }

        NavigationCallback2 callback1 = routeCallback(url, callback);

        int enterAnim = -1;
        int exitAnim = -1;

        // Style 1 slides the page in from the bottom with exit animation 0. Any other style, or
        // empty or absent params, keeps -1 for both animations.
        if (params != null && !params.isEmpty()) {
            int style = 0;
            if(params.containsKey("style")){
                style = (int)params.get("style");
            }else{
                style = 0;
            }

            enterAnim = style == 1 ? R.anim.slide_in_bottom : -1;
            exitAnim = style == 1 ? 0 : -1;
        }
        // An empty map is created so that putPageInfo and setParams always get a non-null map.
        if(params == null){
            params = new HashMap<>();
        }
        //传递当前页面id
        putPageInfo(container, params);

        // Every routed request carries the user_permission_interrupt extra set to true.
        Router.newRequest().url(url).setAnim(enterAnim, exitAnim).putExtra("user_permission_interrupt", true).setParams(params).setCallback(callback1).open(container.getContext());
        // The listener is registered only after open, and only for a non-empty URL with a script
        // callback.
        if(!TextUtils.isEmpty(url)){
            if(callback != null){
                InstanceRegistry.getInstance().register(container.getInstanceId(), url, callback1);
            }
        }
    }


    @JSMethod
    public static void pop(final WeexPageHost container){
        KeyboardUtils.hideSoftInput(container.getToolBar());

        // The back action runs 200 ms later through the toolbar view's post queue, after the
        // keyboard hide call.
        container.getToolBar().postDelayed(new Runnable() {
            @Override
            public void run() {
                WeexEventDispatcher dispatcher = container.getWeexLoaderControl().getBridge();
                // If the script registered either back callback, back handling goes to
                // WeexRouteManager instead of the activity's onBackPressed.
                if(dispatcher.hasCallback("OnClickBack") || dispatcher.hasCallback("OnClickTbBack")){
                    WeexRouteManager.getInstance().handleBackRouter(container.getActivityCompact());
                }else{
                    container.getActivityCompact().onBackPressed();
                }
                return;
            }
        }, 200);


    }

    //传递当前页面id
    private static void putPageInfo(WeexPageHost weexPageHost, Map<String, Object> params){
        PageHost pageHost = weexPageHost.getPageControl();
        // Page info is added only when the page fragment is a WeexRenneVelFragment with a
        // non-empty page path; otherwise params are left unchanged.
        if(pageHost.getFragment() instanceof WeexRenneVelFragment){
            WeexRenneVelFragment weex = (WeexRenneVelFragment)pageHost.getFragment();
            String id = weex.getPagePath();
            if (!TextUtils.isEmpty(id)) {
                params.put("currentPagePath", id);
                params.put("currentPageId", weex.getPageId());
            }
        }
    }

    @NotNull
    private static NavigationCallback2 routeCallback(final String path, final JSCallback callback) {
        // With a null script callback, both methods do nothing. Each uses invoke, not
        // invokeAndKeepAlive, to send its result.
        return new ResponseListener() {
            @Override
            public void onError(RouteError error) {
                if (callback != null)
                    callback.invoke(WeexResponse.error(error.error));
            }

            @Override
            public void onResponse(Object data) {
                if (callback != null)
                    callback.invoke(WeexResponse.data(data));
            }
        };
    }
}
