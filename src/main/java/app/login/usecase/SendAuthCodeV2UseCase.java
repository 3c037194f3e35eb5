/*
 * Requests an authentication code through LoginRepository.sendAuthCodeWithRisk.
 * SendAuthCodeV2Params wraps a SendAuthCodeRequest, and the AuthCode returned reaches the callback
 * on the main thread inside SendAuthCodeV2Result. It uses the same request and payload types as
 * SendAuthCodeUseCase, which calls sendAuthCodeChooseRisk instead.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.ui.login.domain.model.AuthCode;
import com.brisatix.rennevel.ui.login.domain.model.SendAuthCodeRequest;
import data.login.LoginRepository;

public class SendAuthCodeV2UseCase extends LoadingPresenter<SendAuthCodeV2UseCase.SendAuthCodeV2Params,
        SendAuthCodeV2UseCase.SendAuthCodeV2Result> {

    public SendAuthCodeV2UseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(SendAuthCodeV2Params requestValues) {
        LoginRepository.getInstance().sendAuthCodeWithRisk(SendAuthCodeV2Params.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<AuthCode>(this, getLoadingView()) {
                    // Only success is handled here; failures are left to LoadingObserver's
                    // inherited onError.
                    @Override
                    public void onNext(AuthCode authCode) {
                        getUseCaseCallback().onSuccess(new SendAuthCodeV2Result(authCode));
                    }
                });
    }

    public static class SendAuthCodeV2Params implements UseCase.RequestValues {

        public final SendAuthCodeRequest request;

        public SendAuthCodeV2Params(SendAuthCodeRequest request) {
            this.request = request;
        }

        /**
         * Static accessor; passing null throws NullPointerException before any request is made.
         */
        public static SendAuthCodeRequest getRequest(SendAuthCodeV2Params requestValues) {
            return requestValues.request;
        }
    }

    public static class SendAuthCodeV2Result implements UseCase.ResponseValues {

        /**
         * The AuthCode is kept as received; getResult returns the same reference.
         */
        public final AuthCode result;

        public SendAuthCodeV2Result(AuthCode result) {
            this.result = result;
        }

        public AuthCode getResult() {
            return result;
        }
    }
}
