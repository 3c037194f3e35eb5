/*
 * Checks a cellphone number and auth code through the repository's password-code check, and
 * reports an empty success to the use case callback when the check emits. The request carries the
 * two strings into execute. The LoadingObserver, built with this presenter and its loading view,
 * takes the loading state and any error that is not handled here.
 */
package app.auth3;

import app.auth2.AuthCodeRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class ChangeCellphoneUseCase extends LoadingPresenter<ChangeCellphoneUseCase.ChangeCellphoneRequest, ChangeCellphoneUseCase.ChangeCellphoneResponse> {

    public ChangeCellphoneUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(ChangeCellphoneRequest requestValues) {
        // subscribeOn puts the subscription on the RxJava io scheduler, and no observeOn follows.
        // Unless the repository's observable switches threads, onNext and the callback run off the
        // main thread.
        AuthCodeRepository.getInstance().checkPasswordCode(requestValues.cellphone, requestValues.authCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        // The emitted object is not read, so any emission reports success.
                        getUseCaseCallback().onSuccess(new ChangeCellphoneResponse());
                    }
                });
    }

    public static class ChangeCellphoneRequest implements UseCase.RequestValues {

        public final String cellphone;
        public final String authCode;

        public ChangeCellphoneRequest(String cellphone, String authCode) {
            this.cellphone = cellphone;
            this.authCode = authCode;
        }
    }

    public static class ChangeCellphoneResponse implements UseCase.ResponseValues {
    }
}
