/*
 * Fetches login information from MainRepository and passes it to the use case callback on the
 * Android main thread. Unlike the sibling use cases, it hands getLoadingView() explicitly to
 * LoadingObserver alongside the presenter. Errors follow LoadingObserver's own handling.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;

import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginInfoUseCase extends LoadingPresenter<LoginInfoUseCase.RequestValues,LoginInfoUseCase.ResponseValue> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MainRepository.getInstance().getLoginInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<LoginInfo>(this,getLoadingView()) {
            @Override
            public void onNext(LoginInfo loginInfo) {
                getUseCaseCallback().onSuccess(new ResponseValue(loginInfo));
            }
        });
    }

    /**
     * Empty request type; executeUseCase does not read its argument.
     */
    public static class RequestValues implements UseCase.RequestValues {

    }

    public static class ResponseValue implements UseCase.ResponseValues {

        /**
         * Public and non-final, unlike most sibling responses, so callers can replace it after
         * construction.
         */
        public LoginInfo loginInfo;

        public ResponseValue(LoginInfo loginInfo) {
            this.loginInfo = loginInfo;
        }

        public LoginInfo getLoginInfo() {
            return loginInfo;
        }
    }
}
