// Stand-in for the third parties' sign-in SDKs (WeChat's and Alipay's OAuth authorization), which
// the app reaches through the url "wosaifunc://thirdparty/auth" (ThirdPartyLoginManager,
// AuthCodeFragment): the user of the third-party app on this device authorizes the app at once,
// and the third party's server (the backend stand-in's "oauth/thirdparty/authorize") issues a
// one-time auth code, handed back as a ThirdPartyAuthResult. The merchant server exchanges that
// code for the third-party user. The stand-in server's address is the rennevel.server setting.
package thirdparty;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brisatix.rennevel.constant.LoginConstant;
import com.brisatix.rennevel.router.model.ThirdPartyAuthResult;
import com.brisatix.route.RouteError;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import route.NavigationCallback2;
import route.RouteComponent;

public class ThirdPartyAuthComponent extends RouteComponent {

    @Override
    public List<String> getSchemes() {
        return Collections.singletonList("wosaifunc://thirdparty/auth");
    }

    @Override
    public void handle(Context context, String action, Map<String, Object> params, final NavigationCallback2 callback) {
        final int type = Integer.parseInt(String.valueOf(params.get("thirdPartyType")));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String code = OutsideServer.post("/oauth/thirdparty/authorize", "type=" + type, "auth_code");
                ThirdPartyAuthResult result = new ThirdPartyAuthResult()
                        .setAuth_code(code).setAppid(LoginConstant.getThirdPartyLoginType(type));
                main.post(() -> {
                    if (callback != null) {
                        callback.onResponse(result);
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (callback != null) {
                        callback.onError(RouteError.apply(String.valueOf(e.getMessage())));
                    }
                });
            }
        }, "thirdparty-auth").start();
    }

    @Override
    public String getModule() {
        return "thirdparty";
    }
}
