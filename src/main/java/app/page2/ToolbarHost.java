/*
 * Hosts a page's title bar and status views inside a root layout, for a plain activity, an
 * AppCompatActivity or a fragment. Each constructor stores its views and listener and then calls
 * initView. initView builds a StatusBarHelper and a ToolbarController that share it, and adds an
 * error page view to the root. Page code reaches these parts through the PageHost getters and may
 * replace the title bar or status control afterwards.
 */
package app.page2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.ui.widget.BrisatixToolbar;

import app.weex.container.WeexErrorPageView;

import toast.ToastUtils;

import page.PageContent;
import page.PageHost;
import page.PageStyle;
import page.StatusBar;
import page.TitleBar;

/**
 * 可以作为标题栏的宿主，一个 {@link BaseRenneVelFragment} 也可以是一个 {@link BaseRenneVelActivity}
 */
public class ToolbarHost implements PageHost {

    /**
     * Always set; the fragment constructor takes it from fragment.getActivity(), so that fragment
     * must already be attached.
     */
    public Activity activity;
    /**
     * Null when built with the plain Activity constructor, so getAppCompatActivity then returns
     * null.
     */
    public AppCompatActivity compatActivity;
    /**
     * Null unless the fragment constructor was used; getFragment returns it as is.
     */
    public Fragment fragment;

    /**
     * 根布局
     */
    public ViewGroup rootLayout;
    public ViewGroup baseContent;
    public TitleBar navBar;
    public TitleBar.TitleBarListener toolbarClickListener;
    public BrisatixToolbar toolbar;
    public StatusBar statusBarControl;
    public PageContent statusControl;
    public PageStyle style;

    public ToolbarHost(Activity activity, View rootLayout, ViewGroup container, BrisatixToolbar toolbar, TitleBar.TitleBarListener tbOnClick) {
        this.activity = activity;
        this.rootLayout = (ViewGroup) rootLayout;
        this.baseContent = container;
        this.toolbarClickListener = tbOnClick;
        this.toolbar = toolbar;

        initView();
    }

    public ToolbarHost(AppCompatActivity activity, View rootLayout, ViewGroup container, BrisatixToolbar toolbar, TitleBar.TitleBarListener tbOnClick) {
        this.compatActivity = activity;
        this.activity = activity;
        this.rootLayout = (ViewGroup) rootLayout;
        this.baseContent = container;
        this.toolbarClickListener = tbOnClick;
        this.toolbar = toolbar;

        initView();
    }

    public ToolbarHost(Fragment fragment, View rootLayout, ViewGroup container, BrisatixToolbar toolbar, TitleBar.TitleBarListener tbOnClick) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        // The fragment's activity must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        this.compatActivity = (AppCompatActivity) activity;
        this.rootLayout = (ViewGroup) rootLayout;
        this.baseContent = container;
        this.toolbarClickListener = tbOnClick;
        this.toolbar = toolbar;

        initView();
    }

    @Override
    public View getRootView() {
        return rootLayout;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean isInterceptBack() {
        return false;
    }

    @Override
    public TitleBar.TitleBarListener getTitleBarListener() {
        return toolbarClickListener;
    }

    @Override
    public Object getFragment() {
        return fragment;
    }

    @Override
    public PageContent getPageContent() {
        return statusControl;
    }

    @Override
    public TitleBar getTitleBar() {
        return navBar;
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return compatActivity;
    }

    /**
     * The error page view is added with MATCH_PARENT params so it fills the whole root layout, and
     * it becomes the content returned by getPageContent.
     */
    public final void initStatusView() {
        statusControl = new WeexErrorPageView(this);
        rootLayout.addView(statusControl.getContentView(), new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, so it is not tied to this page's
        // lifecycle or theme.
        return activity.getApplicationContext();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void initView() {
        //初始化导航条
        initNavBar();
        initStatusView();
    }

    @Override
    public void setTitle(String title) {
        // A null title or missing title bar is ignored; the text goes to setLeftText, which the
        // controller turns into the toolbar title.
        if (title != null && navBar != null) {
            navBar.setLeftText(title);
        }
    }

    @Override
    public ViewGroup getContainer() {
        return baseContent;
    }

    @Override
    public StatusBar getStatusBar() {
        return statusBarControl;
    }

    @Override
    public void setStatusControl(PageContent statusControl) {
        //移除原来的状态控件，替换为新的控件
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            // Only the current control's view is removed; this method adds no view for the new
            // control and only replaces the field. initView sets the field in every constructor,
            // so it is non-null on the first replacement.
            if (rootLayout.getChildAt(i) == this.statusControl.getContentView()) {
                rootLayout.removeView(this.statusControl.getContentView());
            }
        }
        this.statusControl = statusControl;
    }

    @Override
    public PageStyle getStyle() {
        // Created lazily on first request and reused afterwards.
        if (style == null) {
            style = new PageStyle(this);
        }
        return style;
    }

    @Override
    public void setNavBar(TitleBar navBar) {
        // Replaces the controller built by initNavBar; the StatusBarHelper it used stays as
        // statusBarControl.
        this.navBar = navBar;
    }

    public final void initNavBar() {
        // The same StatusBarHelper is kept as statusBarControl and handed to the controller, so
        // both steer one status bar. The fragment field is cast to BaseRenneVelFragment here.
        StatusBarHelper statusBarHelper = (StatusBarHelper) (statusBarControl = new StatusBarHelper(activity, (BaseRenneVelFragment) fragment));
        this.navBar = new ToolbarController(activity, rootLayout, baseContent, toolbar, toolbarClickListener, statusBarHelper);
    }
}
