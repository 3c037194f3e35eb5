package com.brisatix.rennevel.router.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.brisatix.app.model.WSResponse;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.widget.weex.WeexRenneVelContainer;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;
import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.route.RouteError;
import com.brisatix.route.RouteResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import route.NavigationCallback2;
import route.RouteComponent;

import app.webview.client.H5PageController;
import app.base.usecase.ErrorHandlingObserver;
import app.util4.JsonRequestClient;
import app.util4.QueryEncoder;
import app.game.GameLoginUseCase;
import app.game.SimpleUseCase;
import app.network.UseCaseHandler;
import plugin.HttpClient;
import util.json.GsonHelper;

import org.json.JSONObject;

public class OpenAPIComponent extends RouteComponent {


    /**
     * Each constant is both listed in getSchemes and matched in handle's switch, so a new route
     * needs an entry in both.
     */
    public final static String loginScheme = "sqbopen://3rd/user/login";
    public final static String rechargeScheme = "sqbopen://3rd/pay/recharge";
    public final static String fetchScheme = "sqbopen://3rd/request/fetch";
    public final static String openPaymentScheme = "sqbopen://3rd/open/payment";
    public final static String exitScheme = "sqbopen://3rd/navibar/exit";
    public final static String setImmersionScheme = "sqbopen://3rd/navibar/setimmersion";
    public final static String hideToolbarScheme = "sqbopen://3rd/navibar/hidetoolbar";

    /**
     * A NetworkResponseException keeps its own code in the route error; any other throwable gives
     * a message-only error. The callback is dereferenced without a check, so it must be non-null
     * here.
     */
    public final void handleError(Throwable throwable, NavigationCallback2 callback) {
        if (throwable instanceof NetworkResponseException) {
            callback.onError(RouteError.apply(((NetworkResponseException) throwable).getCode(), throwable.getMessage()));
        } else {
            callback.onError(RouteError.apply(throwable.getMessage()));
        }
    }

    /**
     * Null params, or a missing or null biz map, return without calling the callback.
     */
    public final void fetchRequest(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        if (params == null) {
            return;
        }
        Map<String, Object> biz = null;
        if (params.containsKey("biz")) {
            biz = (Map<String, Object>) params.get("biz");
        }
        if (biz == null) {
            return;
        }
        // Only the biz map is sent; the auth and extra entries of params are not part of this
        // request.
        JSONObject requestObject = new JSONObject(biz);
        JsonRequestClient.INSTANCE.send(requestObject, new HttpClient.HttpCallback() {
            // Only onHttpFinish produces a result; the progress, start and header hooks are left
            // empty.
            @Override
            public void onHttpResponseProgress(int loadedLength) {

            }

            @Override
            public void onHttpUploadProgress(int uploadProgress) {

            }

            @Override
            public void onHttpStart() {

            }

            @Override
            public void onHttpFinish(WSResponse wsResponse) {
                if (callback == null) {
                    return;
                }
                // Any 2xx status counts as success, e.g. 204 returns data, while 199 or 300
                // returns errorCode and errorMsg as an error.
                if (wsResponse.statusCode >= 200 && wsResponse.statusCode < 300) {
                    callback.onResponse(wsResponse.data);
                } else {
                    callback.onError(RouteError.apply(String.valueOf(wsResponse.errorCode), wsResponse.errorMsg));
                }
            }

            @Override
            public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {

            }
        });
    }

    public final void login(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        // The auth domain is replaced with the current page host before the login request is
        // built.
        Map<String, Object> authParams = buildAuthParams(context, params);
        UseCaseHandler.getMainInstance().execute(new GameLoginUseCase(), new GameLoginUseCase.GameLoginRequest(authParams), new ErrorHandlingObserver<GameLoginUseCase.GameLoginResponse>() {
            @Override
            public void onSuccess(GameLoginUseCase.GameLoginResponse response) {
                callback.onResponse(response.getLoginInfo());
            }

            @Override
            public void onError(Throwable throwable) {
                // forwardError is a static bridge to handleError on this component instance.
                forwardError(OpenAPIComponent.this, throwable, callback);
            }
        });
    }

