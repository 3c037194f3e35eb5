/*
 * Requests an authentication code. SendAuthCodeParams wraps a SendAuthCodeRequest, and
 * executeUseCase sends it to LoginRepository.sendAuthCodeChooseRisk. The AuthCode returned is
 * delivered on the main thread in SendAuthCodeResult. SendAuthCodeV2UseCase has the same shape but
 * calls sendAuthCodeWithRisk.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.ui.login.domain.model.AuthCode;
import com.brisatix.rennevel.ui.login.domain.model.SendAuthCodeRequest;
import data.login.LoginRepository;

public class SendAuthCodeUseCase extends LoadingPresenter<SendAuthCodeUseCase.SendAuthCodeParams,
        SendAuthCodeUseCase.SendAuthCodeResult> {

    public SendAuthCodeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(SendAuthCodeParams requestValues) {
        // The repository method called here is what separates this use case from
        // SendAuthCodeV2UseCase; both take the same SendAuthCodeRequest type.
        LoginRepository.getInstance().sendAuthCodeChooseRisk(SendAuthCodeParams.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<AuthCode>(this, getLoadingView()) {
                    @Override
                    public void onNext(AuthCode authCode) {
                        getUseCaseCallback().onSuccess(new SendAuthCodeResult(authCode));
                    }
                });
    }

    public static class SendAuthCodeParams implements UseCase.RequestValues {

        /**
         * Final and set once; a null request is not checked and reaches the repository.
         */
        public final SendAuthCodeRequest request;

        public SendAuthCodeParams(SendAuthCodeRequest request) {
            this.request = request;
        }

        public static SendAuthCodeRequest getRequest(SendAuthCodeParams requestValues) {
            return requestValues.request;
        }
    }

    public static class SendAuthCodeResult implements UseCase.ResponseValues {

        public final AuthCode result;

        public SendAuthCodeResult(AuthCode result) {
            this.result = result;
        }

        public AuthCode getResult() {
            return result;
        }
    }
}
