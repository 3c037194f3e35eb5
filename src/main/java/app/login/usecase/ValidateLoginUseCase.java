/*
 * Completes a login with a pre-token request and hands the resulting LoginInfo to the use case
 * callback. execute unwraps the ValidateLoginRequest, calls
 * LoginRepository.validateLoginWithPreToken and subscribes a LoadingObserver tied to this
 * presenter and its loading view. onNext wraps each LoginInfo in ValidateLoginResponse and calls
 * onSuccess.
 */
package app.login.usecase;

import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.ValidateLoginRequest;

import org.jetbrains.annotations.NotNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import data.login.LoginRepository;

public class ValidateLoginUseCase extends LoadingPresenter<ValidateLoginUseCase.ValidateLoginRequestValues,
        ValidateLoginUseCase.ValidateLoginResponse> {

    public ValidateLoginUseCase(LoadingView loadingView){
        super(loadingView);
    }


    @Override
    public void execute(ValidateLoginRequestValues requestValues) {
        // No observeOn is applied, unlike the other use cases here, so onNext and onSuccess run on
        // whatever thread the repository Observable emits on.
        LoginRepository.getInstance().validateLoginWithPreToken(ValidateLoginRequestValues.getRequest(requestValues))
                .subscribe(new LoadingObserver<LoginInfo>(this, getLoadingView()) {
                    @Override
                    public void onNext(@NotNull LoginInfo loginInfo) {
                        getUseCaseCallback().onSuccess(new ValidateLoginResponse(loginInfo));
                    }
                });
    }

    public static class ValidateLoginRequestValues implements UseCase.RequestValues {

        public ValidateLoginRequest request;

        public ValidateLoginRequestValues(ValidateLoginRequest request){
            this.request = request;
        }
        public static ValidateLoginRequest getRequest(ValidateLoginRequestValues values) {
            return values.request;
        }
    }

    public static class ValidateLoginResponse implements UseCase.ResponseValues {
        public final LoginInfo loginInfo;

        public ValidateLoginResponse(LoginInfo loginInfo) {
            this.loginInfo = loginInfo;
        }

        public LoginInfo getLoginInfo() {
            return loginInfo;
        }
    }
}
