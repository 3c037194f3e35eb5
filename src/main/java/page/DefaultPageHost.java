/*
 * A PageHost that attaches a page to an existing container view. Each constructor stores the
 * activity, container and title-bar listener, then calls initView, which makes a
 * StandaloneTitleBar and then a WeexErrorPageView whose content view fills the container.
 * Lifecycle, back-press and status bar hooks do nothing here, the style object is created on first
 * request, and the page content can be replaced through setStatusControl.
 */
package page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import toast.ToastHelper;

import app.weex.container.WeexErrorPageView;

public class DefaultPageHost implements PageHost {

    public AppCompatActivity appCompatActivity;
    public Activity activity;
    /**
     * No code here assigns fragment, so getFragment returns null unless other code sets this
     * public field.
     */
    public Fragment fragment;
    public ViewGroup container;
    public PageContent pageContent;
    public TitleBar titleBar;
    public TitleBar.TitleBarListener titleBarListener;
    public PageStyle style;


    /**
     * container must be a ViewGroup or the cast throws ClassCastException; appCompatActivity stays
     * null with this constructor.
     */
    public DefaultPageHost(Activity activity, View container, TitleBar.TitleBarListener listener) {
        this.activity = activity;
        this.container = (ViewGroup) container;
        this.titleBarListener = listener;
        initView();
    }

    /**
     * Sets both activity fields to the same object; the fields are assigned before initView
     * because it reads activity, titleBarListener and container.
     */
    public DefaultPageHost(AppCompatActivity activity, View container, TitleBar.TitleBarListener listener) {
        this.appCompatActivity = activity;
        this.activity = appCompatActivity;
        this.container = (ViewGroup) container;
        this.titleBarListener = listener;
        initView();
    }

    @Override
    public View getRootView() {
        return container;
    }

    @Override
    public TitleBar.TitleBarListener getTitleBarListener() {
        return titleBarListener;
    }

    @Override
    public Object getFragment() {
        return fragment;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean isInterceptBack() {
        return false;
    }

    @Override
    public PageContent getPageContent() {
        return pageContent;
    }

    @Override
    public TitleBar getTitleBar() {
        return titleBar;
    }


    @Override
    public AppCompatActivity getAppCompatActivity() {
        return appCompatActivity;
    }

    /**
     * Passes this while the constructor is still running; the page view is added with MATCH_PARENT
     * RelativeLayout parameters.
     */
    public final void initPageContent() {
        pageContent = new WeexErrorPageView(this);
        container.addView(pageContent.getContentView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }


    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so it cannot be used for
        // things that need an activity context.
        return activity.getApplicationContext();
    }

    @Override
    public void showToast(String message) {
        ToastHelper.getInstance().showToast(message);
    }

    @Override
    public void initView() {
        initTitleBar();
        initPageContent();
    }

    @Override
    public void setTitle(String title) {
        // Null or empty titles are ignored, and the text goes to the title bar's left text rather
        // than to its setTitle.
        if (!TextUtils.isEmpty(title) && titleBar != null) {
            titleBar.setLeftText(title);
        }
    }

    @Override
    public ViewGroup getContainer() {
        // Returns null even though container is set; callers that need the container must use
        // getRootView.
        return null;
    }

    @Override
    public PageStyle getStyle() {
        // Created on first call and reused afterwards.
        if (style == null) {
            style = new PageStyle(this);
        }
        return style;
    }

    @Override
    public StatusBar getStatusBar() {
        return null;
    }

    @Override
    public void setStatusControl(PageContent pageContent) {
        // Detaches the current content view if it is a child of the container; the new content's
        // view is not added here, so the caller must attach it.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) == this.pageContent.getContentView()) {
                container.removeView(this.pageContent.getContentView());
            }
        }
        // Replaces the stored content even when the old view was not found in the container.
        this.pageContent = pageContent;
    }

    @Override
    public void setNavBar(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public final void initTitleBar() {
        // Uses the activity set by the constructor, so this must run after that field is assigned.
        titleBar = new StandaloneTitleBar(activity, titleBarListener);
    }


}
