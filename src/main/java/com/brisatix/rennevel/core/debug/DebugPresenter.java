/*
 * Supplies the debug screen. On subscribe it shows the domain choices from the domains string
 * array and the current HTTP domain. applyDomain switches the API host, environment options, HTTP
 * client domain and upay host together.
 */
package com.brisatix.rennevel.core.debug;

import app.http.HttpClientManager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config4.EnvConfig;
import app.config4.EnvSwitcher;
import app.presenter2.BasePresenter;
import network.HostUtils;
import util.UrlUtils;

import com.brisatix.rennevel.R;

import java.util.Arrays;
import java.util.List;

import toast.ToastUtils;

public class DebugPresenter extends BasePresenter implements DebugContract.Presenter {

    public final DebugContract.View2 view;

    public DebugPresenter(Context context, @NonNull DebugContract.View2 view) {
        super(context, view);

        this.view = view;

        // The view gets its presenter during construction.
        view.setPresenter(this);
    }


    @Override
    public void refresh() {
        loadData(true, false);
    }

    @Override
    public void loadData(boolean showLoading, boolean byLoadMore) {

        List<String> entries = Arrays.asList(context.getResources().getStringArray(R.array.domains));
        view.showDomains(entries);

        view.showCurrentDomain(HttpClientManager.getDomain());
    }

    @Override
    public boolean applyDomain(String domain) {

        if (!TextUtils.isEmpty(domain)) {
            if (!UrlUtils.isValidUrl(domain)) {
                ToastUtils.show("请输入合法的url");
                return false;
            }
            EnvConfig.apiHost = domain;
        }

        String env = (String) EnvConfig.getHostEnvMap().get(EnvConfig.apiHost);
        EnvSwitcher.switchEnvOptions(TextUtils.isEmpty(env) ? EnvConfig.apiHost : env, true);

        HttpClientManager.setDomain(EnvConfig.apiHost);
        HostUtils.setUpayHost(EnvConfig.upayHost);

        return true;

    }

    @Override
    public void subscribe() {
        super.subscribe();

        refresh();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }
}
