/*
 * Sends a third-party close request through LoginRepository and reports only its Boolean result to
 * the use case callback. execute unwraps the ThirdPartyCloseRequest, observes on the Android main
 * thread and subscribes a LoadingObserver built with this presenter and its loading view. In
 * onNext the BooleanResponse is unwrapped with getResult, and that value alone is placed in
 * ThirdPartyCloseResponse.
 */
package app.login.usecase;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyCloseRequest;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import data.login.LoginRepository;

public class ThirdPartyCloseUseCase extends LoadingPresenter<ThirdPartyCloseUseCase.ThirdPartyCloseRequestValues,ThirdPartyCloseUseCase.ThirdPartyCloseResponse> {

    public ThirdPartyCloseUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(ThirdPartyCloseRequestValues requestValues) {
        LoginRepository.getInstance().closeThirdParty(ThirdPartyCloseRequestValues.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()){
                    @Override
                    public void onNext(BooleanResponse result) {
                        // Only the unwrapped result is kept and the rest of the BooleanResponse is
                        // dropped, whereas UcDeviceUseCase forwards the whole object.
                        getUseCaseCallback().onSuccess(new ThirdPartyCloseResponse(result.getResult()));

                    }


                });

    }
    public static class ThirdPartyCloseRequestValues implements UseCase.RequestValues {
        /**
         * Not final, unlike the bind and login request fields, so it can be replaced after
         * construction and before execute reads it.
         */
        public ThirdPartyCloseRequest request;
        public ThirdPartyCloseRequestValues(ThirdPartyCloseRequest request) {
            this.request = request;
        }
        public static ThirdPartyCloseRequest getRequest(ThirdPartyCloseRequestValues values) {
            return values.request;
        }

    }

    public static class ThirdPartyCloseResponse implements UseCase.ResponseValues {
        public final Boolean result;

        public ThirdPartyCloseResponse(Boolean result) {
            this.result = result;
        }

        public Boolean getResult() {
            return result;
        }
    }
}
