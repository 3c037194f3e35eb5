/*
 * Validates an auth code through LoginRepository.validateAuthCodeWithoutToken and reports the
 * returned string as a valid id. execute unwraps the ValidateAuthCodeRequest, observes on the
 * Android main thread and subscribes a LoadingObserver built from this presenter and its loading
 * view. onNext takes getResult from the StringResponse and wraps only that string in
 * ValidateAuthCodeIdResponse for onSuccess; errors are left to LoadingObserver.
 */
package app.login.usecase;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.login.domain.model.ValidateAuthCodeRequest;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import data.login.LoginRepository;

public class ValidateAuthCodeIdUseCase extends LoadingPresenter<ValidateAuthCodeIdUseCase.ValidateAuthCodeIdRequestValues,
        ValidateAuthCodeIdUseCase.ValidateAuthCodeIdResponse> {


    public ValidateAuthCodeIdUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(ValidateAuthCodeIdUseCase.ValidateAuthCodeIdRequestValues requestValues) {
        // Takes the same request type as ValidateAuthCodeUseCase; only the repository method
        // differs, here the variant named without token.
        LoginRepository.getInstance().validateAuthCodeWithoutToken(ValidateAuthCodeIdUseCase.ValidateAuthCodeIdRequestValues.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {
                            @Override
                            public void onNext(StringResponse result) {
                                getUseCaseCallback().onSuccess(new ValidateAuthCodeIdUseCase.ValidateAuthCodeIdResponse(result.getResult()));
                            }
                        }
                );
    }

    public static class ValidateAuthCodeIdRequestValues implements UseCase.RequestValues {

        public ValidateAuthCodeRequest request;

        public ValidateAuthCodeIdRequestValues(ValidateAuthCodeRequest request) {
            this.request = request;
        }

        public static ValidateAuthCodeRequest getRequest(ValidateAuthCodeIdRequestValues values) {
            return values.request;
        }

    }

    public static class ValidateAuthCodeIdResponse implements UseCase.ResponseValues {
        /**
         * Holds the getResult string unchanged; no null or empty check is made before it reaches
         * the callback.
         */
        public final String validId;

        public ValidateAuthCodeIdResponse(String validId) {
            this.validId = validId;
        }

        public String getValidId() {
            return validId;
        }
    }
}
