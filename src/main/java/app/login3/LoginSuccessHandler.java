/*
 * Routes the user after a successful login by how many user entries the response holds. More than
 * one sets the multi-merchant flag, clears remote session data, opens merchant selection with the
 * whole LoginInfo as JSON and closes the authorize and cmcc pages. Exactly one clears the flag and
 * forwards the JSON to the next login step with flow 91.
 */
package app.login3;

import android.content.Context;

import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;

import util.json.GsonHelper;

import collections.CollectionUtils2;

import router.Router;

import java.util.HashMap;
import java.util.Map;

public class LoginSuccessHandler {

    public void navigateAfterLogin(Context context, LoginInfo data) {
        // Null data or an empty user list changes nothing, not even the multi-merchant flag.
        if (data == null || CollectionUtils2.isEmpty(data.getLoginUserInfos())) {
            return;
        }
        if (data.getLoginUserInfos().size() > 1) {
            //多商户
            AppPreferenceCache.setMultiMerchant(true);
            UserSessionCache.getInstance().clearRemoteData();
            Router.getInstance().build("wsweex://local/merchant/select")
                    .withString("data", GsonHelper.toJson(data))
                    .navigate(context);

            Router.getInstance().finishPages("/page/login/authorize", "/page/login/cmcc");//销毁登录和授权相关页面
        } else {
            AppPreferenceCache.setMultiMerchant(false);
            Map<String, Object> params = new HashMap<>();
            params.put("flow", 91);
            params.put("data", GsonHelper.toJson(data));
            Router.getInstance().build("wosaifunc://loginflow/next").withParams(params).navigate(context);
        }
    }
}
