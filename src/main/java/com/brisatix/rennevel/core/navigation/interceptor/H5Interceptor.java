/*
 * Rewrites web-container routes. For /page/x5container and /page/report it reads the url extra and
 * lets a Weex route take over when one matches. Otherwise it replaces the url with a processed,
 * token-appended version before continuing. Other paths and invalid URLs continue unchanged.
 */
package com.brisatix.rennevel.core.navigation.interceptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.brisatix.util.app.BaseApplication;

import app.config4.UrlTokenUtil;
import app.route2.WeexRouteManager;
import util.UrlUtils;

@Interceptor(name = "H5通配符", priority = 6)
public class H5Interceptor implements IInterceptor {

    @SuppressLint("CheckResult")
    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        String path = postcard.getPath();
        Bundle extras = postcard.getExtras();
        switch (path) {
            case "/page/x5container":
            case "/page/report":
                String url = extras.getString("url");
                if (!UrlUtils.isValidUrl(url)) {
                    callback.onContinue(postcard);
                    return;
                }
                // A true result means the URL was routed elsewhere, so this navigation is
                // interrupted.
                if (WeexRouteManager.getInstance().routeUrl(BaseApplication.getInstance(), url)) {
                    callback.onInterrupt(null);
                    return;
                }
                // processUrl runs before appendToken, and the result overwrites the url extra in
                // the same Bundle the postcard carries.
                extras.putString("url", UrlTokenUtil.appendToken(UrlTokenUtil.processUrl(url)));
                callback.onContinue(postcard);
                break;
            default:
                callback.onContinue(postcard);
        }
    }


    @Override
    public void init(Context context) {

    }
}
