/*
 * Validates an auth code through LoginRepository.validateAuthCode and returns the resulting string
 * to the caller. execute unwraps the ValidateAuthCodeRequest, switches delivery to the Android
 * main thread and subscribes a LoadingObserver tied to this presenter and its loading view. Each
 * onNext result is reduced to its getResult string and wrapped in ValidateAuthCodeResponse before
 * onSuccess is called.
 */
package app.login.usecase;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.login.domain.model.ValidateAuthCodeRequest;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import data.login.LoginRepository;

public class ValidateAuthCodeUseCase extends LoadingPresenter<ValidateAuthCodeUseCase.ValidateAuthCodeRequestValues,
        ValidateAuthCodeUseCase.ValidateAuthCodeResponse> {


    public ValidateAuthCodeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(ValidateAuthCodeUseCase.ValidateAuthCodeRequestValues requestValues) {
        // Differs from ValidateAuthCodeIdUseCase only in calling validateAuthCode instead of
        // validateAuthCodeWithoutToken; the request and response shapes match.
        LoginRepository.getInstance().validateAuthCode(ValidateAuthCodeRequestValues.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {
                            @Override
                            public void onNext(StringResponse result) {
                                getUseCaseCallback().onSuccess(new ValidateAuthCodeResponse(result.getResult()));
                            }
                        }
                );
    }

    public static class ValidateAuthCodeRequestValues implements UseCase.RequestValues {

        /**
         * Not final, so it can be reassigned between construction and the execute call that reads
         * it.
         */
        public ValidateAuthCodeRequest request;

        public ValidateAuthCodeRequestValues(ValidateAuthCodeRequest request) {
            this.request = request;
        }

        public static ValidateAuthCodeRequest getRequest(ValidateAuthCodeRequestValues values) {
            return values.request;
        }

    }

    public static class ValidateAuthCodeResponse implements UseCase.ResponseValues {
        public final String validId;

        public ValidateAuthCodeResponse(String validId) {
            this.validId = validId;
        }

        public String getValidId() {
            return validId;
        }
    }
}
