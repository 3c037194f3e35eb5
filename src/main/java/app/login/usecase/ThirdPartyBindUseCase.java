/*
 * Runs the third-party bind request through LoginRepository and hands the returned LoginInfo to
 * the use case callback. execute unwraps the request from ThirdPartyBindRequestValues, moves
 * delivery onto the Android main thread, and subscribes a LoadingObserver tied to this presenter
 * and its loading view. Only onNext is overridden, so errors and completion go to LoadingObserver;
 * each success is wrapped in ThirdPartyBindResponse before onSuccess is called.
 */
package app.login.usecase;

import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyBindRequest;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import data.login.LoginRepository;

public class ThirdPartyBindUseCase extends LoadingPresenter<ThirdPartyBindUseCase.ThirdPartyBindRequestValues,ThirdPartyBindUseCase.ThirdPartyBindResponse> {

    public ThirdPartyBindUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(ThirdPartyBindRequestValues requestValues) {
        // observeOn sits before subscribe so that onNext, and therefore onSuccess, runs on the
        // Android main thread.
        LoginRepository.getInstance().bindThirdParty(ThirdPartyBindRequestValues.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<LoginInfo>(this, getLoadingView()){
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        getUseCaseCallback().onSuccess(new ThirdPartyBindResponse(loginInfo));

                    }


                });

    }
    public static class ThirdPartyBindRequestValues implements UseCase.RequestValues {
        public final ThirdPartyBindRequest request;
        public ThirdPartyBindRequestValues(ThirdPartyBindRequest request) {

            this.request = request;
        }
        /**
         * Reads the field directly, so passing null throws NullPointerException before any request
         * is made.
         */
        public static ThirdPartyBindRequest getRequest(ThirdPartyBindRequestValues values) {
            return values.request;
        }

    }

    public static class ThirdPartyBindResponse implements UseCase.ResponseValues {
        public LoginInfo loginInfo;

        public ThirdPartyBindResponse(LoginInfo loginInfo) {
            this.loginInfo = loginInfo;
        }

        public LoginInfo getLoginInfo() {
            return loginInfo;
        }
    }
}
