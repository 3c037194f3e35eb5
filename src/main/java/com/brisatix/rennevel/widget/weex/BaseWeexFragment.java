/*
 * Fragment that shows one Weex page in weexView, reading the URL, title, offline path and
 * parameters from its argument bundle. onActivityCreated builds the PageUpdateManager and
 * WeexPageDelegate and sizes the viewport before initFromBundle runs, because checkAndLoad needs
 * both objects. checkAndLoad renders from an offline package when pageManager reports the path
 * cached, and otherwise loads by URL. The download callbacks switch loadPending and the loading
 * view. onLazyPrepared can reload on later showings when shouldCheckUpdateOnShow is enabled.
 */
package com.brisatix.rennevel.widget.weex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.taobao.weex.WXEnvironment;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.pageupdate.PageDownloadCallback;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.weex.WeexManager;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.util4.OrientationUtil;

import page.PageHost;

import picker2.WeexPageLoader;

import app.resource.ScreenUtils;

import app.weex.container.WeexContainer;

import app.page2.PageUpdateManager;
import app.page2.WeexPageDelegate;

import app.base.usecase.ActivityPresenter;

import urls.ParsedUrl;

public class BaseWeexFragment extends WeexFragment {
    /**
     * Assigned by inflation in onCreateView and again by the generated binding. onActivityCreated
     * hands it to the delegate as the container.
     */
    @BindView(R.id.weexView) public ViewGroup weexView;

    /**
     * True from onDownloading until the package or fallback render; onLazyPrepared does not
     * reload while it is set.
     */
    public boolean loadPending = false;

    /**
     * Created in onActivityCreated and null before that, so onLazyPrepared and checkAndLoad assume
     * that method has run.
     */
    public PageUpdateManager pageManager;

    public String title;
    /**
     * Comes from the weex_url argument. If it is empty or missing, initFromBundle finishes the
     * page.
     */
    public String weexUrl2;
    /**
     * Has any leading "/local/" or "/" removed, and is then the key for every cache and download
     * check.
     */
    public String weexPath;    //实际下载的url
    /**
     * Collects every bundle entry, with the weex_param map merged in flat. This map is passed to
     * each render.
     */
    public Map<String, Object> weexParams = new HashMap<>();

    @Override
    public ActivityPresenter bindPresenter() {
        return new ActivityPresenter<>(this);
    }

    @Override
    public PageHost getPageControl() {
        return null;
    }

    /**
     * 是否从启动参数加载页面
     */
    public boolean shouldLoadFromArgs() {
        // Returning false skips initFromBundle in onActivityCreated, so nothing is loaded
        // automatically.
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The manager and delegate must exist before setupViewPort and initFromBundle, both of
        // which use them.
        pageManager = new PageUpdateManager();

        weexControl = new WeexPageDelegate(this);
        weexControl.setContainerView(weexView);
        setupViewPort();
        if (shouldLoadFromArgs()) {
            initFromBundle();
        }
        super.onActivityCreated(savedInstanceState);
    }

    public final void initFromBundle() {
        Bundle argBundle = getBundle();
        if (argBundle != null) {
            // weex_url is read only when the key is present, so a bundle without it leaves
            // weexUrl2 as it was.
            if (argBundle.containsKey("weex_url")) {
                weexUrl2 = argBundle.getString("weex_url");
            }

            title = argBundle.getString("title");
        }

        // 没有url就直接结束
        if (TextUtils.isEmpty(weexUrl2)) {
            // Finishing returns before parameter loading and checkAndLoad, so no render is
            // attempted.
            finish();
            return;
        }

        // load parameters
        if (argBundle != null)
        for (String key : argBundle.keySet()) {
            if (key.equals("weex_param")) {
                weexParams.putAll((Map<? extends String, ?>) argBundle.getSerializable("weex_param"));
            } else {
                weexParams.put(key, argBundle.get(key));
            }
        }

        // 解析下载的url
        String original = argBundle != null ? argBundle.getString("weex_path","") : "";
        weexPath = original;
        //"/local/toast/index"  截取成  "toast/index"
        if (weexPath != null) {
            // The /local/ test must come first, because such paths also start with "/". For
            // example, "/toast/index" takes the second branch and becomes "toast/index".
            if (weexPath.startsWith("/local/")) {
                weexPath = weexPath.substring("/local/".length());
            } else if (weexPath.startsWith("/")) {
                weexPath = weexPath.substring(1);
            }
        }

        // false marks the first load, so no container refresh happens before rendering.
        checkAndLoad(false);
    }

    @Override public void onLazyPrepared(boolean isFirst) {
        super.onLazyPrepared(isFirst);

        // Reloads only on non-first showings, and only when no download is pending and the path is
        // both downloaded and cached. Passing true makes a freshly downloaded package refresh the
        // container before it renders.
        if (!isFirst && shouldCheckUpdateOnShow()) {
            if (!loadPending && pageManager.isPageDownloaded(weexPath) && pageManager.isPageCached(weexPath)) {
                checkAndLoad(true);
            }
        }
    }

