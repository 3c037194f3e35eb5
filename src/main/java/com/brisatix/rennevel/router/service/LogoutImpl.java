/*
 * Route handler that logs the user out through LogoutUseCase. It passes a new loading dialog and
 * the caller's routeCallback, so the use case reports the outcome.
 */
package com.brisatix.rennevel.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import com.brisatix.route.IBrisatixProvider;

import java.util.Map;

import route.NavigationCallback2;

import app.usecase.LogoutUseCase;

@Route(path = "/service/logout")
public class LogoutImpl implements IBrisatixProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void handleRoute(Context context, Map<String, Object> params, NavigationCallback2 routeCallback) {
        // Each route call builds a fresh dialog from the given context.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        LogoutUseCase.logoutWithCallback(loadingDialog, true, false, routeCallback);
    }
}
