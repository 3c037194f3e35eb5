/*
 * Asks the router to preload /page/node whenever that page is requested, then always lets
 * navigation continue, both for that path and for every other path.
 */
package com.brisatix.rennevel.core.navigation.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import router.Router;

@Interceptor(priority = 8, name = "理财是否开通判断")
public class NodeCacheInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, final InterceptorCallback callback) {
        if ("/page/node".equals(postcard.getPath())) {
            Router.getInstance().preload("/page/node");
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
