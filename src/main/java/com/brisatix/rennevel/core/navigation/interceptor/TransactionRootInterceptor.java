/*
 * Records in the static SettingPaths.settingPath which settings entry a navigation went through,
 * and never blocks the navigation. A bank card navigation stores its own path; a weex container
 * navigation stores its weex_path extra only when that extra equals /local/setting. Every other
 * path leaves the stored value as it was.
 */
package com.brisatix.rennevel.core.navigation.interceptor;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.setting.SettingPaths;

@Interceptor(name = "模块入口", priority = 5)
public class TransactionRootInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String preDes = postcard.getPath();
        switch (preDes) {
            case "/page/bankcard":
                SettingPaths.settingPath = preDes;
                break;
            case "/page/weexcontainer":
                Bundle bundle = postcard.getExtras();
                String path = bundle.getString("weex_path");
                if ("/local/setting".equals(path)) {
                    SettingPaths.settingPath = path;
                }
        }

        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
