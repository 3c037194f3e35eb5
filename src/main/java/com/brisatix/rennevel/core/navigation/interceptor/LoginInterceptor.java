/*
 * Blocks pages that need a signed-in user with a store. Whitelisted paths always pass. Others
 * require a cached user and a non-empty token, plus either group super-admin status or a non-empty
 * store list. A failed check interrupts and redirects: to POS scan activation on a POS device with
 * a stored terminal SN and secret, otherwise to login.
 */
package com.brisatix.rennevel.core.navigation.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;

import java.util.List;

import device.DeviceInfo;

import router.Router;

import toast.ToastUtils;

@Interceptor(name = "登录检查", priority = 2)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Starts true so paths that need no login continue without any checks.
        boolean check = true;
        if (isLoginRequired(postcard.getPath())) {
            User user = UserSessionCache.getInstance().getUser();
            String token = UserSessionCache.getInstance().getToken();
            check = user != null && !TextUtils.isEmpty(token);
            if (check) {
                // Super admins pass even with no stores. Other users pass only with a non-empty
                // store list and get a toast otherwise.
                if (user.isGroupSuperAdmin()) {
                    check = true;
                } else {
                    List<Store> stores = user.store_list;
                    if (stores != null && stores.size() != 0) {
                        check = true;
                    } else {
                        ToastUtils.show("您的账号还没有注册任何门店，暂不能使用");
                        check = false;
                    }
                }
            }
        }

        if (check) {
            callback.onContinue(postcard);
        } else {
            callback.onInterrupt(null);
            // /page/pos/scan/activate is in the whitelist below, so this redirect is not itself
            // stopped by the login check.
            if (DeviceInfo.isPosDevice() && !TextUtils.isEmpty(PosMMKV.getTerminalSn()) && !TextUtils.isEmpty(PosMMKV.getTerminalSecret())){
                Router.getInstance().build("/page/pos/scan/activate").navigate();
            }else {
                Router.getInstance().navigateToLogin();
            }
        }
    }

    /**
     * Returns false only for the listed paths; any other path, such as /page/finance, returns
     * true. Matching is exact, so a listed path with an extra segment is not whitelisted.
     */
    public final boolean isLoginRequired(String path) {
        switch (path) {
            case "/page/login":
            case "/page/livedetection":
            case "/page/jy/live/detection":
            case "/page/abbr/map":
            case "/page/login/account/bind":
            case "/page/verify/code/input":
            case "/page/auth_code":
            case "/page/pos/scan/activate/confirm":
            case "/page/camera/store":
            case "/page/richtext":
            case "/page/guide":
            case "/page/weexcontainer":
            case "/page/webview":
            case "/page/login/authorize":
            case "/page/pos/scan/activate":
            case "/page/ad":
            case "/page/cashier/reset_password":
            case "/page/setting/reset_password":
            case "/page/login/cmcc":
            case "/page/setting/forgetPassword":
            case "/page/welcome":
            case "/page/pos/activate":
            case "/page/idtype/captor":
            case "/page/debug":
            case "/page/pos/activate/result":
            case "/page/x5container":
                return false;
            default:
                return true;
        }
    }

    @Override
    public void init(Context context) {

    }
}
