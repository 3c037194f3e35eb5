/*
 * Concrete Weex page fragment: onActivityCreated builds the page and toolbar controllers, the
 * container and the page updater, then reads the fragment arguments to style the title bar and
 * load the page. Loading asks PageUpdateManager first; for a path it reports as cached it
 * downloads the page and renders the returned bundle text, falling back to weexUrl when told to
 * use local. Otherwise it renders straight from weexUrl. renderWithUrl chooses between rendering a
 * remote URL and reading a local page file. Toolbar clicks go to the Weex bridge and to the
 * activity delegate's lifecycle manager. In remote debug mode, a local broadcast receiver reloads
 * the page on refresh or reload actions.
 */
package com.brisatix.rennevel.widget.weex;

import app.navibar.NaviBar;
import app.navibar.NaviPage;
import app.page2.PageUpdateManager;
import app.page2.ToolbarHost;
import app.page2.WeexPageDelegate;
import app.resource.ScreenUtils;
import app.route2.WeexRouteManager;
import app.ui.page.PageControllerImpl;
import app.util4.OrientationUtil;
import app.weex.container.WeexContainer;
import page.PageHost;
import page.TitleBar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import weex.bridge.WeexRenneVelFragmentDelegate;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.taobao.weex.ComponentObserver;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXException;
import com.taobao.weex.ui.component.WXComponent;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.events.EventShareResult;
import com.brisatix.rennevel.events.EventWxPayResult;
import com.brisatix.rennevel.pageupdate.PageDownloadCallback;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.widget.weex.widget.WxWithoutKeyboardEditText;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.weex.WeexManager;
import com.brisatix.weex.model.WeexPageTheme;

import urls.ParsedUrl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import logging.Logger;

import picker2.WeexPageLoader;

import route.InstanceRegistry;

import org.jetbrains.annotations.NotNull;

import weex.bridge.WeexHttpManager;

import text.StringUtils;

public class WeexRenneVelFragment extends WeexFragment<WeexRenneVelFragmentDelegate> implements TitleBar.TitleBarListener, NaviBar.NaviBarListener {
    @BindView(R.id.root_layout)
    public View rootLayout;
    @BindView(R.id.inc_toolbar)
    public BrisatixToolbar toolbar;
    @BindView(R.id.weexView)
    public ViewGroup weexView;
    @BindView(R.id.background)
    public View background; // 页面背景
    @BindView(R.id.layout_error_page)
    public View layoutErrorPage;
    @BindView(R.id.inc_toolbar_progress)
    public ProgressBar progressBar;

    /**
     * Created only in remote debug mode; it is non-null between registerDebugReceiver and
     * unregisterDebugReceiver.
     */
    public BroadcastReceiver refreshReceiver; // 刷新广播
    public PageUpdateManager pageUpdater; // weex更新控制器
    public String pagePath = ""; // 页面路径
    /**
     * Every load merges the fragment arguments into this map, and the map is never cleared, so
     * later loads overwrite values key by key but keep keys from earlier loads.
     */
    public Map<String, Object> weexParams = new HashMap<>(); // 传递给weex页面时的参数
    /**
     * True from onDownloading until onUseLocal or onLoaded finishes; onLazyPrepared skips its
     * refresh while it is true.
     */
    public boolean pendingLoad = false; // 页面是否还在加载中
    public boolean rendered = false; // 页面是否渲染过了

    public String title;
    public String barColor;
    public String titleColor;
    public boolean hideNaviBar;
    public boolean weexViewMode;//weex页面作为容器使用
    public boolean hideBackButton;

    /**
     * Both controllers are null until onActivityCreated creates them.
     */
    public PageHost pageControl;
    public NaviPage nativeControl;

    @Override
    public NaviPage getRouter() {
        return nativeControl;
    }

    /**
     * 申请读取设备状态和存储权限
     */
    public final void requestDeviceAndStoragePermissions() {
        // Uses request code 5 with an empty runnable, so nothing happens here when the permissions
        // are granted.
        getPresenter().requestPermissions(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 5, new Runnable() {
            @Override
            public void run() {
            }
        }, false);
    }

    /**
     * Needs weexControl and its instance to exist. A square screen uses the screen width as the
     * viewport, any other shape uses 750, and resetDeviceDisplayOfPage then applies the new width
     * to the page.
     */
    public final void updateViewPort() {
        // 方形屏幕，视宽为屏幕屏幕宽度
        if (OrientationUtil.isSquareScreen(getActivityCompact())) {
            weexControl.getInstance().setInstanceViewPortWidth(ScreenUtils.getScreenWidth(getActivityCompact()));
        } else {
            // 矩形屏幕，视宽为750
            weexControl.getInstance().setInstanceViewPortWidth(750);
        }
        weexControl.getInstance().resetDeviceDisplayOfPage();
    }

