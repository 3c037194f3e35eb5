/*
 * Builds the page frame around a host screen. Each constructor stores the host and layouts, then
 * initView creates the status bar control, a ToolbarTitleBarControl that receives it, and an
 * ErrorStatusPage whose view is added over the root layout. The remaining members mostly hand
 * these objects to callers through the NaviPage interface. The error page calls getContext and
 * getRootLayout on this class, so those must work before addStatusView runs.
 */
package app.ui.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.navibar.NaviBar;
import app.navibar.NaviMenu;
import app.navibar.NaviPage;
import app.navibar.ThemeListener;

import com.brisatix.ui.widget.BrisatixToolbar;

import toast.ToastUtils;

public class PageControllerImpl implements NaviPage {

    public NaviMenu statusControl;
    public NaviBar titleBarControl;
    public ThemeListener statusBarControl;

    public Activity activity;
    public Fragment fragment;
    public AppCompatActivity compatActivity;
    public ViewGroup rootLayout;
    public ViewGroup contentLayout;
    public NaviBar.NaviBarListener titleBarCallback;
    public BrisatixToolbar toolbar;

    public PageControllerImpl(Activity activity, View rootLayout, ViewGroup baseContent, BrisatixToolbar nav, NaviBar.NaviBarListener tbOnClick) {
        this.activity = activity;
        // The root view must be a ViewGroup, or this cast throws ClassCastException.
        this.rootLayout = (ViewGroup) rootLayout;
        this.contentLayout = baseContent;
        this.titleBarCallback = tbOnClick;
        this.toolbar = nav;
        initView();
    }

    public PageControllerImpl(Fragment fragment, View rootLayout, ViewGroup baseContent, BrisatixToolbar nav, NaviBar.NaviBarListener tbOnClick) {
        this.fragment = fragment;
        // The fragment must already be attached so getActivity is non-null, and its activity must
        // be an AppCompatActivity for the next cast to succeed.
        this.activity = fragment.getActivity();
        this.compatActivity = (AppCompatActivity) activity;
        this.rootLayout = (ViewGroup) rootLayout;
        this.contentLayout = baseContent;
        this.titleBarCallback = tbOnClick;
        this.toolbar = nav;
        initView();
    }

    public PageControllerImpl(AppCompatActivity compatActivity, View rootLayout, ViewGroup baseContent, BrisatixToolbar nav, NaviBar.NaviBarListener tbOnClick) {
        this.compatActivity = compatActivity;
        this.activity = compatActivity;
        this.rootLayout = (ViewGroup) rootLayout;
        this.contentLayout = baseContent;
        this.titleBarCallback = tbOnClick;
        this.toolbar = nav;
        initView();
    }

    @Override
    public View getContentView() {
        // Returns the outer root. getRootLayout returns the inner content layout, which
        // ErrorStatusPage hides while an error shows.
        return rootLayout;
    }

    @Override
    public void setNaviBar(NaviBar naviBar) {
        this.titleBarControl = naviBar;
    }

    @Override
    public NaviBar getNaviBar() {
        return titleBarControl;
    }

    @Override
    public NaviBar.NaviBarListener getNaviBarListener() {
        return titleBarCallback;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        // Each constructor sets activity before initView, so this is available when
        // ErrorStatusPage inflates during construction.
        return activity.getApplicationContext();
    }

    @Override
    public AppCompatActivity getHostActivity() {
        // Null after the plain Activity constructor, which never sets compatActivity.
        return compatActivity;
    }

    @Override
    public NaviMenu getNaviMenu() {
        return null;
    }

    @Override
    public ThemeListener getThemeListener() {
        return statusBarControl;
    }

    @Override
    public Object getExtra() {
        // Holds the fragment only after the fragment constructor; otherwise null.
        return fragment;
    }

    @Override
    public void setNaviMenu(NaviMenu statusControl) {
        // Detaches the previous menu's view when it is a direct child of the root, then replaces
        // the reference.
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            if (rootLayout.getChildAt(i) == this.statusControl.getView()) {
                rootLayout.removeView(this.statusControl.getView());
            }
        }
        this.statusControl = statusControl;
    }

    @Override
    public ViewGroup getRootLayout() {
        return contentLayout;
    }

    @Override
    public void setTitle(String subtitle) {
        if (null != titleBarControl) {
            titleBarControl.setTitle(subtitle);
        }
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Null or empty subtitles are ignored; otherwise the text goes to the same toolbar title
        // that setTitle writes.
        if (!TextUtils.isEmpty(subtitle)) {
            if (null != titleBarControl) {
                titleBarControl.setTitle(subtitle);
            }
        }
    }

    @Override
    public void initView() {
        // The status bar control is created before the title bar because the title bar constructor
        // takes it.
        initControls();
        addStatusView();
    }

    /**
     * 初始化控件
     */
    public final void initControls() {
        statusBarControl = new ImmersionStatusBarControl(activity);
        titleBarControl = new ToolbarTitleBarControl(activity, rootLayout, contentLayout, toolbar, titleBarCallback, statusBarControl);
    }

    /**
     * 添加状态视图
     */
    public final void addStatusView() {
        statusControl = new ErrorStatusPage(this);
        // Full-size RelativeLayout params place the error view over the whole root, so the root is
        // expected to be a RelativeLayout.
        rootLayout.addView(statusControl.getView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean isNaviBarVisible() {
        return false;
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
    public void hideNaviBar() {
    }
}
