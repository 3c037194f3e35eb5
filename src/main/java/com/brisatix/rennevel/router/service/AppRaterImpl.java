/*
 * Route handler that shows the app-rating popup on the calling screen, optionally passing an
 * identifier taken from the route parameters.
 */
package com.brisatix.rennevel.router.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.route.IBrisatixProvider;

import java.util.Map;

import route.NavigationCallback2;

import app.apprate.AppRatePopUp;

@Route(path = "/app/rater")
public class AppRaterImpl implements IBrisatixProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void handleRoute(Context context, Map<String, Object> params, NavigationCallback2 routeCallback) {
        // identifier stays null when params is null or empty. A non-String value under this key
        // throws ClassCastException.
        String identifier = null;
        if (params != null && !params.isEmpty()){
            identifier = (String) params.get("identifier");
        }
        // The context must be an Activity, or this cast fails.
        AppRatePopUp appRatePopUp = new AppRatePopUp((Activity) context, identifier);
        appRatePopUp.tryShow();
    }

}
