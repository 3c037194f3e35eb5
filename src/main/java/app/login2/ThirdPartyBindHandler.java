/*
 * Binds a third-party account to a phone checked by text code, and logs in with it. It sets login
 * type 3 and reads the account, send id and code from params. It then converts the
 * "thirdPartyInfo" value to ThirdPartyInfo and runs ThirdPartyBindUseCase. The returned login info
 * and any error go to LoginFlowHandler with the same params and callback.
 */
package app.login2;

import android.content.Context;

import app.base.usecase.ErrorHandlingObserver;
import app.collection.CollectionUtils;
import app.login.usecase.ThirdPartyBindUseCase;
import app.login3.LoginFlowHandler;
import app.network.UseCaseHandler;
import app.session.UserSession;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyBindRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyInfo;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;
import util.json.FastJsonUtils;

import java.util.Map;

public class ThirdPartyBindHandler implements LoginStrategy {
    @Override
    public void login(Context context, Map<String, Object> params, LoginCallback callback) {
        if (CollectionUtils.isEmpty(params)) {
            return;
        }

        BaseRenneVelActivity activity = (BaseRenneVelActivity) context;
        int flow = (int) params.get("flow");
        // Login type 3 is recorded before the request and stays set if the bind fails.
        UserSession.getInstance().setLoginType(3);
        String account = (String) params.get("account");
        String sendId = (String) params.get("sendId");
        String authCode = (String) params.get("auth_code");

        Object info = params.get("thirdPartyInfo");
        // The value is serialized to JSON and parsed back, so it can arrive as a map or any object
        // whose JSON fields match ThirdPartyInfo.
        ThirdPartyInfo thirdPartyInfo = FastJsonUtils.parseObject(FastJsonUtils.toJson(info), ThirdPartyInfo.class);
        ThirdPartyBindRequest request = new ThirdPartyBindRequest()
                .setIdentifier(account)
                .setSend_id(sendId)
                .setAuth_code(authCode)
                .setThrid_party_info(thirdPartyInfo)
                .setUc_device(new UcDevice());
        UseCaseHandler.getMainInstance().execute(new ThirdPartyBindUseCase(activity.getLoadingView()),
                new ThirdPartyBindUseCase.ThirdPartyBindRequestValues(request),
                new ErrorHandlingObserver<ThirdPartyBindUseCase.ThirdPartyBindResponse>() {
                    @Override
                    public void onSuccess(ThirdPartyBindUseCase.ThirdPartyBindResponse response) {
                        new LoginFlowHandler().handleLoginResult(context, response.getLoginInfo(), params, callback);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        new LoginFlowHandler().onLoginError(context, flow, params, t, callback);
                    }
                });
    }
}