    /**
     * 有离线包时下载后渲染，否则按url加载
     * @param pageChanged 为true时渲染前先刷新一次容器
     */
    public final void checkAndLoad(boolean pageChanged) {
        // For a cached path, downloadPage reports through exactly one of the callbacks below which
        // source to use. An uncached path loads straight from the URL.
        if (pageManager.isPageCached(weexPath)) {
            pageManager.downloadPage(weexPath, new PageDownloadCallback() {
                // Renders through loadPage with weexUrl2, the same route the uncached branch
                // takes, and ignores pageChanged.
                @Override public void onUseLocal() {
                    // Nothing is rendered into a released delegate. loadPending and the loading
                    // view are then left as they were.
                    if (weexControl.isReleased()) {
                        return;
                    }
                    loadFragmentPage(BaseWeexFragment.this, weexControl, getPageTitle(BaseWeexFragment.this), getWeexUrl(BaseWeexFragment.this), getWeexParams(BaseWeexFragment.this));
                    getLoadingView().hideLoading();
                    setLoadPending(BaseWeexFragment.this, false);
                }

                // Renders the downloaded content string directly. The refresh runs first only when
                // pageChanged is set, which is the reload from onLazyPrepared.
                @Override public void onLoaded(@NotNull String content) {//下载完成
                    if (weexControl.isReleased()) {
                        return;
                    }
                    if (pageChanged) {
                        refreshWeexPage(BaseWeexFragment.this);
                    }

                    weexControl.renderBundle(getPageTitle(BaseWeexFragment.this), content, getWeexParams(BaseWeexFragment.this));
                    getLoadingView().hideLoading();
                    setLoadPending(BaseWeexFragment.this, false);
                }

                // loadPending is set before loading is shown, so onLazyPrepared will not start a
                // second load meanwhile.
                @Override public void onDownloading() {//开始下载
                    //显示加载
                    setLoadPending(BaseWeexFragment.this, true);
                    getLoadingView().showLoading();
                }
            });
        } else { // load from url
            // No loading view is shown and loadPending is not touched on this route.
            loadPage(weexControl, title, weexUrl2, weexParams);
        }
    }


    /**
     * Takes one of three routes. A non-local URL in Weex remote debug mode renders only after
     * WeexManager.resetDebugThen. Any other URL renders directly, swapped for ParsedUrl's target
     * URL when it has a query and a non-null target. A non-URL path is read as bundle text through
     * WeexPageLoader and then rendered.
     */
    public final void loadPage(WeexContainer control, String title, String path, Map<String, Object> weexParams) {
        if (UrlUtil.isUrl(path)) {
            ParsedUrl parsedUrl = new ParsedUrl(path);
            if (WXEnvironment.sRemoteDebugMode && !parsedUrl.isLocal()) {
                String url = path;
                WeexManager.resetDebugThen(() -> renderWeexPage(control, title, url, weexParams));
            } else {
                String rawUrl;
                if (parsedUrl.hasQuery()) {
                    rawUrl = parsedUrl.getTargetUrl() != null ? parsedUrl.getTargetUrl() : path;
                } else {
                    rawUrl = path;
                }
                control.renderUrlWithParams(title, rawUrl, weexParams);
            }
        } else {
            String bundle = WeexPageLoader.readPage(path, getContext().getApplicationContext());
            control.renderBundle(title, bundle, weexParams);
        }
    }

    public final void refreshControl() {
        // Copying the field into a local means the null check and both calls use one reference.
        // The host is marked ready, then the viewport is recomputed.
        WeexContainer weexControl = this.weexControl;
        if (weexControl != null) {
            weexControl.onHostReady();
            setupViewPort();
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Assigned here so that weexView already exists when onActivityCreated passes it to the
        // delegate.
        return weexView = (ViewGroup) inflater.inflate(R.layout.frag_weex_base, container, false);
    }


    /**
     * Off by default. Returning true lets onLazyPrepared reload on later showings.
     */
    public boolean shouldCheckUpdateOnShow() {
        return false;
    }

    public final void setupViewPort() {
        // Square screens use the real screen width as the viewport width. Others use 750, so a
        // 750-unit design fills the width; on a 1080-px screen, for example, one unit is 1.44 px.
        // resetDeviceDisplayOfPage is called after either choice.
        boolean isSquare = OrientationUtil.isSquareScreen(getActivityCompact());
        if (isSquare) {
            weexControl.getInstance().setInstanceViewPortWidth(ScreenUtils.getScreenWidth(getActivityCompact()));
        } else {
            weexControl.getInstance().setInstanceViewPortWidth(750);
        }
        weexControl.getInstance().resetDeviceDisplayOfPage();
    }

    /**
     * Left empty because checkAndLoad shows loading through getLoadingView instead.
     */
    @Override public void showProgress() {
    }

    @Override public void hideProgress() {
    }

    @Override public void setProgressValue(int progressValue) {

    }


    //<editor-fold desc="回调需要访问的内容">

    public static boolean setLoadPending(BaseWeexFragment fragment, boolean pending) {
        // Static accessors let the anonymous PageDownloadCallback in checkAndLoad read and change
        // this fragment's state. This one returns the value it stored.
        fragment.loadPending = pending;
        return pending;
    }

    public static void refreshWeexPage(BaseWeexFragment fragment) {
        fragment.refreshControl();
    }

    public static String getPageTitle(BaseWeexFragment fragment) {
        return fragment.title;
    }

    public static Map getWeexParams(BaseWeexFragment fragment) {
        return fragment.weexParams;
    }

    public static String getWeexUrl(BaseWeexFragment fragment) {
        return fragment.weexUrl2;
    }

    /**
     * Called from the remote-debug lambda in loadPage once the debug reset finishes.
     */
    public static void renderWeexPage(WeexContainer control, String title, String path, Map<String, Object> params) {
        control.renderUrlWithParams(title, path, params);
    }

    /**
     * Used by onUseLocal to re-enter loadPage with this fragment's own fields.
     */
    public static void loadFragmentPage(BaseWeexFragment fragment, WeexContainer control, String title, String path, Map<String, Object> weexParams) {
        fragment.loadPage(control, title, path, weexParams);
    }
    //</editor-fold>


}
