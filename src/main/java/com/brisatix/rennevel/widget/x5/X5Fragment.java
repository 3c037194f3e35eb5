/*
 * Abstract base fragment that hosts a web page and forwards its own lifecycle, visibility and key
 * events to the page controller in h5Page, when one has been assigned. Each forwarding step checks
 * h5Page for null first, so events that arrive before a controller is set are simply dropped. The
 * isViewCreated flag is set in onActivityCreated and cleared in onDestroyView, and
 * setUserVisibleHint uses it to ignore calls that come outside that window. Permission requests go
 * through the presenter, and the last callback is kept for later lookup.
 */
package com.brisatix.rennevel.widget.x5;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.webview.bean.H5Bean;
import com.brisatix.webview.view.X5WebView;

import web.container.PageStateListener;

import app.webview.client.PageHost;
import app.webview.client.PermissionCallback;
import app.webview.client.H5PageController;

import app.webview.page.PageControl;

import app.base.usecase.ActivityPresenter;

public abstract class X5Fragment<P extends ActivityPresenter> extends BaseRenneVelFragment<P> implements PageHost {

    public H5Bean bean;

    public boolean isVisible = false, isViewCreated = false;

    public PageControl h5Controller;

    public PageStateListener pageListener;

    public PermissionCallback permissionCallback2;

    public X5WebView webView;

    public H5PageController h5Page;

    @Override
    public void requestPermissions(@NonNull String[] permission, int requestCode, final PermissionCallback callback, boolean forceAccepting) {
        // The callback is stored before delegating so getPermissionCallback2 can return it even if
        // the presenter never runs the runnable; the runnable skips a null callback.
        permissionCallback2 = callback;
        getPresenter().requestPermissions(permission, requestCode, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPermissionGranted();
                }
            }
        }, forceAccepting);
    }

    public PermissionCallback getPermissionCallback2() {
        return permissionCallback2;
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // Returns false without a controller, so the caller can fall back to default key handling.
        return (h5Page != null && h5Page.handleBackKey(keyCode, event));
    }

    public void setPageListener(PageStateListener listener) {
        pageListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The page is torn down before the flag is cleared and before super, while the fragment's
        // views still exist.
        if(h5Page!=null)
            h5Page.onDestroy();
        isViewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again resumes the page; hiding it only clears isVisible and does
        // not pause the page.
        if (!hidden) {
            if(h5Page!=null)
                h5Page.onResume();
            isVisible = true;
        } else {
            isVisible = false;
        }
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onLazyPrepared(boolean firstTime) {
        super.onLazyPrepared(firstTime);
        if(h5Page!=null)
            h5Page.onResume();
    }

    @Override
    public void onLazyPause() {

        super.onLazyPause();
        if(h5Page!=null) {
            h5Page.onPause();
            // The page is both paused and stopped, whereas onLazyPrepared only resumes it.
            h5Page.onStop();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls made before onActivityCreated, or after onDestroyView, are ignored because there
        // is no view to drive yet.
        if (!isViewCreated) {
            return;
        }
        // The branch follows isLazyEnabled(), not the isVisibleToUser argument.
        if (isLazyEnabled()) {
            if(h5Page!=null)
                h5Page.onResume();

        } else {
            if(h5Page!=null)
                h5Page.onPause();
        }
    }

    @Override
    public void setH5Bean(H5Bean bean) {
        this.bean = bean;
    }

}
