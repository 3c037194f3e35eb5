/*
 * Redirects the four old account-book routes to their newaccountbook counterparts with the same
 * extras and interrupts the original navigation. Every other path continues.
 */
package com.brisatix.rennevel.core.navigation.interceptor;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import router.Router;

@Interceptor(priority = 9, name = "新账本服务")
public class NewAccountBookInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Bundle extras = postcard.getExtras();
        boolean match = true;
        switch (postcard.getPath()) {
            case "/page/accountbook":
            case "/page/accountbook/detail":
            case "/page/accountbook/filter":
            case "/page/accountbook/refund":
                // For example, /page/accountbook/detail becomes /page/newaccountbook/detail.
                // replace swaps every occurrence, and each listed path contains the word once.
                Router.getInstance().build(postcard.getPath().replace("accountbook", "newaccountbook")).withExtras(extras).navigate();
                break;
            default:
                match = false;
        }
        // match stays true only for the listed paths, which were already re-routed, so the
        // original navigation is interrupted.
        if (!match) {
            callback.onContinue(postcard);
        } else {
            callback.onInterrupt(null);
        }
    }


    @Override
    public void init(Context context) {

    }
}
