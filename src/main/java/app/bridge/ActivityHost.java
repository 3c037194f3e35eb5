/*
 * Contract a page container fulfils for its ActivityDelegate: activity, context, views, loading
 * indicator, permission requests, router and the instance id that keys page events.
 */
package app.bridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.navibar.NaviPage;

public interface ActivityHost {
    Activity getActivityCompact();
    Context getContext();
    ActivityDelegate getActivityDelegate();
    View getBackground();
    View getToolBar();
    void showLoading();
    void hideLoading();
    @TargetApi(23)
    void requestPermissions2(@NonNull String[] permissions, final int requestCode, PermissionListener listener,boolean resultCallBack);
    NaviPage getRouter();
    String getInstanceId();

    /** The page's camera and album and its activity, as the ws media module names them: its ActivityDelegate. */
    default ActivityDelegate getCameraHost() {
        return getActivityDelegate();
    }

    /**
     * Like getCameraHost, another name for getActivityDelegate(), so both aliases return the same
     * object.
     */
    default ActivityDelegate getActivityHolder() {
        return getActivityDelegate();
    }
}
