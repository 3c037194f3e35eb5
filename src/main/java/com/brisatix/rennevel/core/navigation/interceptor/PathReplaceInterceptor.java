/*
 * Gives the Weex route manager the first chance to handle each route path as an asset URL. When it
 * does, navigation is interrupted; otherwise it continues unchanged.
 */
package com.brisatix.rennevel.core.navigation.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.route2.WeexRouteManager;

public class PathReplaceInterceptor implements IInterceptor {

    /**
     * Stored by init and passed to routeAssetUrl, so init must run before process.
     */
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String url = postcard.getPath();

        boolean inject = WeexRouteManager.getInstance().routeAssetUrl(context, url);

        if (inject) {
            callback.onInterrupt(null);
        }else {
            callback.onContinue(postcard);
        }
    }

}
