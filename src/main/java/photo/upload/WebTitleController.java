/*
 * Holds the views and sub-controllers of one web page and exposes them through PageControl. Only
 * the full fragment constructor builds them: initView creates a NavBarController for the toolbar,
 * an ErrorPageView added into containerLayout, and a FullScreenHelper, in that order. The two
 * shorter constructors only store the activity, fragment and click listener, leaving the layouts
 * and controllers null. The lifecycle methods are empty.
 */
package photo.upload;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brisatix.arch.controller.impl.AbstractSupportFragment;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.webview.bean.H5Bean;

import app.webview.client.ErrorPageView;
import app.webview.client.FullScreenHelper;

import app.webview.page.FullScreenController;
import app.webview.page.PageControl;
import app.webview.page.StatusView;
import control.WebPageController;

import toast.ToastUtils;

import text.StringUtils;

/**
 * Description：H5控制层次管理
 */
public class WebTitleController implements PageControl {

    /**
     * Created in initEmptyView as a FullScreenHelper.
     */
    public FullScreenController emptyControl;
    /**
     * Created in initStatusControl as an ErrorPageView whose view sits inside containerLayout.
     */
    public StatusView statusControl;
    /**
     * Created in initToolbarControl; setToolbarControl can replace it.
     */
    public WebPageController toolbarControl;
    public WebPageController.ToolbarClickListener tbClickListener;//顶部操作监听

    public AbstractSupportFragment fragment;
    public Activity activity;
    public BrisatixToolbar toolbar;

    /**
     * 主体
     */
    public ViewGroup containerLayout;
    public ViewGroup contentLayout;
    public ViewGroup rootLayout;

    public AppCompatActivity appCompatActivity;

    public H5Bean webBean;

    //构造方法
    public WebTitleController(Activity activity, WebPageController.ToolbarClickListener tbOnClick) {
        this.activity = activity;
        this.tbClickListener = tbOnClick;
    }

    public WebTitleController(AbstractSupportFragment fragment, WebPageController.ToolbarClickListener tbOnClick) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.tbClickListener = tbOnClick;
    }

    //构造方法 fragment
    public WebTitleController(final AbstractSupportFragment fragment, View rootLayout,  ViewGroup containerLayout, ViewGroup contentLayout, BrisatixToolbar toolbar, WebPageController.ToolbarClickListener tbOnClick, H5Bean h5Bean) {
        this.fragment = fragment;
        this.activity = fragment.getActivityCompact();
        // The fragment's activity must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        this.appCompatActivity = (AppCompatActivity) activity;
        this.rootLayout = (ViewGroup) rootLayout;

        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.tbClickListener = tbOnClick;
        this.webBean = h5Bean;
        this.toolbar = toolbar;
        // Must run last, since initView needs the layouts, toolbar and webBean assigned above.
        this.initView();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setToolbarControl(WebPageController nbBar) {
        this.toolbarControl = nbBar;

        // Reapplies the page title from webBean to the new controller, so replacing the controller
        // keeps the title.
        if (webBean != null && StringUtils.isNotEmpty(webBean.pageTitle)) {
            setTitle(webBean.pageTitle);
        }
    }

    @Override
    public FullScreenController getEmptyControl() {
        return emptyControl;
    }

    @Override
    public View getContainerLayout() {
        return containerLayout;
    }

    @Override
    public WebPageController.ToolbarClickListener getTbClickListener() {
        return tbClickListener;
    }

    @Override
    public Object getFragment() {
        return fragment;
    }

    @Override
    public StatusView getStatusControl() {
        return statusControl;
    }

    @Override
    public WebPageController getToolbarControl() {
        return toolbarControl;
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return appCompatActivity;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, and needs activity to be
        // non-null.
        return activity.getApplicationContext();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void initView() {
        // The toolbar controller is built before the title is set because setTitle does nothing
        // while toolbarControl is null.
        this.initToolbarControl();

        if (webBean != null && StringUtils.isNotEmpty(webBean.pageTitle)) {
            setTitle(webBean.pageTitle);
        }

        this.initStatusControl();
        this.initEmptyView();//fullscreen
    }

    @Override
    public void setTitle(String title) {
        // Empty or null titles are ignored, leaving the current title in place.
        if (!TextUtils.isEmpty(title)) {
            if(toolbarControl != null){
                toolbarControl.setTitle(title);
            }
        }
    }

    @Override
    public boolean hasFragment() {
        return fragment != null;
    }

    @Override
    public ViewGroup getContentLayout() {
        return contentLayout;
    }

    @Override
    public void setStatusControl(StatusView statusControl) {
        // Removes the current status view from containerLayout if it is a direct child; the new
        // status view is not added to the container here.
        for(int i = 0; i < containerLayout.getChildCount(); i++) {
            if(containerLayout.getChildAt(i) == this.statusControl.getView()) {
                containerLayout.removeView(this.statusControl.getView());
            }
        }

        this.statusControl = statusControl;
    }

    /* 初始化 顶部 状态 */
    public final void initStatusControl() {
        statusControl = new ErrorPageView(this);
        // Each call adds another full-size status view to containerLayout.
        containerLayout.addView(statusControl.getView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /* 初始化 顶部 导航 */
    public final void initToolbarControl() {
        // containerLayout is passed as NavBarController's rootLayout, so theme backgrounds and the
        // below-toolbar rule apply to it, while contentLayout receives the status bar margins.
        toolbarControl = new NavBarController(activity, containerLayout, contentLayout, toolbar, tbClickListener);
    }

    public final void initEmptyView() {
        // The helper receives this controller, so it can reach the views and sub-controllers
        // through PageControl.
        emptyControl = new FullScreenHelper(this);
    }

}
