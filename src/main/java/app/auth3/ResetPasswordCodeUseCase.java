/*
 * Asks the repository to send a password auth code to a phone and hands the raw StringResponse to
 * the use case callback on the Android main thread. The response object also offers a navigation
 * helper that opens the auth code page for a given phone. Loading state and errors that are not
 * handled here go through the LoadingObserver.
 */
package app.auth3;

import android.os.Bundle;

import com.brisatix.rennevel.data.model.base.StringResponse;

import app.auth2.AuthCodeRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import router.Router;

public class ResetPasswordCodeUseCase extends LoadingPresenter<ResetPasswordCodeUseCase.ResetPasswordCodeRequest, ResetPasswordCodeUseCase.ResetPasswordCodeResponse> {

    public ResetPasswordCodeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(ResetPasswordCodeRequest requestValues) {
        AuthCodeRepository.getInstance().sendPasswordAuthCode(requestValues.getPhone())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // The StringResponse is wrapped as-is, so callers read whatever the server
                        // returned through getResponse.
                        getUseCaseCallback().onSuccess(new ResetPasswordCodeResponse(stringResponse));
                    }
                });
    }

    public static class ResetPasswordCodeRequest implements UseCase.RequestValues {

        public final String phone;

        public ResetPasswordCodeRequest(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static class ResetPasswordCodeResponse implements UseCase.ResponseValues {

        public final StringResponse response;

        public ResetPasswordCodeResponse(StringResponse response) {
            this.response = response;
        }

        public StringResponse getResponse() {
            return response;
        }

        /**
         * Does not use the stored response, so the caller must supply the phone again. The bundle
         * carries the phone and a "from" value of "ResetPassword" to the route "/page/auth_code",
         * which is resolved by the Router singleton.
         */
        public void navigateToAuthCode(String phone) {
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            bundle.putString("from", "ResetPassword");
            Router.getInstance().build("/page/auth_code").with(bundle).navigate();
        }
    }
}
