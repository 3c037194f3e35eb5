/*
 * Reacts to web page events for a hosted X5 page and decides which navigations leave the page.
 * shouldOverrideLoading sends every URL through handleUrl. handleUrl tries, in order, Weex
 * routing, the regex shield rules, mail/SMS/phone intents, sqb: commands, a consumed URL prefix
 * and token rewriting, and finally a native route lookup; a true result means some step consumed
 * the URL. Page start and finish drive the toolbar taken from the host at construction. The shield
 * rules are supplied from outside through setUrlShieldRules, and currentUrl keeps the callback of
 * the last image-recognition command.
 */
package web.container;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.widget.x5.model.URLShieldRule;
import com.brisatix.util.http.UrlUtil;

import app.log.LogReporter;

import app.request.CustomerServiceConfigUseCase;
import app.request.UrlMapUseCase;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.face.FaceVerifyResultHandler;
import app.link.LinkItem;
import app.image.gif.DeviceUtils2;
import app.config4.UrlTokenUtil;
import app.route2.WeexRouteManager;
import router.Router;
import picker2.DeviceInfo2;
import report.ErrorReporter;
import app.webview.WebEventListener;
import app.webview.client.PageHost;
import app.webview.client.PermissionCallback;
import app.webview.client.PermissionRequest;
import control.WebPageController;
import util.json.GsonHelper;
import toast.ToastUtils;
import collections.CollectionUtils2;
import route.RouteUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import logging.Logger;

import text.StringUtils;

/**
 * WebView Client of X5
 * 1. navbar
 * 2. event handling
 * 3. navigation
 * 4. permissions
 */
public class X5WebViewClient implements WebEventListener {

    /**
     * Application context from the host, used only for the right-button colour lookup.
     */
    public Context context;
    public Activity activity;
    public PageHost container;
    public WebPageController toolbar;

    /**
     * Regex rules checked by handleUrlShield; while null or empty, no URL is shielded.
     */
    public List<URLShieldRule> urlShieldRules;

    public String currentUrl;

    /**
     * The activity and toolbar are read once from the host's page control, so later changes on the
     * host are not seen here.
     */
    public X5WebViewClient(PageHost container) {
        this.container = container;
        this.activity = container.getPageControl().getActivity();
        this.context = container.getContext().getApplicationContext();
        this.toolbar = container.getPageControl().getToolbarControl();
    }

    /**
     * Static accessor the anonymous listeners below use to reach the enclosing client's activity.
     */
    public static Activity getActivity2(X5WebViewClient client) {
        return client.activity;
    }

    @Override
    public void onEventReport(String event, String value) {

    }

    @Override
    public void onUrlLoaded(WebView view, String url) {
        // Every loaded URL is handed to the router, started from the page's activity.
        Router.getInstance().withUrl(url)
                .start(activity);
    }

