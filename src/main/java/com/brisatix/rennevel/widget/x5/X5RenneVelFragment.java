/*
 * Fragment that hosts an H5 page in an X5WebView and connects toolbar, keyboard, payment, share
 * and OCR events between native code and the page's JS bridge. onCreateView inflates the layout
 * and keeps rootView. onActivityCreated then builds h5Controller from the bound views and calls
 * initView, which creates the web view, resolves the page bean, applies URL-driven toolbar options
 * and headers, builds h5Page and loads the page. h5Controller must exist before initView runs, and
 * h5Page must exist before the toolbar and event-bus handlers that dereference it. Event-bus
 * subscribers forward native results into the page through h5Page's page controller.
 */
package com.brisatix.rennevel.widget.x5;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.SkinInfo;
import com.brisatix.rennevel.events.EventAliShareResult;
import com.brisatix.rennevel.events.EventOrcResult;
import com.brisatix.rennevel.events.EventRefreshToken;
import com.brisatix.rennevel.events.EventShareResult;
import com.brisatix.rennevel.events.EventWxPayResult;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.widget.KeyboardLayout;
import com.brisatix.rennevel.widget.webview.response.H5Response;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.rennevel.widget.x5.response.OcrResponse;
import com.brisatix.service.config.ServiceEnv;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.webview.bean.H5Bean;
import com.brisatix.webview.bean.PageTheme;
import com.brisatix.webview.view.X5WebView;

import app.log.LogReporter;

import web.container.X5FragmentCallbackHandler;
import web.container.X5WebViewClient;

import app.push.actions.FileUtils;

import java.util.HashMap;
import java.util.Map;

import app.jsbridge.JsBridge2;
import app.jsbridge.BridgeHandler;
import app.jsbridge.BridgeCallback;
import app.jsbridge.H5Responses;

import app.analytics2.PageTracker;

import route.InstanceRegistry;

import app.webview.client.H5EventManager;
import app.webview.client.PageHost;
import app.webview.client.H5PageController;

import toast.ToastUtils;

import app.webview.page.PageControl;
import control.WebPageController;

import org.json.JSONObject;

import diagnostics.DiagnosticSwitches;

import app.util4.EventTracker;
import app.util4.OrientationUtil;

import app.config4.EnvConfig;
import app.config4.UrlTokenUtil;

import app.ble.BleWifiConfigurator;

import app.route2.WeexRouteManager;

import app.intercept.WebInterceptor2;

import app.language.LanguageConfig;

import web.filter.TrustedWebViewHosts;

import photo.upload.PhotoUploadHandler;
import photo.upload.WebTitleController;

public class X5RenneVelFragment extends X5Fragment<X5FragmentCallbackHandler> implements WebPageController.ToolBarListener {

    @BindView(R.id.root_layout)
    public ViewGroup containerRootLayout;
    @BindView(R.id.inc_toolbar)
    public BrisatixToolbar toolbar;
    @BindView(R.id.webView)
    public ViewGroup baseContent;
    @BindView(R.id.background)
    public View background;
    @BindView(R.id.keyboard_layout)
    public KeyboardLayout keyboardLayout;
    @BindView(R.id.inc_toolbar_progress)
    public ProgressBar progressBar;
    @BindView(R.id.layout_error_page)
    public View layoutErrorPage;
    /**
     * Kept from onCreateView so that onActivityCreated can hand it to the WebTitleController.
     */
    public View rootView;
    /**
     * Set when a configuration change arrives while the empty control is full screen; the next
     * change only clears it, without re-zooming or reloading.
     */
    public boolean configChangePending = false;


    public static X5RenneVelFragment newInstance() {
        return new X5RenneVelFragment();
    }

    /**
     * A bean supplied here means initView skips reading h5_bean or url from the fragment
     * arguments.
     */
    public static X5RenneVelFragment newInstanceWithBean(H5Bean bean){
        X5RenneVelFragment x5Fragment = new X5RenneVelFragment();
        x5Fragment.setH5Bean(bean);
        return x5Fragment;
    }

