/*
 * Shows a coupon web page in a panel that slides in from the bottom and slides out before its
 * activity finishes. onCreateView inflates the layout, then onActivityCreated runs initView, which
 * finds the views, styles the status bar, builds the error page view and toolbar presenter, reads
 * the title and URL from the arguments and loads the page through H5PageController. It serves that
 * controller as PageHost and PageControl, handing out its views, toolbar, progress bar and
 * instance id. Back and toolbar close requests all go through notifyClose.
 */
package com.brisatix.coupon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.webview.H5Manager;
import com.brisatix.webview.bean.H5Bean;
import com.brisatix.webview.view.X5WebView;

import app.jsbridge.JsBridge2;

import app.resource.ScreenUtils;

import app.webview.client.ErrorPageView;
import app.webview.client.H5PageController;
import app.webview.client.PageHost;
import app.webview.client.PermissionCallback;

import app.push.actions.FileUtils;

import app.webview.client.FullScreenHelper;
import app.webview.page.FullScreenController;
import app.webview.page.PageControl;
import app.webview.page.StatusView;
import toast.ToastUtils;
import app.webview.page.PageStatus;
import app.webview.page.PageView;
import control.WebPageController;

public class CouponFragment extends Fragment implements PageHost, PageControl, WebPageController.ToolBarListener {

    /**
     * Set in onCreateView; initView and both animations read it, so they need the view to exist.
     */
    public View rootView;
    public X5WebView webView;
    public RelativeLayout webContainer;
    public LinearLayout couponLayout;
    public View backgroundView;
    public ImmersionBar immersionBar;

    public H5PageController jsBridge;
    public PageView pageView;
    public WebPageController presenter;
    public ViewGroup toolBar;

    public H5Bean pageBean;
    public ProgressBar progressBar;
    public FullScreenController emptyControl;

    public static CouponFragment newInstance() {

        return new CouponFragment();
    }

    /**
     * If invokeBridge for this fragment's instance id and ON_CLOSE_ACTION returns true,
     * ON_CLOSE_ACTION is sent; otherwise TRANSFER_CLOSE_ACTION is sent, the action CouponManager
     * registers a handler for. Nothing is closed here directly.
     */
    public void notifyClose() {
        if (H5Manager.invokeBridge(getInstanceId(), CouponManager.ON_CLOSE_ACTION)){
            H5Manager.sendEvent(CouponManager.ON_CLOSE_ACTION,null);
        }else{
            H5Manager.sendEvent(CouponManager.TRANSFER_CLOSE_ACTION,null);
        }
    }

    public void close(){
        // Called from CouponActivity.closeCouponPage, which CouponManager.finishCouponPage
        // reaches.
        hideWithAnimation();
    }

    public void hideWithAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The activity finishes only when the slide-out ends, returning RESULT_OK with its
                // own launch intent and no exit transition.
                getActivityCompact().setResult(Activity.RESULT_OK, getActivityCompact().getIntent());
                getActivityCompact().finish();
                getActivityCompact().overridePendingTransition(0,0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        couponLayout.startAnimation(animation);
        // Clears the backdrop at once so only the panel is seen sliding away.
        rootView.setBackgroundResource(android.R.color.transparent);
    }

