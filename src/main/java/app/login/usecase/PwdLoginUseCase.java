/*
 * Logs in with a password. PwdLoginParams wraps a PwdLoginRequest, and executeUseCase hands it to
 * LoginRepository.login. The returned LoginInfo is delivered on the main thread inside
 * PwdLoginResult through the use case callback. The loading view supplied to the constructor is
 * passed to LoadingObserver together with this use case.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.PwdLoginRequest;
import data.login.LoginRepository;

public class PwdLoginUseCase extends LoadingPresenter<PwdLoginUseCase.PwdLoginParams, PwdLoginUseCase.PwdLoginResult> {

    public PwdLoginUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(PwdLoginParams requestValues) {
        LoginRepository.getInstance().login(PwdLoginParams.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<LoginInfo>(this, getLoadingView()) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // Only the success path is written here; errors go to LoadingObserver's
                        // inherited onError.
                        getUseCaseCallback().onSuccess(new PwdLoginResult(loginInfo));
                    }
                });
    }

    public static class PwdLoginParams implements UseCase.RequestValues {

        public final PwdLoginRequest request;

        public PwdLoginParams(PwdLoginRequest pwdLoginRequest) {
            request = pwdLoginRequest;
        }

        public static PwdLoginRequest getRequest(PwdLoginParams requestValues) {
            return requestValues.request;
        }
    }

    public static class PwdLoginResult implements UseCase.ResponseValues {

        /**
         * Not final, unlike the request in PwdLoginParams, so a callback can replace the LoginInfo
         * after receiving the result.
         */
        public LoginInfo result;

        public PwdLoginResult(LoginInfo loginInfo) {
            result = loginInfo;
        }

        public LoginInfo getResult() {
            return result;
        }
    }
}
