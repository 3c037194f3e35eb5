/*
 * Adds the int extra h5_theme set to 1 to navigations aimed at either of the two account book
 * detail paths, then lets every navigation continue, tagged or not.
 */
package com.brisatix.rennevel.core.navigation.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

@Interceptor(name = "H5主题", priority = 3)
public class ThemeInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String preDes = postcard.getPath();
        // Paths must match exactly; any other path, including one with a trailing slash, gets no
        // extra.
        switch (preDes) {
            case "/page/accountbook/detail":
            case "/page/newaccountbook/detail":
                postcard.withInt("h5_theme", 1);
                break;
        }

        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