    public final void recharge(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        Map<String, Object> authParams = buildAuthParams(context, params);
        UseCaseHandler.getMainInstance().execute(new SimpleUseCase(), new SimpleUseCase.SimpleRequest(authParams), new ErrorHandlingObserver<SimpleUseCase.SimpleResponse>() {
            @Override
            public void onSuccess(SimpleUseCase.SimpleResponse response) {
                // Only an X5RenneVelWebLoader context goes on to the cashier; for any other
                // context the success is dropped and the callback is not called.
                if (context instanceof X5RenneVelWebLoader) {
                    X5RenneVelWebLoader webLoader = (X5RenneVelWebLoader) context;
                    H5PageController pageController = webLoader.getFragment().getPageController();
                    // The caller-supplied originalCallBackId is registered against the OnPay event
                    // on the page controller.
                    if (params.containsKey("originalCallBackId")) {
                        pageController.getPageController().addCallback("OnPay", (String) params.get("originalCallBackId"));
                    }
                    // Renames biz keys for the cashier: money becomes total_amount, order_id
                    // becomes client_sn and module_name becomes moduleName. Each renamed key is
                    // removed, and the rest of biz is stored under biz and also copied to the top
                    // level. E.g. biz {money:100, order_id:a, x:1} gives {total_amount:100,
                    // client_sn:a, biz:{x:1}, x:1}. This biz is the same map object as in the
                    // original params, so the removals change that map as well.
                    Map<String, Object> rechargeParams = new HashMap<>();
                    if (authParams.containsKey("biz")) {
                        Map<String, Object> biz = (Map<String, Object>) authParams.get("biz");
                        if (biz != null) {
                            if (biz.containsKey("money")) {
                                rechargeParams.put("total_amount", biz.get("money"));
                                biz.remove("money");
                            }
                            if (biz.containsKey("order_id")) {
                                rechargeParams.put("client_sn", biz.get("order_id"));
                                biz.remove("order_id");
                            }
                            if (biz.containsKey("module_name")) {
                                rechargeParams.put("moduleName", biz.get("module_name"));
                                biz.remove("module_name");
                            }
                            rechargeParams.put("biz", biz);
                            rechargeParams.putAll(biz);
                        }
                    }
                    if (authParams.containsKey("auth")) {
                        rechargeParams.put("auth", authParams.get("auth"));
                    }
                    Bundle arguments = new Bundle();
                    // The whole map is serialized to JSON by GsonHelper and passed as the
                    // cashier_desk string argument.
                    arguments.putString("cashier_desk", GsonHelper.toJson(rechargeParams));

                    // Opens the /page/cashier/desk route for a result, with request code 10011,
                    // from the loader's activity.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/page/cashier/desk").with(arguments).navigation(webLoader.getActivityCompact(), 10011);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                forwardError(OpenAPIComponent.this, throwable, callback);
            }
        });
    }

    /**
     * Returns the host of the web view's current URL, or null for a non-web context or an empty
     * URL.
     */
    public final String getHostFromUrl(Context context) {
        if (context instanceof X5RenneVelWebLoader) {
            X5RenneVelWebLoader webLoader = (X5RenneVelWebLoader) context;
            String url = webLoader.getFragment().getWebView().getUrl();
            if (!TextUtils.isEmpty(url)) {
                Uri parsedUri = Uri.parse(url);
                return parsedUri.getHost();
            }
        }
        return null;
    }

    public final void startSecondaryPay(Context context, Map<String, Object> params, NavigationCallback2 callback) {

    }

    /**
     * A web page hides its toolbar through the navigation bar, passing the current URL; a Weex
     * page hides its title bar. Other contexts are ignored, and the callback is never called.
     */
    public final void hideToolbar(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        if (context instanceof X5RenneVelWebLoader) {
            X5RenneVelWebLoader webLoader = (X5RenneVelWebLoader) context;
            webLoader.getFragment().getPageControl().getNavigationBar().hideToolbar(webLoader.getFragment().getWebView().getUrl());
        } else if (context instanceof WeexRenneVelContainer) {
            WeexRenneVelContainer renneVelContainer = (WeexRenneVelContainer) context;
            renneVelContainer.getFragment().getPageControl().getTitleBar().hide();
        }
    }

    /**
     * Builds the URL the same way as AlipayMiniComponent, but reads mini_app_id, mini_app_page and
     * trade_params. It answers 404 when no handler is installed, and reports success on return
     * rather than at launch.
     */
    public final void startAlipayMiniApp(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        try {
            if (!params.containsKey("mini_app_id")) {
                if (callback != null) {
                    callback.onError(RouteError.apply("500", "缺少参数appId"));
                }
                return;
            }
            String url = "alipays://platformapi/startapp?appId=" + params.get("mini_app_id");
            if (params.containsKey("mini_app_page")) {
                url += ("&page=" + params.get("mini_app_page"));
            }

            if (params.containsKey("trade_params")) {
                Map<String, Object> tradeParams = (Map<String, Object>) params.get("trade_params");
                if (tradeParams != null && tradeParams.size() > 0) {
                    url += ("&query=" +
                            URLEncoder.encode(QueryEncoder.INSTANCE.encode2(tradeParams, true), "UTF-8"));
                }
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));

            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName == null) {
                if (callback != null) {
                    callback.onError(RouteError.apply("404", "手机未安装支付宝"));
                }
            } else {
                context.startActivity(intent);
                // Success is left to the lifecycle observer, so a context that is not an
                // AppCompatActivity never gets a response after launch.
                if (context instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) context;
                    // Report success once the user comes back from Alipay
                    activity.getLifecycle().addObserver(new LifecycleObserver() {

                        // Set on ON_STOP, so only a resume that follows the activity being
                        // stopped, as when the launched app takes the foreground, counts as a
                        // return.
                        public boolean stopped = false;

                        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                        public void onStop() {
                            stopped = true;
                        }

                        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                        public void onResume() {
                            if (stopped) {
                                // The observer removes itself and resets the flag, so success is
                                // sent once per launch.
                                activity.getLifecycle().removeObserver(this);
                                stopped = !stopped;
                                if (callback != null) {
                                    callback.onResponse(RouteResponse.applySuccess());
                                }
                            }
                        }

                    });
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public final void openPayment(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        if (params == null) {
            return;
        }
        Map<String, Object> biz = null;
        if (params.containsKey("biz")) {
            biz = (Map<String, Object>) params.get("biz");
        }
        if (biz == null) {
            return;
        }
        if (biz.containsKey("payway")) {
            // The (int) cast needs an Integer; a Double or String value throws ClassCastException.
            // Value 1 opens the Alipay mini app with biz as its params, 3 goes to
            // startSecondaryPay, and any other value does nothing.
            int payWay = (int) biz.get("payway");
            if (payWay == 1) {
                //start Alipay mini app payment
                startAlipayMiniApp(context, biz, callback);
            } else if (payWay == 3) {
                startSecondaryPay(context, biz, callback);
            }
        }
    }

    public final void setImmersion(Context context, Map<String, Object> params, NavigationCallback2 callback) {

        if (params == null) {
            return;
        }
        Map<String, Object> biz = null;
        if (params.containsKey("biz")) {
            biz = (Map<String, Object>) params.get("biz");
        }
        // Only BaseRenneVelActivity contexts are styled. Each flag stays false when biz or its key
        // is missing, and each value present must be a Boolean.
        if (context instanceof BaseRenneVelActivity) {
            boolean isImmersion = false;
            boolean isDarkFont = false;
            if (biz != null) {
                if (biz.containsKey("isImmersion")) {
                    isImmersion = (boolean) biz.get("isImmersion");
                }

                if (biz.containsKey("isDarkFont")) {
                    isDarkFont = (boolean) biz.get("isDarkFont");
                }
            }

            // Web loaders apply the flags through the navigation bar and Weex containers through
            // the status bar, with the same two flags for both.
            if (context instanceof X5RenneVelWebLoader) {
                X5RenneVelWebLoader webLoader = (X5RenneVelWebLoader) context;
                webLoader.getFragment().getPageControl().getNavigationBar().setImmersion(isImmersion, isDarkFont);
            } else if (context instanceof WeexRenneVelContainer) {
                WeexRenneVelContainer renneVelContainer = (WeexRenneVelContainer) context;
                renneVelContainer.getFragment().getPageControl().getStatusBar().setStyle(isImmersion, isDarkFont);
            }

        }

    }

    /**
     * Builds a new map holding only auth, biz and extra; other top-level keys are dropped. The
     * auth and biz maps are the caller's own objects, so the domain rewrite below changes them in
     * place.
     */
    public final Map<String, Object> buildAuthParams(Context context, Map<String, Object> params) {
        Map<String, Object> newParams = new HashMap<>();

        if (params.containsKey("auth")) {
            Map<String, Object> auth = (Map<String, Object>) params.get("auth");
            if (auth != null) {
                String domain = (String) auth.get("domain");
                String host = getHostFromUrl(context);
                // When a host is known, auth.domain is overwritten with it whether or not it
                // matched; with no host, the page-supplied domain is kept.
                if (!TextUtils.isEmpty(host)) {
                    if (!host.equals(domain)) {
                        //param domain is inconsistent with native domain;
                    }
                    auth.put("domain", host);
                }
                newParams.put("auth", auth);
            }
        }
        if (params.containsKey("biz")) {
            newParams.put("biz", (Map<String, Object>) params.get("biz"));
        }
        if (params.containsKey("extra")) {
            newParams.put("extra", params.get("extra"));
        }
        return newParams;
    }

    /**
     * Lets the anonymous observers reach handleError through an explicit component reference.
     */
    public static void forwardError(OpenAPIComponent component, Throwable throwable, NavigationCallback2 callback) {
        component.handleError(throwable, callback);
    }

    @Override
    public String getName() {
        return "OpenAPI";
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(loginScheme, rechargeScheme, fetchScheme,
                openPaymentScheme, exitScheme, setImmersionScheme, hideToolbarScheme);
    }

    public final void finishActivity(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        // Only finishes the hosting activity; the callback is not called.
        if (context instanceof BaseRenneVelActivity) {
            ((BaseRenneVelActivity) context).finish();
        }
    }

    @Override
    public void handle(Context context, String action, Map<String, Object> params, NavigationCallback2 callback) {
        switch (action) {
            case loginScheme:
                login(context, params, callback);
                break;
            case rechargeScheme:
                recharge(context, params, callback);
                break;
            case fetchScheme:
                fetchRequest(context, params, callback);
                break;
            case openPaymentScheme:
                openPayment(context, params, callback);
                break;
            case exitScheme:
                finishActivity(context, params, callback);
                break;
            case setImmersionScheme:
                setImmersion(context, params, callback);
                break;
            case hideToolbarScheme:
                hideToolbar(context, params, callback);
                break;
        }
    }
}