    @Override
    public void onMessage(PermissionRequest request) {
        // Acts only on API levels above 21; on older levels, and for origins isKycOrigin rejects,
        // the request is left untouched here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (request != null) {
                // When the origin passes, all requested resources are granted at once.
                if ((request.getOrigin() != null) && isKycOrigin(request.getOrigin().toString())) {
                    // 同意该来源请求的所有权限
                    request.grant(request.getResources());
                    request.getOrigin();
                }
            }
        }
    }

    private static boolean isKycOrigin(String origin) {
        Uri uri = Uri.parse(origin);
        // Scheme and host are compared case-insensitively and path and port are ignored. So an
        // upper-case HTTPS origin with any path on that host passes, while an http origin on the
        // same host fails.
        return "https".equalsIgnoreCase(uri.getScheme())
                && "miniprogram-kyc.tencentcloudapi.com".equalsIgnoreCase(uri.getHost());
    }

    @Override
    public WebResourceResponse interceptUrl(WebView view, String url) {
        return null;
    }

    @Override
    public WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    @Override
    public boolean shouldOverrideLoading(WebView view, String url) {
        // Returns handleUrl's verdict: true when one of its branches consumed the URL.
        return handleUrl(url);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Toolbar visibility and theme are both chosen from the URL before the page renders.
        toolbar.showForUrl(url);
        toolbar.applyThemeByUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A plain substring test: hideToolbar=true anywhere in the URL, even inside another
        // parameter's value, hides the toolbar. Otherwise the toolbar title is set from the URL.
        if (url.contains("hideToolbar=true")) {
            toolbar.hide();
        } else {
            toolbar.setTitle(url);
        }
    }


    @Override
    @SuppressLint("MissingPermission")
    public void onReceivedError(WebView view, String errorUrl, int statusCode, String description) {
        Map<String, Object> map = new HashMap<>(3);
        // Only the host of the failing URL is reported, so a URL with host h and path /p yields h.
        // The status code is sent as a string.
        map.put("errorUrl", Uri.parse(errorUrl).getHost());
        map.put("statusCode", statusCode + "");
        map.put("errorMsg", description);
        LogReporter.logSuccess("h5container", map);
    }

    // 路由原生界面
    public final boolean routeNativeUrl(String url) {

        String routePath = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;

        if (RouteUtils.canHandle(routePath)) {
            Map<String, Object> routeData = new HashMap<>();
            if (url.contains("?")) {
                // Each pair parsed by UrlUtil.parseQuery becomes a route argument, so the example
                // above yields id=5 and t=2 as strings.
                Map<String, String> queryMap = UrlUtil.parseQuery(url.substring(url.indexOf("?") + 1));

                if (queryMap != null && queryMap.size() > 0) {
                    for (String key : queryMap.keySet()) {
                        routeData.put(key, queryMap.get(key));
                    }
                }
            }

            // Returns true once the route is opened; paths RouteUtils cannot handle return false.
            RouteUtils.openUrl(activity, routePath, routeData, null);
            return true;
        }

        return false;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Branch order matters: Weex routing and the shield rules run before any scheme check, so a
     * shield rule can capture even a tel: or sqb: URL.
     */
    public final boolean handleUrl(String url) {
        if (WeexRouteManager.getInstance().tryRouteWeexUrl(activity, url)) {
            return true;
        }

        if (handleUrlShield(url)) {
            return true;
        }

        // On POS devices these schemes are refused with a toast. Elsewhere the matching intent is
        // started, and in every case the URL counts as handled, even when no app takes it.
        if (url.startsWith("mailto:") || url.startsWith("sms:") || url.startsWith("tel:")) {
            if (DeviceInfo2.isPosDevice()) {
                ToastUtils.show(" POS设备不支持该功能！");
                return true;
            }
            if (url.startsWith("mailto:")) {
                //邮件
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setType("text/plain");
                emailIntent.setData(Uri.parse(url));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(Intent.createChooser(emailIntent, "发送邮件"));
                } catch (ActivityNotFoundException expn) {
                }
            } else {
                //短信或拨打电话
                Intent featureIntent;
                // sms: uses ACTION_SENDTO, while tel: uses ACTION_VIEW, which opens the dialer
                // without placing a call.
                if (url.startsWith("sms:")) {
                    featureIntent = new Intent(Intent.ACTION_SENDTO);
                    featureIntent.setData(Uri.parse(url));
                } else {
                    featureIntent = new Intent(Intent.ACTION_VIEW);
                    featureIntent.setData(Uri.parse(url));
                }
                try {
                    activity.startActivity(featureIntent);
                } catch (ActivityNotFoundException expn) {
                }

            }
            return true;
        }

        // sqb: URLs that match none of the commands below fall through to the native route lookup
        // at the end.
        if (url.startsWith("sqb:")) {
            if (url.equals("sqb://closeWebview")) {
                container.getPageController().finishSafely();
                return true;
            }
            if (url.startsWith("sqb://livedetection")) {
                final Bundle args = new Bundle();
                if (url.contains("returnUrl")) {
                    args.putString("returnUrl", url.substring(url.indexOf("returnUrl") + "returnUrl".length() + 1));
                }
                args.putString("extra", Uri.parse(url).getQueryParameter("extra"));
                Logger.d("url:" + args.toString());
                // Live detection starts only after camera permission is granted.
                requestCameraThen(container, () -> startLiveDetection(args));
                return true;
            }
            if (url.startsWith("sqb://rightbutton?content")) {
                String content = Uri.parse(url).getQueryParameter("content");
                // content must be JSON for LinkItem. Its text is URL-decoded for the button label,
                // and its url is opened by the router on each click.
                final LinkItem linkItem = GsonHelper.getInstance().getGson().fromJson(content, LinkItem.class);

                toolbar.getRightText().setText(URLDecoder.decode(linkItem.getText()));
                toolbar.getRightText().setTextColor(ContextCompat.getColor(context, com.weltanix.ui.R.color.cff));
                toolbar.getRightText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.getInstance().startUrl(getActivity2(X5WebViewClient.this), linkItem.getUrl());
                    }
                });
                return true;
            }

            // 开启图片识别
            if (url.startsWith("sqb://openorc")) {
                final Bundle args = new Bundle();
                // The callback is stored before the permission request, so currentUrl changes even
                // if camera access is then denied.
                currentUrl = Uri.parse(url).getQueryParameter("callback");
                requestCameraThen(container, new Runnable() {
                    @Override
                    public void run() {
                        // Opened for a result with request code 10004, which arrives through the
                        // activity's onActivityResult.
                        ARouter.getInstance().build("/page/idtype")
                                .with(args)
                                .navigation(getActivity2(X5WebViewClient.this), 10004);
                    }
                });
                return true;
            }

            // 跳转提现页面
            if ("sqb://openwithdraw".equals(url)) {
                activity.finish();
                return true;
            }
        } else if (url.startsWith("https://www.bayarlah.net/antservice")) {
            // URLs under this prefix are consumed without being loaded or routed.
            return true;
        } else if (DeviceUtils2.isGifUrl(url)) {
            // The toolbar is hidden only when the web view cannot go back, that is, on the first
            // page of its history.
            if (!container.getWebView().canGoBack() && url.contains("hideToolbar=true")) {
                toolbar.hide();
            }
            // If token replacement changes the URL, the rewritten URL is loaded and the original
            // is consumed. An unchanged URL falls through to native routing.
            String replacedUrl = UrlTokenUtil.replaceToken(url);
            if (!url.equals(replacedUrl)) {
                // 需要替换的url
                container.getWebView().loadUrl(replacedUrl);
                return true;
            }
        }

        return routeNativeUrl(url);
    }

    /**
     * 处理url匹配规则
     */
    public final boolean handleUrlShield(String url) {
        if (CollectionUtils2.isEmpty(urlShieldRules)) {
            return false;
        }

        // The first rule whose regex is found anywhere in the URL wins, and rules with an empty
        // pattern are skipped. Each pattern is compiled anew on every call, and an invalid regex
        // makes Pattern.compile throw PatternSyntaxException out of handleUrl.
        for (URLShieldRule property :
                urlShieldRules) {
            if (StringUtils.isNotEmpty(property.getRule())) {
                final Pattern pattern = Pattern.compile(property.getRule());
                // match
                if (pattern.matcher(url).find()) {
                    String targetUrl = property.getTarget();
                    // The target gets the same token replacement as ordinary URLs before it is
                    // loaded into this web view.
                    targetUrl = UrlTokenUtil.replaceToken(targetUrl);
                    container.getWebView().loadUrl(targetUrl);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 打开服务链接，urlMap中没有配置或请求失败时使用
     */
    public static void openServiceLinkFallback(X5WebViewClient client) {
        client.openServiceLink();
    }

    /**
     * 打开客服
     */
    public void openCustomerService() {
        // Looks up the URL mapped to key app-customer-service. An empty URL or any error falls
        // back to the configured service link.
        UseCaseHandler.getMainInstance().execute(new UrlMapUseCase(), new UrlMapUseCase.UrlMapRequest("app-customer-service", "map"), new ErrorHandlingObserver<UrlMapUseCase.UrlMapResult>() {
            @Override
            public void onSuccess(UrlMapUseCase.UrlMapResult response) {
                if (!TextUtils.isEmpty(response.getUrl())) {
                    Router.getInstance().withUrl(response.getUrl()).go();
                } else {
                    openServiceLinkFallback(X5WebViewClient.this);
                }
            }

            @Override
            public void onError(Throwable error) {
                openServiceLinkFallback(X5WebViewClient.this);
                error.printStackTrace();
            }
        });
    }

    /**
     * 打开服务链接
     */
    public final void openServiceLink() {
        UseCaseHandler.getMainInstance().execute(new CustomerServiceConfigUseCase(), new CustomerServiceConfigUseCase.CustomerServiceConfigRequest(), new ErrorHandlingObserver<CustomerServiceConfigUseCase.CustomerServiceConfigResult>() {
            @Override
            public void onSuccess(CustomerServiceConfigUseCase.CustomerServiceConfigResult response) {
                // Only success is handled here; this method adds no handling for failures.
                Router.getInstance().withUrl(response.getConfig().getLink()).go();
            }
        });
    }


    public final void requestCameraThen(PageHost container, Runnable action) {
        // Requests the camera with request code 2. On grant the action runs; on denial error code
        // 10002 is reported and the action is dropped.
        container.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                action.run();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                ErrorReporter.report(10002);
            }
        }, false);
    }

    /**
     * 启动活体检测
     */
    private void startLiveDetection(Bundle arguments) {
        // The activity is cast to BaseRenneVelActivity, so the host activity must be of that type
        // or this throws ClassCastException.
        FaceVerifyResultHandler.getInstance().parseArguments(arguments).onFailed(activity, ((BaseRenneVelActivity) activity).getLoadingView());
    }


    /**
     * Stores the given list itself, so later changes to that same list affect matching.
     */
    public void setUrlShieldRules(List<URLShieldRule> urlShieldRules) {
        this.urlShieldRules = urlShieldRules;
    }
}
