/*
 * Declares what a page hosting a navigation bar exposes: its bar, menu, theme listener and bar
 * listener, the host activity, context and view tree, lifecycle hooks (initView, onPause,
 * onResume, onDestroy) and one extra object of any type.
 */
package app.navibar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public interface NaviPage {

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setNaviBar(NaviBar naviBar);

    void setNaviMenu(NaviMenu naviMenu);

    NaviMenu getNaviMenu();

    NaviBar getNaviBar();

    ThemeListener getThemeListener();

    NaviBar.NaviBarListener getNaviBarListener();

    AppCompatActivity getHostActivity();

    View getContentView();

    Activity getActivity();

    ViewGroup getRootLayout();

    Context getContext();

    void hideNaviBar();

    boolean isNaviBarVisible();

    void initView();

    void onPause();

    void onResume();

    void onDestroy();

    Object getExtra();

}
