/*
 * Abstract activity that hosts a Weex page by forwarding Android lifecycle, activity-result, key
 * and permission events to a WeexLoaderControl. Every forward is guarded by a null check on
 * loaderControl, which this class never assigns, so a subclass must set it. onCreate attaches the
 * component observer only if loaderControl is already set when super.onCreate returns. Permission
 * requests go through a per-activity PermissionManager, whose results are relayed to the
 * container's own PermissionCallback. The host and component-observer methods are empty defaults.
 */
package com.brisatix.weex.ui;

import page.PageHost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.weex.ComponentObserver;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.WXComponent;

import app.permission.PermissionManager;

import app.weex.container.PermissionCallback;
import container.WeexLoaderControl;
import app.weex.container.WeexPageHost;

public abstract class WeexContainer extends BaseActivity implements WeexPageHost, ComponentObserver {

    public WeexLoaderControl loaderControl;

    public PermissionManager permissionManager = new PermissionManager();

    /**
     * Returns "" rather than null when no loader is attached; getWeexInstance returns null in the
     * same case.
     */
    public String getPageId() {
        return loaderControl != null ? loaderControl.getInstanceId2() : "";
    }
    public WXSDKInstance getWeexInstance () {
        return loaderControl != null ? loaderControl.getInstance() : null;
    }

    public WeexLoaderControl getWeexLoaderControl() {
        return loaderControl;
    }

    @Override
    public void setProgressValue(int value) {

    }

    public void requestPermissions(@NonNull String[] permissions, int requestCode, PermissionCallback callback, boolean force) {

        // The caller's callback may be null; each result is relayed only when it is set.
        permissionManager.requestPermissions(this,permissions,requestCode,new PermissionManager.PermissionCallback(){

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                    PermissionCallback callback1 = callback;
                    if(callback1 != null){
                        callback1.onPermissionDenied(deniedPermissions);
                    }

            }

            @Override
            public void onPermissionGranted() {
                PermissionCallback callback1 = callback;
                if(callback1 != null){
                    callback1.onPermissionGranted();
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loaderControl != null)
            loaderControl.onResultReceived(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the Weex instance's component observer, which routes events
        // to the onCreate, onViewCreated and onPreDestory overloads below.
        if (loaderControl != null)
            loaderControl.getInstance().setComponentObserver(this);
    }


    @Override
    public void onDestroy() {
        // The loader is torn down only after super.onDestroy has run.
        super.onDestroy();
        if (loaderControl != null)
            loaderControl.onDestroy();
    }

    @Override
    @CallSuper
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns false outright while loaderControl is null. Otherwise the container listener
        // gets the key first, and super.onKeyUp runs only if the listener is absent or returns
        // false.
        return loaderControl != null && ((loaderControl.getContainerListener() != null && loaderControl.getContainerListener().onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loaderControl != null)
            loaderControl.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The loader and permissionManager both receive results only inside this check, so with no
        // loader attached, the callbacks passed to requestPermissions are not reached through this
        // path.
        if (loaderControl != null) {
            loaderControl.onRequestPermissionsResult(requestCode, permissions, grantResults);
            permissionManager.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (loaderControl != null)
            loaderControl.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loaderControl != null)
            loaderControl.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (loaderControl != null)
            loaderControl.onStop();
    }

    /**
     * This method and getContext both return this activity.
     */
    public Activity getActivityCompact() {
        return this;
    }

    public PageHost getPageControl() {
        return null;
    }

    public Context getContext() {
        return this;
    }

    /**
     * The loading, progress, toolbar and background hooks here are empty or return null;
     * subclasses override the ones they need.
     */
    public void showLoading() {

    }

    public void hideLoading() {

    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    public View getToolBar() {
        return null;
    }

    public View getBackground() {
        return null;
    }

    /**
     * ComponentObserver callbacks, left empty.
     */
    public void onCreate(WXComponent component) {

    }

    public void onViewCreated(WXComponent component, View view) {

    }

    public void onPreDestory(WXComponent component) {

    }
}
