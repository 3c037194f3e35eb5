/*
 * Base fragment that hosts a Weex container and passes Android lifecycle, key, back,
 * activity-result and permission events on to it. Visibility comes from three sources: hidden
 * state, the user-visible hint and resume/pause. The container is resumed only when the fragment
 * is unhidden and hinted visible, and it is paused or stopped when the fragment leaves view. Once
 * onActivityCreated registers the fragment with the SDK instance, Weex component callbacks arrive
 * here and are passed to each observer added through addComponentObserver. Most page-host methods
 * are empty or return null, and subclasses of this abstract class can override them.
 */
package com.brisatix.weex.ui;

import page.PageHost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.permission.PermissionManager;
import app.weex.container.PermissionCallback;
import app.weex.container.WeexContainer;
import app.weex.container.WeexPageHost;

import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.taobao.weex.ComponentObserver;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.WXComponent;

import java.util.ArrayList;
import java.util.List;

public abstract class WeexFragment extends SimpleImmersionFragment implements WeexPageHost, ComponentObserver {
    /**
     * Set in onAttach and returned by getActivityCompact and getContext, so both return null until
     * the fragment attaches.
     */
    public Activity hostActivity;
    /**
     * Every delegating method checks this for null, so events are dropped quietly when no
     * container is set.
     */
    public WeexContainer weexLoader;
    /**
     * True while the fragment is added and not hidden; isReallyVisibleToUser combines it with the
     * user-visible hint.
     */
    public boolean visibleFlag = false;
    /**
     * True from onActivityCreated until onDestroyView; setUserVisibleHint ignores hint changes
     * outside that window.
     */
    public boolean viewCreated = false;
    /**
     * Each Weex component callback goes to these observers in the order they were added; an
     * observer added twice is notified twice.
     */
    public List<ComponentObserver> observers = new ArrayList<>();
    /**
     * Tracks requests started by requestPermissions; it only receives results while a container is
     * set, see onRequestPermissionsResult.
     */
    public PermissionManager permissionHelper = new PermissionManager();

    public void addComponentObserver(ComponentObserver observer){
        observers.add(observer);
    }
    public void dispatchBackPressed() {
        if (weexLoader != null) {
            weexLoader.onBackPressed();
        }
    }
    public boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
        // The container gets the key first, and its listener is asked only when the container does
        // not consume it; with no container the result is false.
        return weexLoader != null && (weexLoader.onKeyDown(keyCode, event) || (weexLoader.getContainerListener() != null && weexLoader.getContainerListener().onKeyDown(keyCode, event)));
    }
    public void finish(){
        // Uses the activity stored in onAttach, so a call before attach throws a
        // NullPointerException.
        getActivityCompact().finish();
    }
    @Override
    public Activity getActivityCompact() {
        return hostActivity;
    }

    public Bundle getBundle() {
        return getArguments();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        // Returns the activity stored in onAttach in place of the framework context, so the result
        // is null before attach.
        return getActivityCompact();
    }

    @Override
    public void refresh() {

    }

    @Override
    public PageHost getPageControl() {
        return null;
    }

    @Override
    public View getBackground() {
        return null;
    }

    @Override
    public View getToolBar() {
        return null;
    }

    @Override
    public void hideProgress() { }

    @Override
    public void setProgressValue(int value) { }

    @Override
    public void showLoading() { }

    @Override
    public void showProgress() { }

    @Override
    public String getPageId() {
        // Falls back to an empty string when no container is set.
        return weexLoader != null ? weexLoader.getInstanceId2() : "";
    }

    @Override
    public WXSDKInstance getWeexInstance() {
        return weexLoader != null ? weexLoader.getInstance() : null;
    }

    @Override
    public WeexContainer getWeexLoaderControl() {
        return this.weexLoader;
    }

    public boolean isReallyVisibleToUser(){
        // Both must hold: visibleFlag follows hide/show and resume, while the hint follows
        // setUserVisibleHint.
        return visibleFlag && getUserVisibleHint();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is marked ready first, so hint changes from this point on reach the container.
        viewCreated = true;

        if(weexLoader !=null ){
            // Makes this fragment the instance's component observer so the callbacks below can be
            // passed on; this assumes the container already holds an instance.
            weexLoader.getInstance().setComponentObserver(this);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (weexLoader != null) {
            weexLoader.onResultReceived(requestCode, resultCode, data);
        }
    }
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        hostActivity = context;
    }

    @Override
    public void onCreate(WXComponent component) {
        for(ComponentObserver observer : observers){
            observer.onCreate(component);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The container is torn down before the fragment's own destroy runs.
        if (weexLoader != null) {
            weexLoader.onDestroy();
        }
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment resumes the container without checking the user-visible hint, while
        // hiding only clears the flag and does not pause it.
        if (!hidden) {
            if (weexLoader != null) {
                weexLoader.onResume();
            }
            visibleFlag = true;
        } else {
            visibleFlag = false;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that is on screen and hinted visible pauses the container, so a page in
        // the background that was never resumed is not paused.
        if (isVisible() && getUserVisibleHint()) {
            if (weexLoader != null) {
                weexLoader.onPause();
            }
            visibleFlag = false;
        }
    }

    @Override
    public void onPreDestory(WXComponent component) {
        for(ComponentObserver observer : observers){
            observer.onPreDestory(component);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The container and the permission helper both see the result only while a container is
        // set.
        if (weexLoader != null) {
            weexLoader.onRequestPermissionsResult(requestCode, permissions, grantResults);
            permissionHelper.onRequestPermissionsResult(hostActivity, requestCode, permissions, grantResults);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // visibleFlag is set for any added, unhidden fragment, but the container resumes only if
        // the user-visible hint is also true.
        if (isAdded() && !isHidden()) {
            visibleFlag = true;
            if (isReallyVisibleToUser()) {
                if (weexLoader != null) {
                    weexLoader.onResume();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (weexLoader != null) {
            weexLoader.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Follows the same gate as onPause: the container is stopped only when the fragment is on
        // screen and hinted visible.
        if (isVisible() && getUserVisibleHint()) {
            if (weexLoader != null) {
                weexLoader.onStop();
            }
            visibleFlag = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void requestPermissions(@NonNull String[] permissions, int requestCode, PermissionCallback callback, boolean shouldCheckRequestCode) {
        // Requests go through the shared helper with the host activity as context; the wrapper
        // below notifies nothing when callback is null.
        permissionHelper.requestPermissions(getContext(), permissions, requestCode, new PermissionManager.RequestCallback() {
            @Override
            public void onPermissionDenied(String[] denyPermissions) {
                if(callback != null){
                    callback.onPermissionDenied(denyPermissions);
                }
            }

            @Override
            public void onPermissionGranted() {
                if(callback != null){
                    callback.onPermissionGranted();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are recorded by super but not passed to the
        // container.
        if(!viewCreated){
            return;
        }
        if (isReallyVisibleToUser()) {
            if (weexLoader != null) {
                weexLoader.onResume();
            }
        } else {
            if (weexLoader != null) {
                // Losing visibility both pauses and stops the container, while regaining it only
                // resumes it.
                weexLoader.onPause();
                weexLoader.onStop();
            }
        }
    }

    @Override
    public void onViewCreated(WXComponent component, View view) {
        for(ComponentObserver observer : observers){
            observer.onViewCreated(component, view);
        }
    }
}
