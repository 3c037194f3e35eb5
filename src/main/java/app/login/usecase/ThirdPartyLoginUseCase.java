/*
 * Logs in with a third-party request and passes the resulting LoginInfo to the use case callback.
 * execute takes the ThirdPartyLoginRequest out of its request values, calls
 * LoginRepository.loginByThirdParty, switches delivery to the Android main thread, and subscribes
 * a LoadingObserver bound to this presenter and its loading view. The overridden onNext wraps each
 * emitted LoginInfo in ThirdPartyLoginResponse and calls onSuccess; other events are left to
 * LoadingObserver.
 */
package app.login.usecase;

import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyLoginRequest;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import data.login.LoginRepository;

public class ThirdPartyLoginUseCase extends LoadingPresenter<ThirdPartyLoginUseCase.ThirdPartyLoginRequestValues,ThirdPartyLoginUseCase.ThirdPartyLoginResponse> {

    public ThirdPartyLoginUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(ThirdPartyLoginRequestValues requestValues) {
        // Same chain as ThirdPartyBindUseCase; only the repository method and the response type
        // differ.
        LoginRepository.getInstance().loginByThirdParty(ThirdPartyLoginRequestValues.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<LoginInfo>(this, getLoadingView()){
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        getUseCaseCallback().onSuccess(new ThirdPartyLoginResponse(loginInfo));

                    }
                });

    }
    public static class ThirdPartyLoginRequestValues implements UseCase.RequestValues {
        public final ThirdPartyLoginRequest request;
        public ThirdPartyLoginRequestValues(ThirdPartyLoginRequest request) {
            this.request = request;
        }
        public static ThirdPartyLoginRequest getRequest(ThirdPartyLoginUseCase.ThirdPartyLoginRequestValues values) {
            return values.request;
        }

    }

    public static class ThirdPartyLoginResponse implements UseCase.ResponseValues {
        /**
         * Not final, unlike the request field, so a receiver can replace the LoginInfo after
         * delivery.
         */
        public LoginInfo loginInfo;

        public ThirdPartyLoginResponse(LoginInfo loginInfo) {
            this.loginInfo = loginInfo;
        }

        public LoginInfo getLoginInfo() {
            return loginInfo;
        }
    }
}
