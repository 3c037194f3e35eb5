/*
 * Logs in with a fingerprint. FingerprintLoginParams wraps a FingerprintLoginRequest, and
 * executeUseCase sends it to AuthenticateRepository.loginWithFingerprint instead of
 * LoginRepository. The LoginInfo comes back on the main thread inside FingerprintLoginResult. No
 * constructor takes a LoadingView, so LoadingObserver gets whatever loading view the base class
 * holds.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import com.brisatix.rennevel.ui.login.domain.model.FingerprintLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import data.login.AuthenticateRepository;

public class FingerprintLoginUseCase extends LoadingPresenter<FingerprintLoginUseCase.FingerprintLoginParams,
        FingerprintLoginUseCase.FingerprintLoginResult> {

    @Override
    public void executeUseCase(FingerprintLoginParams requestValues) {
        AuthenticateRepository.getInstance().loginWithFingerprint(FingerprintLoginParams.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<LoginInfo>(this, getLoadingView()) {
                    // Only success is handled here; failures fall through to LoadingObserver's own
                    // onError, which this subclass does not override.
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        getUseCaseCallback().onSuccess(new FingerprintLoginResult(loginInfo));
                    }
                });
    }

    public static class FingerprintLoginParams implements UseCase.RequestValues {

        /**
         * Not final, so the request can be swapped after construction and before execution;
         * executeUseCase reads it when it runs.
         */
        public FingerprintLoginRequest request;

        public FingerprintLoginParams(FingerprintLoginRequest fingerprintLoginRequest) {
            request = fingerprintLoginRequest;
        }

        public static FingerprintLoginRequest getRequest(FingerprintLoginParams requestValues) {
            return requestValues.request;
        }
    }

    public static class FingerprintLoginResult implements UseCase.ResponseValues {

        public final LoginInfo result;

        public FingerprintLoginResult(LoginInfo loginInfo) {
            result = loginInfo;
        }

        public LoginInfo getResult() {
            return result;
        }
    }
}
