/*
 * Logs in with a code returned by a third-party sign-in. Through LoginConstant, the flow number
 * selects both the app id and the type of a ThirdPartyLoginRequest that carries the "code" param.
 * Login type 3 is set in UserSession, and ThirdPartyLoginUseCase runs with a loading view. Login
 * info and errors go to LoginFlowHandler.
 */
package app.login2;

import android.content.Context;

import app.base.usecase.ErrorHandlingObserver;
import app.collection.CollectionUtils;
import app.login.usecase.ThirdPartyLoginUseCase;
import app.login3.LoginFlowHandler;
import app.network.UseCaseHandler;
import app.session.UserSession;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.constant.LoginConstant;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;

import java.util.Map;

public class ThirdPartyLoginHandler implements LoginStrategy {
    public LoadingView loadingView;

    @Override
    public void login(Context context, Map<String, Object> params, LoginCallback callback) {
        if (CollectionUtils.isEmpty(params)) {
            return;
        }

        // Any context is accepted: a BaseRenneVelActivity lends its loading view, and anything
        // else gets a new LoadingDialog.
        if (context instanceof BaseRenneVelActivity) {
            loadingView = ((BaseRenneVelActivity) context).getLoadingView();
        } else {
            loadingView = new LoadingDialog(context);
        }

        // flow must be an Integer, since it drives the app id, the type and the error handling.
        int flow = (int) params.get("flow");
        String code = (String) params.get("code");

        UserSession.getInstance().setLoginType(3);
        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest();
        request.setAppid(LoginConstant.getFlowLoginType(flow)).setType(LoginConstant.getFlowType(flow)).setAuth_code(code).setUc_device(new UcDevice());
        UseCaseHandler.getMainInstance().execute(new ThirdPartyLoginUseCase(loadingView),
                new ThirdPartyLoginUseCase.ThirdPartyLoginRequestValues(request),
                new ErrorHandlingObserver<ThirdPartyLoginUseCase.ThirdPartyLoginResponse>() {
                    @Override
                    public void onSuccess(ThirdPartyLoginUseCase.ThirdPartyLoginResponse response) {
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