    public final void initWeex() {
        // The order matters: the container is created and given its view before updateViewPort
        // reads its instance.
        weexControl = new WeexPageDelegate(this);
        weexControl.setContainerView(weexView);
        registerCustomComponents();

        updateViewPort();
        registerDebugReceiver();
    }

    public final void loadPageFromBundle() {

        // Argument keys read here: weex_url, title, barColor, titleColor, the int flags,
        // weex_param and weex_path.
        Bundle arguments = getBundle();

        if (arguments != null) {
            // weexUrl changes only when the key is present, so a URL set through setWeexUrl
            // survives arguments that lack it.
            if (arguments.containsKey("weex_url")) {
                weexUrl = arguments.getString("weex_url");
            }

            title = arguments.getString("title");
            barColor = arguments.getString("barColor");
            titleColor = arguments.getString("titleColor");
            // The flags are ints and only the value 1 counts as true; a missing key reads as 0.
            hideNaviBar = arguments.getInt("hideNaviBar", 0) == 1;
            weexViewMode = arguments.getInt("isWeexView", 0) == 1;
            hideBackButton = arguments.getInt("hideNaviBackBtn", 0) == 1;
            // With both colours a custom theme is applied; otherwise each colour is set on its
            // own. The divider is hidden only when barColor parses to Color.WHITE, so "#FFFFFF"
            // hides it and an empty barColor shows it.
            if (StringUtils.isNotEmpty(barColor) && StringUtils.isNotEmpty(titleColor)) {
                WeexPageTheme theme = new WeexPageTheme(WeexPageTheme.THEME_CUSTOM, Color.parseColor(barColor), Color.parseColor(titleColor));
                pageControl.getTitleBar().applyTheme(theme);
            } else {
                if (StringUtils.isNotEmpty(barColor)) {
                    pageControl.getTitleBar().setBackgroundColor(Color.parseColor(barColor));
                }
                if (StringUtils.isNotEmpty(titleColor)) {
                    pageControl.getTitleBar().setTitleColor(Color.parseColor(titleColor));
                }
                if (StringUtils.isNotEmpty(barColor) && Color.parseColor(barColor) == Color.WHITE) {
                    pageControl.getTitleBar().hideDivider();
                } else {
                    pageControl.getTitleBar().showDivider();
                }
            }
        }

        // 验证url合法性
        if (TextUtils.isEmpty(weexUrl)) {
            // With no URL the host activity is finished and nothing is loaded; rendered keeps its
            // old value.
            getActivityCompact().finish();
            return;
        }

        if (hideNaviBar) {
            pageControl.getTitleBar().hide();
        }

        // weexViewMode hides the whole toolbar, whereas hideNaviBar hides only the title bar
        // through pageControl.
        if (weexViewMode){
            toolbar.hide();
        }

        if (hideBackButton){
            pageControl.getTitleBar().hideCenter();
        }

        pageControl.setTitle(title);
        // 处理Fragment参数
        Set<String> keys = arguments.keySet();
        // Every argument becomes a Weex parameter. The weex_param entry is a serializable map
        // whose entries are merged flat, so arguments {title: "A", weex_param: {id: 3}} give
        // weexParams {title: "A", id: 3}.
        for (String key : keys) {
            if (key.equals("weex_param")) {
                weexParams.putAll((Map) arguments.getSerializable("weex_param"));
            } else {
                weexParams.put(key, arguments.get(key));
            }
        }

        pagePath = arguments.getString("weex_path", "");
        // 去掉path开头的斜杠符号
        if (pagePath != null) {
            // "/local/" is seven characters, so "/local/home.js" becomes "home.js"; a plain
            // leading slash is also dropped, turning "/home.js" into "home.js".
            if (pagePath.startsWith("/local/")) {
                pagePath = pagePath.substring(7);
            } else if (pagePath.startsWith("/")) {
                pagePath = pagePath.substring(1);
            }
        }
        // Marked rendered before loadPage starts, even if the actual render happens later in a
        // download callback.
        rendered = true;
        loadPage(false);
        Logger.debug("weex fragment render page:" + weexUrl + "   pageId：" + getPageId());
    }

    /**
     * Ignores broadcasts while weexUrl is null; either debug action runs loadPageFromBundle again,
     * which re-reads the arguments and loads anew.
     */
    public class RefreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (weexUrl == null) {
                return;
            }

