/*
 * Route handler that fetches version data through VersionViewModel and, when an update is
 * available, registers a popup page and shows the update dialog. It reports to routeCallback true
 * when an update is available and false otherwise.
 */
package com.brisatix.rennevel.router.service;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.data.model.Version;
import com.brisatix.rennevel.service.viewmodel.VersionViewModel;
import com.brisatix.route.IBrisatixProvider;

import java.util.Map;

import popup.PopupManager;
import route.NavigationCallback2;

@Route(path = "/app/version")
public class AppVersionImpl implements IBrisatixProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void handleRoute(Context context, Map<String, Object> params, NavigationCallback2 routeCallback) {
        // The context must be a FragmentActivity, which also serves as the LifecycleOwner below.
        // The view model is scoped to that activity, so repeated routes from the same activity get
        // the same instance.
        VersionViewModel viewModel = ViewModelProviders.of((FragmentActivity) context)
                .get(VersionViewModel.class);
        viewModel.fetchVersion().observe((LifecycleOwner) context, new Observer<Version>() {
            @Override
            public void onChanged(Version version) {
                if (version != null && version.isAvailable()){
                    // The screen that called the route is on screen: its offer shows there at once.
                    PopupManager.getInstance().registerPage("pop_page_app_version_fun");
                    viewModel.showUpdateDialog(version, context, "pop_page_app_version_fun");
                }
                if (routeCallback != null){
                    // This runs on every LiveData emission while the observer is registered, so a
                    // caller can get more than one response if the version data changes.
                    routeCallback.onResponse((version != null && version.isAvailable()));
                }
            }
        });
    }

}