    public final void initPageView() {
        // The page view fills webContainer on top of its earlier children; getStatusControl later
        // casts this object to StatusView.
        pageView = new ErrorPageView(this);
        webContainer.addView(pageView.getView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initWebView() {
        // Adds the bundled coupon.js script before the controller is built and the page is loaded.
        JsBridge2.addScript(FileUtils.readAssetFile(getContext(), "coupon.js"));

        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        // pageBean is still null here when the fragment had no arguments, since initView creates
        // it only from a bundle.
        jsBridge = new H5PageController(this, pageBean, webView);
        jsBridge.loadPage();
    }

    public void showWithAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The backdrop color is set only after the panel has finished sliding in;
                // hideWithAnimation clears it again.
                CouponFragment.getRootView(CouponFragment.this).setBackgroundResource(R.color.ca600);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        couponLayout.startAnimation(animation);
    }


    public ViewGroup getTitleContainer() {
        // Returns null: this page has no separate title container.
        return null;
    }

    public View getContainer() {
        return webContainer;
    }

    public PageView getPageView() {
        return pageView;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public H5PageController getPageController() {
        return jsBridge;
    }

    public WebPageController getToolBar2() {
        return presenter;
    }

    public void onPageViewAttached(PageView pageView) {

    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public Activity getActivityCompact() {
        return getActivity();
    }

    @Override
    public View getBackground() {
        return backgroundView;
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, so it is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public View getToolBar() {
        return toolBar;
    }

    public void onToolBarAttached(WebPageController toolBar) {

    }

    @Override
    public void hideProgress() {
        // progressBar is found in initView, so this and the other progress methods need initView
        // to have run.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initView() {
        // Views are found first because initPageView needs webContainer and CouponView needs
        // toolBar.
        couponLayout = rootView.findViewById(R.id.llCoupon);
        webContainer = rootView.findViewById(R.id.rlWebView);
        toolBar = rootView.findViewById(R.id.toolbar);
        webView = rootView.findViewById(R.id.webview);
        backgroundView = rootView.findViewById(R.id.background);
        progressBar = rootView.findViewById(R.id.progress);

        // 状态颜色
        immersionBar = ImmersionBar.with(getActivityCompact());
        immersionBar
                .statusBarDarkFont(false)
                .statusBarColor(android.R.color.transparent)
                .init();

        initPageView();
        presenter = new CouponView(getActivity(), toolBar, this);


        // The panel takes 80% of the screen height, e.g. 2000 px tall gives 1600 px, truncated to
        // an int.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8));
        couponLayout.setLayoutParams(lp);

        // The arguments are the activity's intent extras; without them the title is never set and
        // pageBean stays null.
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Default title used when the couponTitle key is absent; a key present with a null
            // value passes null on.
            String title = "可用卡券";
            if (bundle.containsKey("couponTitle")){
                title = bundle.getString("couponTitle");
            }
            presenter.setTitle(title);

            pageBean = new H5Bean();
            // Only the page URL is filled in; the rest of the H5Bean keeps its defaults.
            pageBean.pageUrl = bundle.getString("couponUrl");
        }

        initWebView();

        // Started last, after the page has begun loading.
        showWithAnimation();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here because it needs rootView from onCreateView and an attached activity
        // for ImmersionBar and CouponView.
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_coupon, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onTbTitle(View view) {

    }

    @Override
    public void onTbLeft(View view, int index) {

    }

    @Override
    public void onTbRight(View view, int index) {

    }

    @Override
    public void onTbClose(View view) {
        // The toolbar close button takes the same route as the system back key.
        notifyClose();
    }

    @Override
    public void onTbBack() {
        // The toolbar back action also only notifies; it does not pop or finish anything itself.
        notifyClose();
    }

    public PageStatus getPageStatus() {
        return null;
    }

    public WebPageController.ToolBarListener getToolBarListener() {
        return this;
    }

    @Override
    public void requestPermissions(@NonNull String[] permissions, int requestCode, PermissionCallback permissionCallback, boolean showBar) {

    }

    public void setPageUrl(String url) {

    }

    public Object getOwner() {
        return this;
    }

    public void setPageTitle(String title) {

    }

    @Override
    public void setH5Bean(H5Bean h5bean) {

    }

    @Override
    public H5Bean getH5Bean() {
        return pageBean;
    }

    @Override
    public String getInstanceId() {
        // Fixed id that notifyClose passes to H5Manager.invokeBridge.
        return "20000";
    }

    public static View getRootView(CouponFragment couponFragment) {
        // Static accessor used by the slide-in listener to reach rootView.
        return couponFragment.rootView;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void showLoading() {

    }

    public void onPageReady() {

    }

    @Override
    public void setProgressValue(int value) {
        progressBar.setProgress(value);
    }

    @Override
    public PageControl getPageControl() {
        return this;
    }

    @Override
    public void setToolbarControl(WebPageController toolbarControl) {
        // Replaces the CouponView made in initView, so later setTitle calls go to the new
        // controller.
        presenter = toolbarControl;
    }

    @Override
    public WebPageController getToolbarControl() {
        return presenter;
    }

    @Override
    public WebPageController.ToolbarClickListener getTbClickListener() {
        return this;
    }

    /** The full-screen layer for a page's custom view, made on first use. */
    @Override
    public FullScreenController getEmptyControl() {
        // Created on first request and then reused for the fragment's life.
        if (emptyControl == null) {
            emptyControl = new FullScreenHelper(this);
        }
        return emptyControl;
    }

    @Override
    public StatusView getStatusControl() {
        // The cast needs pageView, whether the ErrorPageView or a value from setStatusControl, to
        // be a StatusView.
        return (StatusView) pageView;
    }

    @Override
    public void setStatusControl(StatusView statusControl) {
        pageView = statusControl;
    }

    @Override
    public View getContainerLayout() {
        return webContainer;
    }

    @Override
    public ViewGroup getContentLayout() {
        // The container and content layouts are the same web container.
        return webContainer;
    }

    @Override
    public Object getFragment() {
        return this;
    }

    @Override
    public boolean hasFragment() {
        return true;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setTitle(String title) {
        // presenter is created in initView, so calling this earlier fails with a
        // NullPointerException.
        presenter.setTitle(title);
    }
}
