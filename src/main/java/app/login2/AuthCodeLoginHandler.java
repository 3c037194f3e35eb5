/*
 * Logs in with an account and a texted verification code. It reads the account, send id, code and
 * scene from the params map and builds a request with the device IP and a new UcDevice. It then
 * runs AuthcodeLoginUseCase on the main handler. On success the result goes to
 * LoginFlowHandler.handleLoginResult with the same params and callback. On failure the callback
 * gets the exception message and a LocationUseCase event is logged with the flow's mode title.
 */
package app.login2;

import android.content.Context;

import app.base.usecase.ErrorHandlingObserver;
import app.collection.CollectionUtils;
import app.image.gif.DeviceUtils;
import app.login.usecase.AuthcodeLoginUseCase;
import app.login3.LoginFlowHandler;
import app.network.UseCaseHandler;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.constant.LoginConstant;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.login.domain.model.AuthcodeLoginRequestV2;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;
import picker2.DeviceInfo2;

import java.util.Map;

public class AuthCodeLoginHandler implements LoginStrategy {
    @Override
    public void login(Context context, Map<String, Object> params, LoginCallback callback) {
        // An empty params map returns at once without calling the callback.
        if (CollectionUtils.isEmpty(params)) {
            return;
        }

        // The context must be a BaseRenneVelActivity, because its loading view is handed to the
        // use case.
        BaseRenneVelActivity activity = (BaseRenneVelActivity) context;
        // "flow" must be present as an Integer, since unboxing a missing value throws
        // NullPointerException; it is used only to pick the business type of the failure event.
        int flow = (int) params.get("flow");
        String account = (String) params.get("account");
        String sendId = (String) params.get("sendId");
        String authCode = (String) params.get("auth_code");
        String scene = (String) params.get("scene");

        AuthcodeLoginRequestV2 request = new AuthcodeLoginRequestV2();
        request.setIdentifier(account).setSendId(sendId).setAuthCode(authCode).setScene(scene).setIp(DeviceUtils.getIp(context)).setUc_device(new UcDevice());
        // The store id is attached only when DeviceInfo2.isEnabled() returns true.
        if (DeviceInfo2.isEnabled()) {
            request.setLogin_store_id(PosMMKV.getStoreId());
        }
        UseCaseHandler.getMainInstance().execute(new AuthcodeLoginUseCase(activity.getLoadingView()),
                new AuthcodeLoginUseCase.AuthcodeLoginParams(request),
                new ErrorHandlingObserver<AuthcodeLoginUseCase.AuthcodeLoginResult>() {
                    @Override
                    public void onSuccess(AuthcodeLoginUseCase.AuthcodeLoginResult response) {
                        new LoginFlowHandler().handleLoginResult(context, response.getResult(), params, callback);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callback.onError(t.getMessage());

                        // The failure event is sent with a null observer, so its outcome is not
                        // handled here.
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(),
                                new LocationUseCase.LocationRequest("用户登录", "失败").setBusinessType(LoginConstant.getLoginModeTitle(flow)),
                                null);
                    }
                });
    }
}