    @Override
    public BrisatixToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public X5FragmentCallbackHandler bindPresenter() {
        return new X5FragmentCallbackHandler(this);
    }

    @Override
    public H5PageController getPageController() {
        return h5Page;
    }

    public boolean isConfigChangePending() {
        // Reports pending both while the flag is set and while the empty control is full screen,
        // even before any configuration change has set the flag.
        return configChangePending || (h5Controller != null && h5Controller.getEmptyControl().isFullScreen());
    }

    /**
     * Loads through h5Page, so it must only run after initView has created h5Page. When no bean
     * exists, the tracking and success log are skipped, but the page is still loaded.
     */
    public void reloadPage() {
        h5Page.loadPage();
        if (bean != null) {
            EventTracker.trackH5ContainerLoad(bean.pageUrl);
            notifyPageUrl(bean.pageUrl);
        }
    }

    /**
     * Logs a success record under h5container with a one-entry map holding the URL.
     */
    public final void notifyPageUrl(String pageUrl) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("url", pageUrl);
        LogReporter.logSuccess("h5container", map);
    }

    @Override
    public View getBackground() {
        return background;
    }

    @Nullable
    @Override
    public Context getContext() {
        // Returns the activity, so the asset reads and the X5WebView created in initView are built
        // on it.
        return getActivityCompact();
    }

    @Override
    public PageControl getPageControl() {
        return h5Controller;
    }

    @Override
    public View getToolBar() {
        return toolbar;
    }

    @Override
    public void hideLoading() {
        getLoadingView().hideLoading();
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public final void applyTextZoom(){
        // Square screens get half-size text (zoom 50) and all others the normal 100. This runs at
        // setup and again on each configuration change that is not skipped.
        if (OrientationUtil.isSquareScreen(getActivityCompact())){
            webView.getSettings().setTextZoom(50);
        } else {
            webView.getSettings().setTextZoom(100);
        }
    }

    public void initView() {
        // Bridge scripts are queued before the web view is created. The ajax hook script and the
        // request interceptor bound to this web view are added only in non-production builds with
        // log collection switched on.
        JsBridge2.addScript(FileUtils.readAsset(getContext(), "compat_x5.js"));
        JsBridge2.addScript(FileUtils.readAsset(getContext(), "coupon.js"));
        JsBridge2.addScript(FileUtils.readAsset(getContext(), "sqb_js_sdk.js"));
        webView = new X5WebView(getContext());
        if (EnvConfig.nonProduction && DiagnosticSwitches.getInstance().isLogCollectSet()) {
            JsBridge2.addScript(FileUtils.readAsset(getContext(), "ajax_hook.js"));
            WebInterceptor2.getInstance().addInterceptBridge(webView);
        }
        // The user agent and text zoom are set before the view is attached and before any URL
        // loads, so the first request already carries them.
        appendUserAgent(webView.getSettings());
        applyTextZoom();
        baseContent.addView(webView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

        // A bean from newInstanceWithBean wins. Otherwise a parcelled h5_bean argument is used,
        // and failing that a new bean is built from the url argument, with theme 1 when h5_theme
        // is absent. With no arguments at all, bean stays null.
        if (bean == null) {
            if (getBundle() != null) {
                if (getBundle().containsKey("h5_bean")) {
                    bean = getBundle().getParcelable("h5_bean");
                } else {
                    bean = new H5Bean();
                    bean.pageUrl = getBundle().getString("url");
                    bean.theme = getBundle().getInt("h5_theme", 1);
                }
            }
        }
        if (bean != null && !TextUtils.isEmpty(bean.pageUrl)) {
            // Toolbar options are matched as plain substrings of the URL, so a match anywhere in
            // it applies them. For bgAlpha, the parameter is parsed as a float, so bgAlpha=0.5
            // gives a toolbar alpha of 0.5.
            if (bean.pageUrl.contains("hideToolbar=true")) {
                h5Controller.getToolbarControl().hide();
            }
            if (bean.pageUrl.contains("bgAlpha")){
                String alpha = UrlUtil.getQueryParam(bean.pageUrl, "bgAlpha");
                h5Controller.getToolbarControl().setToolbarAlpha(Float.parseFloat(alpha));
            }
            // Immersion uses a dark font by default; only isFontDark=false in the URL switches the
            // second argument to false.
            if (bean.pageUrl.contains("immersion=true")){
                if (bean.pageUrl.contains("isFontDark=false")){
                    h5Controller.getToolbarControl().setImmersion(true, false);
                }else{
                    h5Controller.getToolbarControl().setImmersion(true, true);
                }
            }
        } else if (!(getActivityCompact() instanceof MainActivity)) {
            ToastUtils.show(getString(R.string.status_data_error));
            getActivityCompact().finish();
            return;
        }
        // The URL-keyed theme is registered only outside MainActivity, where the check above has
        // already ensured that a bean exists.
        if (!(getActivityCompact() instanceof MainActivity)) {
            h5Controller.getToolbarControl().putTheme(bean.pageUrl, new PageTheme(bean.theme));
        }

        // Posting defers the padding to a later pass of the UI loop, after the current setup has
        // finished.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolbar.applyStatusBarPadding();
            }
        });

        // In non-production builds, a non-empty environment flag is sent twice: as the x-env-flag
        // header and as a URL query parameter. The header map assigned here replaces any earlier
        // one on the bean.
        if (EnvConfig.nonProduction && bean != null && !TextUtils.isEmpty(bean.pageUrl)) {
            String flag = DiagnosticSwitches.getInstance().getEnvFlag();
            if (!TextUtils.isEmpty(flag)) {
                bean.httpHeaders = new HashMap<>(1);
                bean.httpHeaders.put("x-env-flag", flag);
                bean.pageUrl = UrlUtil.appendParam(bean.pageUrl, "x-env-flag", flag);
            }
        }

        if (bean != null) {
            if (bean.httpHeaders == null) {
                bean.httpHeaders = new HashMap<>(1);
            }
            // accept-language is added to whatever headers exist, using the value LanguageConfig
            // returns when called with "en".
            bean.httpHeaders.put("accept-language", LanguageConfig.getInstance().getLanguage("en"));
        }

        // h5Page is built from the final bean, after the URL and header changes above, so those
        // changes reach the first load.
        h5Page = new PhotoUploadHandler(this, bean, webView);
        h5Page.setInterceptor(new TrustedWebViewHosts());
        h5Page.setListener(new X5WebViewClient(this) {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse interceptUrl(WebView view, String url) {
                // Outside non-production log-collection builds, this returns null and nothing is
                // handed to WebInterceptor2.
                if (EnvConfig.nonProduction && DiagnosticSwitches.getInstance().isLogCollectSet()) {
                    return WebInterceptor2.getInstance().interceptUrl(view, url);
                }
                return null;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (pageListener != null) {
                    pageListener.onFinish(url);
                }
                // The page report runs 200 ms after loading finishes and reads the title and URL
                // from the fragment's web view, not from the callback parameters.
                X5RenneVelFragment.this.webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageTracker.getInstance().reportH5Page(X5RenneVelFragment.this.webView.getTitle(), X5RenneVelFragment.this.webView.getUrl());
                    }
                }, 200);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
                if (EnvConfig.nonProduction && DiagnosticSwitches.getInstance().isLogCollectSet()) {
                    return WebInterceptor2.getInstance().interceptRequest(view, request);
                }
                return null;
            }


            @Override
            public void onEventReport(String url, String event) {
                super.onEventReport(url, event);
                if (pageListener != null) {
                    pageListener.onLoading(event);
                }
            }
        });

        h5Controller.getStatusControl().setRetryButton(getString(R.string.status_page_reload), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry calls reloadOrGoBack with true, the same call used after a configuration
                // change; the toolbar back path passes false.
                h5Page.reloadOrGoBack(true);
            }
        });
        // shouldLoadOnCreate returns true here, so the first load happens at the end of setup; a
        // subclass can override it to skip that load.
        if (shouldLoadOnCreate()) {
            reloadPage();
        }
        JsBridge2.registerHandler("sGetToken", new BridgeHandler() {
            @Override
            public void handle(PageHost h5Container, JSONObject data, BridgeCallback callback) {
                // The handler ignores data and replies by sending the native message sGetToken
                // through the callback.
                callback.sendNativeMessage("sGetToken");
            }
        });
    }

    public final void appendUserAgent(WebSettings webSettings) {
        // For example, with language en the user agent becomes "<default UA> <font tag>
        // accept-language/en", with sqb_env/development appended when the service environment is
        // not PROD.
        String userAgentLanguage = "accept-language".concat("/").concat(LanguageConfig.getInstance().getLanguage("en"));
        String ua = webSettings.getUserAgentString() + " " + SkinInfo.wrapFontTag() + " " + userAgentLanguage;
        // 当前接口 env 为 production 的时候，不添加development字段
        if (!ServiceEnv.env.equals(ServiceEnv.Env.PROD)) {
            ua += " sqb_env/development";
        }
        webSettings.setUserAgentString(ua);
    }

    public ViewGroup getBaseContent() {
        return baseContent;
    }


    @Override
    public H5Bean getH5Bean() {
        return bean;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // h5Controller must be created before initView, which uses its toolbar and status
        // controls. It receives the bean as it stands, before initView fills the bean from the
        // arguments.
        h5Controller = new WebTitleController(this, rootView, containerRootLayout, baseContent, toolbar, this, bean);
        initView();
        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean showing, int keyboardHeight) {
                // Keyboard events reach the page only when isLazyEnabled returns true. Each show
                // sends the keyboard height, and each hide sends an empty success.
                if (!isLazyEnabled()) {
                    return;
                }
                if (showing) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("height", keyboardHeight);
                    H5EventManager.getInstance().sendEventData("sqb.notification.keyboard.willshow", H5Responses.successWithData(data));
                } else {
                    H5EventManager.getInstance().sendEventData("sqb.notification.keyboard.willhide", H5Responses.emptySuccess());
                }
            }
        });
    }

    @Subscribe
    public void onAliShareResult(EventAliShareResult result) {
        // The share result is wrapped as a success and dispatched to the page under aliShare.
        h5Page.getPageController().dispatch("aliShare", H5JSBridgeCallback.applySuccess(result));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The first change after the flag was set is absorbed here, clearing the flag and skipping
        // the zoom and reload.
        if (configChangePending) {
            configChangePending = false;
            return;
        }
        // While the empty control is full screen the flag is set instead; otherwise the text zoom
        // is recomputed and the page is reloaded.
        if (h5Controller != null && h5Controller.getEmptyControl().isFullScreen()) {
            configChangePending = true;
        } else {
            applyTextZoom();
            h5Page.reloadOrGoBack(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in rootView for onActivityCreated.
        return rootView = inflater.inflate(R.layout.frag_x5, container, false);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed, the BLE configurator stopped and the instance unregistered,
        // all before the superclass teardown runs.
        if (webView != null) {
            webView.destroy();
        }
        BleWifiConfigurator.getInstance(getContext()).stop();
        InstanceRegistry.getInstance().unregister(getInstanceId());
        super.onDestroy();

    }

    @Subscribe(tags = {
            @Tag("tag_ocr")
    })
    public void onEventString(EventOrcResult result) {
        // Only events posted with tag_ocr reach here. The result text and URL are wrapped in an
        // OcrResponse and dispatched under bankAccountOcr.
        h5Page.getPageController().dispatch("bankAccountOcr", H5JSBridgeCallback.applySuccess(new OcrResponse(result.getResult(), result.getUrl())));
    }

    @Subscribe
    public void onRefreshToken(EventRefreshToken eventRefreshToken) {
        if (bean != null) {
            // The token in the bean URL is replaced before reloadPage, whose tracking and log read
            // bean.pageUrl. Without a bean, the page is reloaded unchanged.
            bean.pageUrl = UrlTokenUtil.replaceToken(bean.pageUrl);
        }
        reloadPage();
    }

    @Subscribe
    public void onShareResult(EventShareResult result) {
        h5Page.getPageController().onShare(H5JSBridgeCallback.applySuccess(result));
    }

    @Override
    public void onTbBack() {
        if (h5Page != null) {
            // A page that registered OnClickTbBack handles back itself; otherwise h5Page goes back
            // or reloads with false. Without h5Page, back is routed through WeexRouteManager.
            if (h5Page.getPageController().hasCallback("OnClickTbBack")) {
                h5Page.getPageController().onClickTbBack();
            } else {
                h5Page.reloadOrGoBack(false);
            }
        } else {
            WeexRouteManager.getInstance().handleBackRouter(getActivityCompact());
        }
    }

    @Override
    public void onTbClose(View view) {
        if (h5Page.getPageController().hasCallback("OnClickTbClose")) {
            h5Page.getPageController().onClickTbClose();
        } else {
            // Without an OnClickTbClose handler, the activity finishes with RESULT_OK and its own
            // launch intent as the result data.
            getActivityCompact().setResult(Activity.RESULT_OK, getActivityCompact().getIntent());
            getActivityCompact().finish();
        }
    }

    @Override
    public void onTbLeft(View v, int position) {
        h5Page.getPageController().onClickTbLeft(position);
    }

    @Override
    public void onTbRight(View v, int position) {
        // Right-button positions are reversed before they reach the page: with 3 buttons, position
        // 0 becomes index 2 and position 2 becomes 0.
        h5Page.getPageController().onClickTbRight(toolbar.getRightButtonCounts() -1  - position);
    }

    @Override
    public void onTbTitle(View view) {
        // Title clicks always report index 0.
        h5Page.getPageController().onClickTbTitle(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe
    public void onWXPayResult(EventWxPayResult notifyResult) {
        int errCode = notifyResult.getErrorCode();
        // Code 0 loads the stored backUrl, when it is non-empty, and then reports success. Code -2
        // gets a fixed response with code -10000. Any other code reports failure with the event
        // message.
        if (errCode == 0) {
            // ViewModelProviders.of(this) scopes the view model to this fragment, so backUrl must
            // have been set through the same fragment's provider.
            String backUrl = ViewModelProviders.of(this).get(X5RenneVelViewModel.class).getBackUrl().getValue();
            if (!TextUtils.isEmpty(backUrl)) {
                h5Page.getWebView().loadUrl(backUrl);
            }
            h5Page.getPageController().onPay(H5JSBridgeCallback.applySuccess());
        } else if (errCode == -2) {
            h5Page.getPageController().onPay(new H5Response<>("-10000", "用户取消支付", new Object()));
        } else {
            h5Page.getPageController().onPay(H5JSBridgeCallback.applyFail(notifyResult.getMessage(), false));
        }
    }

    @Override
    public void onLazyPrepared(boolean fromResume) {
        super.onLazyPrepared(fromResume);
        // When the fragment becomes visible again, the page is reported again, but only once
        // h5Page exists and its page has finished loading; a page still loading is reported by
        // onPageFinished instead.
        if (h5Page != null && h5Page.getDelegate().isPageFinished()) {
            PageTracker.getInstance().reportH5Page(webView.getTitle(), webView.getUrl());
        }
    }

    @Override
    public WebView getWebView() {
        return this.webView;
    }

    public boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    public void setProgressValue(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void showLoading() {
        getLoadingView().showLoading();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
