/*
 * Logs in with the phone and password held in UserSession. The password is passed through
 * AmountFormatter.encrypt and goes into a PwdLoginRequest. The request also carries the device IP,
 * a new UcDevice and, when DeviceInfo2 is enabled, the stored store id. PwdLoginUseCase runs on
 * the main handler with the activity's loading view, and LoginFlowHandler handles both the result
 * and any error.
 */
package app.login2;

import android.content.Context;

import app.base.usecase.ErrorHandlingObserver;
import app.collection.CollectionUtils;
import amount.AmountFormatter;
import app.image.gif.DeviceUtils;
import app.login.usecase.PwdLoginUseCase;
import app.login3.LoginFlowHandler;
import app.network.UseCaseHandler;
import app.session.UserSession;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.ui.login.domain.model.PwdLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;
import picker2.DeviceInfo2;

import java.util.Map;

public class PasswordLoginHandler implements LoginStrategy {
    @Override
    public void login(Context context, Map<String, Object> params, LoginCallback callback) {
        if (CollectionUtils.isEmpty(params)) {
            return;
        }

        // The context must be a BaseRenneVelActivity. flow is read only for the error path and
        // must be an Integer.
        BaseRenneVelActivity activity = (BaseRenneVelActivity) context;
        int flow = (int) params.get("flow");

        PwdLoginRequest request = new PwdLoginRequest();
        // Credentials come from the session, not from params, so they must be set before login is
        // called.
        request.setUsername(UserSession.getInstance().getPhone()).setPassword(AmountFormatter.encrypt(UserSession.getInstance().getPassword())).setIp(DeviceUtils.getIp(context)).setUc_device(new UcDevice());
        if (DeviceInfo2.isEnabled()) {
            request.setLogin_store_id(PosMMKV.getStoreId());
        }
        UseCaseHandler.getMainInstance().execute(new PwdLoginUseCase(activity.getLoadingView()),
                new PwdLoginUseCase.PwdLoginParams(request),
                new ErrorHandlingObserver<PwdLoginUseCase.PwdLoginResult>() {
                    @Override
                    public void onSuccess(PwdLoginUseCase.PwdLoginResult response) {
                        new LoginFlowHandler().handleLoginResult(context, response.getResult(), params, callback);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        new LoginFlowHandler().onLoginError(context, flow, params, t, callback);
                    }
                });
    }
}
