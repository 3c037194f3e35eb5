/*
 * Verifies a cellphone number and auth code through the repository's merchant manager
 * password-code check, and reports an empty success to the use case callback once the check emits.
 * The request only carries the two strings into execute. The response has no fields, so callers
 * learn only that the check emitted a value. Errors are left to the LoadingObserver, which also
 * receives the loading view.
 */
package app.auth3;

import app.auth2.AuthCodeRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class BindCellphoneUseCase extends LoadingPresenter<BindCellphoneUseCase.BindCellphoneRequest, BindCellphoneUseCase.BindCellphoneResponse> {

    public BindCellphoneUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(BindCellphoneRequest requestValues) {
        // No observeOn or subscribeOn is applied here, so onNext runs on whatever thread the
        // repository's observable emits on.
        AuthCodeRepository.getInstance().checkMerchantManagerPasswordCode(requestValues.cellphone, requestValues.authCode)
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        // The emitted value is ignored, and any onNext counts as success.
                        getUseCaseCallback().onSuccess(new BindCellphoneResponse());
                    }
                });
    }

    public static class BindCellphoneRequest implements UseCase.RequestValues {

        public final String cellphone;
        public final String authCode;

        public BindCellphoneRequest(String cellphone, String authCode) {
            this.cellphone = cellphone;
            this.authCode = authCode;
        }
    }

    public static class BindCellphoneResponse implements UseCase.ResponseValues {
    }
}
