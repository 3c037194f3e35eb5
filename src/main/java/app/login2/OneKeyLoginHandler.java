/*
 * Logs in through one-key phone login. It sets login type 2 in UserSession and builds a
 * OneLoginRequest from the app number, the "token" param as sub-token, the network type and an
 * optional "auth". It then runs OneLoginUseCase. Results and errors both go to LoginFlowHandler
 * with the original params and callback.
 */
package app.login2;

import android.content.Context;
import android.text.TextUtils;

import app.base.usecase.ErrorHandlingObserver;
import app.collection.CollectionUtils;
import app.config4.EnvConfig;
import app.login.usecase.OneLoginUseCase;
import app.login3.LoginFlowHandler;
import app.network.UseCaseHandler;
import app.session.UserSession;
import com.brisatix.rennevel.ui.login.domain.model.OneLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import thirdparty.OneLoginManager;

import java.util.Map;

public class OneKeyLoginHandler implements LoginStrategy {
    public LoadingDialog loadingDialog;

    @Override
    public void login(Context context, Map<String, Object> params, LoginCallback callback) {
        if (CollectionUtils.isEmpty(params)) {
            return;
        }

        int flow = (int) params.get("flow");
        String token = (String) params.get("token");
        String auth = (String) params.get("auth");

        // The login type is set before the request, so it stays 2 even if this login fails;
        // LoginInfoHandler reads it later.
        UserSession.getInstance().setLoginType(2);
        int type = OneLoginManager.getInstance().getNetworkType(context);
        OneLoginRequest request = new OneLoginRequest();
        request.setAppId(EnvConfig.appNumber).setSubToken(token).setType(type).setUc_device(new UcDevice());
        // auth is set only when it is non-empty.
        if (!TextUtils.isEmpty(auth)) {
            request.setAuth(auth);
        }
        // A LoadingDialog is created only when phone login is not enabled; otherwise the field
        // keeps its earlier value, which is null on a new handler.
        if (!OneLoginManager.getInstance().isPhoneLoginEnabled(context)) {
            loadingDialog = new LoadingDialog(context);
        }

        UseCaseHandler.getMainInstance().execute(new OneLoginUseCase(loadingDialog),
                new OneLoginUseCase.OneLoginParams(request),
                new ErrorHandlingObserver<OneLoginUseCase.OneLoginResult>() {
                    @Override
                    public void onSuccess(OneLoginUseCase.OneLoginResult response) {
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
