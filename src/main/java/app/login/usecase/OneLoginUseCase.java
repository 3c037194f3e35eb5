/*
 * Logs in through LoginRepository.oneLogin. OneLoginParams wraps a OneLoginRequest, and
 * executeUseCase sends it to the repository. The LoginInfo returned reaches the callback on the
 * main thread inside OneLoginResult, and LoadingObserver is bound to this use case and the loading
 * view given to the constructor.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.OneLoginRequest;
import data.login.LoginRepository;

public class OneLoginUseCase extends LoadingPresenter<OneLoginUseCase.OneLoginParams,
        OneLoginUseCase.OneLoginResult> {

    public OneLoginUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(OneLoginParams requestValues) {
        // observeOn moves delivery to the main thread before LoadingObserver sees it, so both
        // onNext and LoadingObserver's error handling run there.
        LoginRepository.getInstance().oneLogin(OneLoginParams.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<LoginInfo>(this, getLoadingView()) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        getUseCaseCallback().onSuccess(new OneLoginResult(loginInfo));
                    }
                });

    }

    public static class OneLoginParams implements UseCase.RequestValues {

        /**
         * Final and set once in the constructor; a null request is accepted and passed through to
         * the repository.
         */
        public final OneLoginRequest request;

        public OneLoginParams(OneLoginRequest oneLoginRequest) {
            request = oneLoginRequest;
        }

        public static OneLoginRequest getRequest(OneLoginParams requestValues) {
            return requestValues.request;
        }
    }

    public static class OneLoginResult implements UseCase.ResponseValues {

        public LoginInfo result;

        public OneLoginResult(LoginInfo loginInfo) {
            this.result = loginInfo;
        }

        public LoginInfo getResult() {
            return result;
        }
    }
}
