/*
 * Screen-side services that a hosted page uses. They cover progress and loading indicators, the
 * activity and context, toolbar and background views, page controls, the page bean and WebView, an
 * instance id, and permission requests answered through PermissionCallback.
 */
package app.webview.client;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.brisatix.webview.bean.H5Bean;

import app.webview.page.PageControl;

public interface PageHost {

    void showLoading();

    void hideLoading();

    void showProgress();

    void hideProgress();

    void setProgressValue(int value);


    Activity getActivityCompact();

    Context getContext();

    View getToolBar();

    View getBackground();

    H5PageController getPageController();

    PageControl getPageControl();

    H5Bean getH5Bean();

    void setH5Bean(H5Bean h5Bean);

    WebView getWebView();

    /**
     * H5PageController.onDestroy removes this page's bridge events by this id.
     */
    String getInstanceId();

    /**
     * FilePicker passes showRationale false and opens the camera only from onPermissionGranted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(@NonNull String[] permissions, int requestCode,
            PermissionCallback callback, boolean showRationale);
}
