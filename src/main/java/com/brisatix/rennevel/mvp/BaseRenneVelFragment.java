/*
 * Base for fragment pages that forwards Android fragment lifecycle events to two helpers: a
 * LazyLoadDelegate that tracks whether the page is prepared and visible, and an ActivityDelegate
 * that is created on attach and driven as if it were an activity. The ActivityDelegate gets create
 * in onActivityCreated, start in onStart, resume in onLazyPrepared, pause and stop together in
 * onLazyPause, and destroy in onDestroy. Its cache key is this page's instance id, which keys
 * permission views, H5, Weex and notification registrations, and onDestroy removes all four by
 * that id. Several helpers reach through the host activity, and the cast-based ones need it to be
 * a BaseRenneVelActivity.
 */
package com.brisatix.rennevel.mvp;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.ActivityDelegate;
import app.bridge.ActivityHost;
import app.bridge.NotificationCenter;
import app.bridge.PermissionListener;
import app.base.usecase.ActivityPresenter;
import app.base.usecase.LazyLoadDelegate;
import app.base.usecase.LazyLoadOwner;
import app.navibar.NaviPage;
import app.permission.PermissionView;
import app.permission.PermissionViewCallback;
import app.permission.UserPermissions;
import app.skin.view.ViewSkinUpdater;
import app.ui.loading.LoadingView;
import app.webview.client.H5EventManager;
import app.weex.container.WeexNotificationManager;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.arch.controller.impl.AbstractSupportFragment;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import com.brisatix.refactoring.R;
import com.brisatix.ui.widget.BrisatixToolbar;

