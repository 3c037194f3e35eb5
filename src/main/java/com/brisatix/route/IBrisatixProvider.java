/*
 * Declares the routing-provider contract: handleRoute receives a context, a parameter map and a
 * callback for the outcome.
 */
package com.brisatix.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

import route.NavigationCallback2;

public interface IBrisatixProvider extends IProvider {
    void handleRoute(Context context, Map<String, Object> params, NavigationCallback2 callback2);
}
