/*
 * Routes the app version scheme. It gets a VersionViewModel scoped to the calling activity,
 * observes its version fetch, shows the update dialog when a version is available, and answers the
 * caller with whether one is.
 */
package com.brisatix.rennevel.router.component;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.brisatix.rennevel.service.viewmodel.VersionViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import popup.PopupManager;
import route.BaseComponent;
import route.RouteCallback;

/**
 * 升级相关
 */
public class VersionComponent extends BaseComponent {

    //  升级判断  sqb://app/version
    public final static String APP_VERSION_SCHEME = "sqb://app/version";

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(APP_VERSION_SCHEME);
    }


    @Override
    public String getName() {
        return "appVersion";
    }

    @Override
    public String version() {
        return "5.0.2";
    }

    @Override
    public void handle(Context context, String action, Map<String, Object> params, RouteCallback callback) {
        switch (action) {
            case APP_VERSION_SCHEME:
                observeVersionUpdate(context, callback);
                break;
            default:
                break;
        }
    }


    public final void observeVersionUpdate(Context context, RouteCallback callback) {
        // context must be a FragmentActivity. It is also used as the LifecycleOwner for the
        // observation, so the observer follows that screen's lifecycle.
        FragmentActivity activity = (FragmentActivity) context;
        VersionViewModel viewModel = ViewModelProviders.of(activity).get(VersionViewModel.class);

        viewModel.fetchVersion().observe((LifecycleOwner) context,
                versionInfo -> {
                    if (null != versionInfo && versionInfo.isAvailable()) {
                        // The update dialog is shown only for an available version. The callback
                        // still reports false for null or unavailable info.
                        // The screen that called the route is on screen: its offer shows there at once.
                        PopupManager.getInstance().registerPage("pop_page_app_version_component");
                        // This uses the same page key string that was just registered with
                        // PopupManager.
                        viewModel.showUpdateDialog(versionInfo, context, "pop_page_app_version_component");
                    }
                    if (callback != null) {
                        // The callback is answered each time the observer runs.
                        callback.onResponse(versionInfo != null && versionInfo.isAvailable());
                    }
                });

    }


}
