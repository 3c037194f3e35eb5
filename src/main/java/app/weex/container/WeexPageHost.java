/*
 * Declares what a Weex page host gives modules and pickers: its context, activity, Weex instance,
 * page controller, views, progress and loading indicators, ids, and permission requests.
 */
package app.weex.container;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;

import page.PageHost;

public interface WeexPageHost {
    Context getContext();

    Activity getActivityCompact();

    WXSDKInstance getWeexInstance();

    WeexContainer getWeexLoaderControl();

    PageHost getPageControl();

    View getToolBar();

    View getBackground();

    void setProgressValue(int progress);

    boolean isAlive();

    void showProgress();

    void hideProgress();

    void showLoading();

    void hideLoading();

    String getInstanceId();

    String getPageId();

    /**
     * The outcome arrives through PermissionCallback; the pickers in this package pass false for
     * forceRequest.
     */
    @TargetApi(23)
    void requestPermissions(@NonNull String[] permissions, int requestCode, PermissionCallback permissionCallback, boolean forceRequest);
}