public abstract class BaseRenneVelFragment<P extends ActivityPresenter> extends AbstractSupportFragment<P>
        implements LazyLoadOwner, ActivityHost, PermissionView {

    /**
     * Fed by the visibility-related lifecycle calls below (activity created, resume, pause,
     * hidden, user-visible hint, configuration change, destroy) and given this page as its
     * LazyLoadOwner; isLazyEnabled reads its readiness.
     */
    public LazyLoadDelegate lifecycleHelper = new LazyLoadDelegate(this);

    /**
     * Null until onAttach, so every use below checks for null.
     */
    public ActivityDelegate lifecycleDelegate;
    public LoadingDialog loadingDialog;
    public PermissionListener permissionCallback;

    @Override
    public ActivityDelegate getActivityDelegate() {
        return this.lifecycleDelegate;
    }

    @Override
    public void initViewData() {

    }

    /** Closes the host activity (the sound, staff and settings pages call it from their fragment). */
    public void finish() {
        getActivityCompact().finish();
    }

    public BrisatixToolbar getToolbar() {
        // Searches the host activity's view tree, not this fragment's own view, so the result is
        // null when the activity layout has no view with that id.
        return getActivityCompact().findViewById(R.id.inc_toolbar);
    }

    public ImmersionBar getImmersionBar2() {
        // Casts the host, so this throws ClassCastException unless the activity is a
        // BaseRenneVelActivity.
        return ((BaseRenneVelActivity) getActivityCompact()).getImmersionBar();
    }

    public PermissionListener getPermissionCallback() {
        return permissionCallback;
    }

    /**
     * Creation goes through the host activity, so the same BaseRenneVelActivity cast applies.
     */
    public <T extends BaseRenneVelFragment> T createFragment(Class<? extends BaseRenneVelFragment> clazz) {
        return (T) ((BaseRenneVelActivity) getActivityCompact()).newInstance(clazz);
    }

    @Override
    public void dynamicAddPermissionView(String permissionCode, View view) {
        // Like the other overloads, this files the view under this page's instance id, so
        // removeInstance in onDestroy drops it.
        UserPermissions.getInstance().addPermissionView(getInstanceId(), permissionCode, view);
    }

    public void registerPermissionCode(String permissionCode, String route) {
        UserPermissions.getInstance().registerPermissionCode(getInstanceId(), permissionCode, route);
    }

    @Override
    public String getInstanceId() {
        // Before onAttach this returns an empty string, so anything registered that early shares
        // the same empty key with every other unattached page.
        return lifecycleDelegate != null ? lifecycleDelegate.getCacheKey() : "";
    }

    @Override
    public LoadingView getLoadingView() {
        if (loadingDialog == null) {
            // Created once per page and bound to the host activity; onDestroy clears the field, so
            // a later call builds a new dialog. showLoading and hideLoading here are empty and do
            // not touch it.
            loadingDialog = new LoadingDialog(getActivityCompact());
        }
        return loadingDialog;
    }

    @Override
    public void registerPermissionRoute(String route, String handler) {
        // Unlike the view registrations, this one is global and not keyed by instance id, so
        // onDestroy does not remove it.
        UserPermissions.getInstance().registerPermissionRoute(route, handler);
    }

    @Override
    public void requestPermissions2(@NonNull String[] permissions, int requestCode, final PermissionListener listener, boolean showRationalDialog) {
        // Kept so getPermissionCallback can return it. Only the granted path is wired into the
        // presenter call, through a Runnable that calls listener.onPermissionGranted, so a null
        // listener fails only when permission is granted.
        permissionCallback = listener;
        getPresenter().requestPermissions(permissions, requestCode, new Runnable() {
            @Override
            public void run() {
                listener.onPermissionGranted();
            }
        }, showRationalDialog);
    }

    @Override
    public boolean hasPermissionByCode(String code) {
        return UserPermissions.getInstance().hasPermissionByCode(code);
    }

    @Override
    public boolean hasPermissionByRoute(String route) {
        return UserPermissions.getInstance().hasPermissionByRoute(route);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public boolean shouldLoadData() {
        return true;
    }

    @Override
    public void initLazyData() {

    }

    @Override
    public boolean isLazyEnabled() {
        return lifecycleHelper.isReadyAndVisible();
    }

    /** True while the page is prepared and the user can see it. */
    public boolean isReallyVisibleToUser() {
        return isLazyEnabled();
    }

    @Override
    public NaviPage getRouter() {
        return null;
    }

    /**
     * Styles the status bar for this page; called each time the page is prepared (visible), pages
     * override it.
     */
    public void initImmersionBar() {
    }

    @Override
    public void onLazyPrepared(boolean hasSavedInstanceState) {
        // Status bar styling comes before the delegate's resume each time the page becomes ready.
        initImmersionBar();
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onActivityResume();
        }
    }

    @Override
    public void onLazyPause() {
        if (lifecycleDelegate != null) {
            // onStop does not stop the delegate. Both pause and stop are sent from here, in that
            // order, when the page stops being ready and visible.
            lifecycleDelegate.onActivityPause();
            lifecycleDelegate.onActivityStop();
        }
    }

    @Override
    public View getToolBar() {
        return null;
    }

    @Override
    public View getBackground() {
        return null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lifecycleHelper.onActivityCreated(savedInstanceState);
        if (lifecycleDelegate != null) {
            // Delegate creation waits until here rather than onAttach, so it runs after the host
            // activity has finished onCreate.
            lifecycleDelegate.onActivityCreate();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach builds a new delegate, replacing any earlier one.
        this.lifecycleDelegate = new ActivityDelegate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lifecycleHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A subclass may bind no presenter (SimpleRenneVelFragment returns null), so the bus
        // unregistration is guarded.
        if (getPresenter() != null) {
            getPresenter().unregisterRxBus();
        }

        // The lazy helper's view teardown is triggered from onDestroy, not onDestroyView.
        lifecycleHelper.onDestroyView();
        loadingDialog = null;
        if (lifecycleDelegate != null) {
            // The delegate hears of destruction first. The four registries below are then cleared
            // by getInstanceId, which still reads the delegate's key because the field is never
            // nulled.
            lifecycleDelegate.onActivityDestroy();
        }
        H5EventManager.getInstance().removeNativeInstance(getInstanceId());
        WeexNotificationManager.getInstance().unregisterNativeInstance(getInstanceId());
        NotificationCenter.getInstance().removeNativeObservers(getInstanceId());
        UserPermissions.getInstance().removeInstance(getInstanceId());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lifecycleHelper.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View fields are bound before the skin pass; the toolbar being reskinned comes from the
        // host activity and may be null.
        ButterKnife.bind(this, view);
        ViewSkinUpdater.getInstance().applyDynamicArea(getToolbar(), false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lifecycleHelper.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void dynamicAddPermissionView(String permissionCode, int id, View view) {
        UserPermissions.getInstance().addPermissionViewById(getInstanceId(), permissionCode, id, view);
    }

    @Override
    public void dynamicAddPermissionView(String permissionCode, PermissionViewCallback callback) {
        UserPermissions.getInstance().addPermissionCallback(getInstanceId(), permissionCode, callback);
    }

    @Override
    public void dynamicAddPermissionView(String permissionCode, View view, PermissionViewCallback callback) {
        UserPermissions.getInstance().addPermissionViewWithCallback(getInstanceId(), permissionCode, view, callback);
    }

    @Override
    public void dynamicAddPermissionView(String permissionCode, String route, int id, View view) {
        UserPermissions.getInstance().addRoutePermissionView(getInstanceId(), permissionCode, route, id, view);
    }

    @Override
    public void dynamicAddPermissionView(String permissionCode, String route, int id, View view, PermissionViewCallback callback) {
        UserPermissions.getInstance().addRoutePermissionViewWithCallback(getInstanceId(), permissionCode, route, id, view, callback);
    }
}
