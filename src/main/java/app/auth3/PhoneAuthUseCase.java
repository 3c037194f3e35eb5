/*
 * Checks a phone number and auth code with the repository, and turns the returned BooleanResponse
 * into either an empty success or an error on the use case callback. The request carries the two
 * strings into execute. The LoadingObserver gets this presenter and its loading view, and keeps
 * transport errors separate from a refused code.
 */
package app.auth3;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

import app.auth2.AuthCodeRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class PhoneAuthUseCase extends LoadingPresenter<PhoneAuthUseCase.PhoneAuthRequest, PhoneAuthUseCase.PhoneAuthResponse> {

    public PhoneAuthUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(PhoneAuthRequest requestValues) {
        // Only a true result counts as success; a false one (the code was refused) is an error.
        AuthCodeRepository.getInstance().checkAuthCode(requestValues.phone, requestValues.authCode)
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(BooleanResponse booleanResponse) {
                        // Boolean.TRUE.equals treats a null result like false, so a missing result
                        // takes the error branch instead of failing on unboxing.
                        if (Boolean.TRUE.equals(booleanResponse.getResult())) {
                            getUseCaseCallback().onSuccess(new PhoneAuthResponse());
                        } else {
                            // A refused code is reported through the callback's onError with a
                            // fixed user-facing message, while the Rx stream itself completes
                            // normally.
                            getUseCaseCallback().onError(new Throwable("验证码错误"));
                        }
                    }
                });
    }

    public static class PhoneAuthRequest implements UseCase.RequestValues {

        public final String phone;
        public final String authCode;

        public PhoneAuthRequest(String phone, String authCode) {
            this.phone = phone;
            this.authCode = authCode;
        }
    }

    public static class PhoneAuthResponse implements UseCase.ResponseValues {
    }
}
