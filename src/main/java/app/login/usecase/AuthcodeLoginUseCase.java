/*
 * Logs a user in with an authentication code. The caller wraps an AuthcodeLoginRequestV2 in
 * AuthcodeLoginParams, and executeUseCase hands it to LoginRepository.loginWithAuthCodeV2. The
 * LoginInfo that comes back is wrapped in AuthcodeLoginResult and passed to the use case callback.
 * Results move to the Android main thread before the callback runs, and LoadingObserver is tied to
 * this use case and its loading view.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.ui.login.domain.model.AuthcodeLoginRequestV2;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import data.login.LoginRepository;

public class AuthcodeLoginUseCase extends LoadingPresenter<AuthcodeLoginUseCase.AuthcodeLoginParams, AuthcodeLoginUseCase.AuthcodeLoginResult> {

    public AuthcodeLoginUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(AuthcodeLoginParams requestValues) {
        LoginRepository.getInstance().loginWithAuthCodeV2(AuthcodeLoginParams.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<LoginInfo>(this, getLoadingView()) {
            @Override
            public void onNext(LoginInfo loginInfo) {
                getUseCaseCallback().onSuccess(new AuthcodeLoginResult(loginInfo));
            }
        });
    }

    public static class AuthcodeLoginParams implements UseCase.RequestValues {

        public final AuthcodeLoginRequestV2 request;

        public AuthcodeLoginParams(AuthcodeLoginRequestV2 authcodeLoginRequest) {
            request = authcodeLoginRequest;
        }

        /**
         * Static accessor taking the params object; passing null throws NullPointerException.
         */
        public static AuthcodeLoginRequestV2 getRequest(AuthcodeLoginParams requestValues) {
            return requestValues.request;
        }
    }

    public static class AuthcodeLoginResult implements UseCase.ResponseValues {

        public final LoginInfo result;

        public AuthcodeLoginResult(LoginInfo loginInfo) {
            result = loginInfo;
        }

        public LoginInfo getResult() {
            return result;
        }
    }
}