            if (WXSDKInstance.ACTION_INSTANCE_RELOAD.equals(intent.getAction()) || WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH.equals(intent.getAction())) {
                Logger.info("connect to debug server success");
                loadPageFromBundle();
            }
        }
    }

    public final void unregisterDebugReceiver() {
        // Mirrors registerDebugReceiver, which registers only in remote debug mode.
        if (!WXEnvironment.sRemoteDebugMode) {
            return;
        }
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getActivityCompact()).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    @Override
    public BrisatixToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public View getBackground() {
        return background;
    }

    @Override
    public PageHost getPageControl() {
        return pageControl;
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

    @Override
    public WeexRenneVelFragmentDelegate bindPresenter() {
        return new WeexRenneVelFragmentDelegate(this);
    }

    public String getPagePath() {
        return pagePath;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Built before initWeex and loadPageFromBundle because both use pageControl and toolbar;
        // super.onActivityCreated runs last so the base class finds weexControl already set when
        // it registers the component observer.
        nativeControl = new PageControllerImpl(this, rootLayout, weexView, toolbar, this);
        pageControl = new ToolbarHost(this,rootLayout, weexView, toolbar, this);
        pageUpdater = new PageUpdateManager();

        // Outside MainActivity the light theme is applied first, so colours from the arguments,
        // applied during loading, take precedence over it.
        if (!(getActivityCompact() instanceof MainActivity)) {
            pageControl.getTitleBar().applyTheme(WeexPageTheme.getLight(getActivityCompact()));
        }
        initWeex();
        if (shouldRenderOnCreate()) {
            loadPageFromBundle();
        }
        // Each component view the Weex instance creates is passed with its attributes to
        // DataBadgeHelper.setupBadge; the other two events are ignored.
        addComponentObserver(new ComponentObserver() {

            @SuppressLint("RestrictedApi")
            @Override
            public void onViewCreated(WXComponent component, View view) {
                DataBadgeHelper.setupBadge(component, component.getAttrs());
            }

            @Override
            public void onCreate(WXComponent component) {

            }

            @Override
            public void onPreDestory(WXComponent component) {

            }
        });

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returning false skips the initial load in onActivityCreated; the page then loads only
     * through reload, the debug receiver or another call to loadPageFromBundle.
     */
    public boolean shouldRenderOnCreate() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A new instance with a freshly computed viewport is created first, so loadPage runs with
        // refresh false and does not create another one.
        refreshWeexInstance();
        loadPage(false);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_weex, container, false);
        // Sets rootLayout to the inflated root view by hand.
        rootLayout = view;
        return view;
    }

    @Subscribe
    public void onShareResult(EventShareResult result) {

    }

    @Subscribe
    public void onWXPayResult(EventWxPayResult result) {

    }

    @Override
    public void onDestroy() {
        // The page id is read while the container still exists, because super.onDestroy is what
        // destroys the container.
        unregisterDebugReceiver();
        InstanceRegistry.getInstance().removeInstance(getInstanceId());
        WeexHttpManager.getInstance().cancelRequests(getPageId());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug("weex fragment finish url:" + weexUrl);
    }

    @Override
    public void onTbBack() {
        if (weexControl != null) {
            // When the Weex page has registered an OnClickTbBack callback it handles back itself;
            // otherwise, and with no container, the route manager handles it.
            if (weexControl.getBridge().hasCallback("OnClickTbBack")) {
                weexControl.getBridge().onClickTbBack();
            } else {
                WeexRouteManager.getInstance().handleBackRouter(getActivityCompact());
            }
        } else {
            WeexRouteManager.getInstance().handleBackRouter(getActivityCompact());
        }
    }

    @Override
    public void onTbClose(View currentIcon) {
        // Closing returns RESULT_OK with the activity's own starting intent as the result data.
        getActivityCompact().setResult(Activity.RESULT_OK, getActivityCompact().getIntent());
        getActivityCompact().finish();
    }

    @Override
    public void onTbLeft(View currentIcon, int index) {
        weexControl.getBridge().onClickTbLeft(index);
        if (getActivityDelegate() != null) {
            getActivityDelegate().getLifecycleManager().onClickTbLeft(index);
        }
    }

    @Override
    public void onTbRight(View currentIcon, int index) {
        // The index is mirrored before forwarding: with three right buttons, toolbar index 0
        // becomes 2 and index 2 becomes 0.
        weexControl.getBridge().onClickTbRight(toolbar.getRightButtonCounts() - 1 - index);
        if (getActivityDelegate() != null) {
            getActivityDelegate().getLifecycleManager().onClickTbRight(toolbar.getRightButtonCounts() - 1 - index);
        }
    }

    @Override
    public void onTbTitle(View currentTitle) {
        // Title clicks are always reported with index 0.
        weexControl.getBridge().onClickTbTitle(0);
        if (getActivityDelegate() != null) {
            getActivityDelegate().getLifecycleManager().onClickTbTitle(0);
        }
    }

    public boolean hasPageControl() {
        return pageControl != null;
    }

    @Override
    public void onLazyPrepared(boolean isFirst) {
        super.onLazyPrepared(isFirst);
        // Refreshes only on later shows, only if shouldRefreshOnShow returns true (false by
        // default), only with no load pending, and only when the page is both downloaded and
        // cached; loadPage(true) then recreates the instance before rendering the downloaded
        // content.
        if (!isFirst && shouldRefreshOnShow() && !pendingLoad) {
            if (pageUpdater.isPageDownloaded(pagePath) && pageUpdater.isPageCached(pagePath)) {
                loadPage(true);
            }
        }
    }

    public boolean shouldRefreshOnShow() {
        return false;
    }

    public boolean isPageRendered() {
        return rendered;
    }

    @Override
    public void setProgressValue(int value) {
        progressBar.setProgress(value);
    }

    @Override
    public void showLoading() {
        getLoadingView().showLoading();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void renderWithUrl(WeexContainer control, String title, String url, Map<String, Object> params) {
        if (UrlUtil.isHttpUrl(url)) {
            ParsedUrl parsed = new ParsedUrl(url);
            // In remote debug mode a non-debug URL first resets debugging and then renders the
            // original URL from the callback, returning before any other rendering.
            if (WXEnvironment.sRemoteDebugMode && !parsed.isDebugUrl()) {
                WeexManager.resetDebugThen(() -> control.renderUrlWithParams(title, url, params));
                return;
            } else if (parsed.hasBundleUrl()) {
                // A parsed bundle URL replaces the original, falling back to the original URL if
                // getBundleUrl returns null.
                control.renderUrlWithParams(title, parsed.getBundleUrl() != null ? parsed.getBundleUrl() : url, params);
            } else {
                control.renderUrlWithParams(title, url, params);
            }
        } else {
            // A non-HTTP value is treated as a local page: WeexPageLoader reads it with the
            // application context and its content is rendered as a bundle.
            control.renderBundle(title, WeexPageLoader.readPage(url, getActivityCompact().getApplicationContext()), params);
        }
    }

    public final void loadPage(boolean refresh) {
        // The callbacks may run after the fragment is gone, so both render paths return early once
        // the container reports it is released.
        if (pageUpdater.isPageCached(pagePath)) {
            pageUpdater.downloadPage(pagePath, new PageDownloadCallback() {
                @Override
                public void onDownloading() {
                    // 开始下载
                    pendingLoad = true;
                    getLoadingView().showLoading();
                }

                @Override
                public void onUseLocal() {
                    // 下载失败，按原地址渲染
                    if (weexControl.isReleased()) {
                        return;
                    }
                    renderWithUrl(weexControl, title, weexUrl, weexParams);
                    getLoadingView().hideLoading();
                    pendingLoad = false;
                }

                @Override
                public void onLoaded(@NotNull String pageContent) {
                    if (weexControl.isReleased()) {
                        return;
                    }
                    // 下载成功
                    if (refresh) {
                        // A refresh recreates the instance before rendering the downloaded
                        // content; otherwise the content goes into the existing instance.
                        refreshWeexInstance();
                    }
                    weexControl.renderBundle(title, pageContent, weexParams);
                    getLoadingView().hideLoading();
                    pendingLoad = false;
                }
            });
        } else {
            // Pages the updater does not report as cached skip the download and show no loading
            // view.
            renderWithUrl(weexControl, title, weexUrl, weexParams);
        }
    }

    public final void refreshWeexInstance() {
        if (weexControl != null) {
            // The viewport is set per instance, so each newly created instance has it reapplied.
            weexControl.createInstance();
            updateViewPort();
        }
    }

    /**
     * 使用当前参数重新加载页面
     */
    public void reloadWithParams() {
        // Merges the current arguments again, then recreates the instance and renders weexUrl
        // directly, bypassing the page updater and renderWithUrl.
        Bundle arguments = getBundle();
        // 处理Fragment参数
        Set<String> keys = arguments.keySet();
        for (String key : keys) {
            if (key.equals("weex_param")) {
                weexParams.putAll((Map) arguments.getSerializable("weex_param"));
            } else {
                weexParams.put(key, arguments.get(key));
            }
        }
        refreshWeexInstance();
        weexControl.renderUrlWithParams(title, weexUrl, weexParams);
    }

    public void reload() {
        loadPageFromBundle();
    }

    /**
     * Does nothing outside remote debug mode; the receiver is unregistered in onDestroy.
     */
    public final void registerDebugReceiver() {
        if (!WXEnvironment.sRemoteDebugMode) {
            return;
        }
        refreshReceiver = new RefreshBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        filter.addAction(WXSDKInstance.ACTION_INSTANCE_RELOAD);
        LocalBroadcastManager.getInstance(getActivityCompact()).registerReceiver(refreshReceiver, filter);
    }

    public final void registerCustomComponents() {
        try {
            // Registers the tag globally with the Weex engine each time a fragment initialises; a
            // WXException is only printed.
            WXSDKEngine.registerComponent("sqb-cursor-label", WxWithoutKeyboardEditText.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }


}
