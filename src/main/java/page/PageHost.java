/*
 * The contract that a page container offers to hosted page code: access to its activity, context,
 * root view, content area, title bar, status bar and style; hooks for back presses and lifecycle
 * events; and setters that swap in new content or a new title bar.
 */
package page;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public interface PageHost {

    View getRootView();

    PageContent getPageContent();

    TitleBar getTitleBar();

    AppCompatActivity getAppCompatActivity();

    Activity getActivity();

    Object getFragment();

    void onBackPressed();

    boolean isInterceptBack();

    Context getContext();

    void showToast(String message);

    void initView();

    void setTitle(String title);

    ViewGroup getContainer();

    TitleBar.TitleBarListener getTitleBarListener();

    StatusBar getStatusBar();

    void setStatusControl(PageContent pageContent);

    void setNavBar(TitleBar titleBar);

    void onDestroy();

    void onPause();

    void onResume();

    PageStyle getStyle();


}
