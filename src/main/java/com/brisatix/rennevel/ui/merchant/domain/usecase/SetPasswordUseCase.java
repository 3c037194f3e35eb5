/*
 * Sends a cellphone number and a password to the repository's checkPassword call. When a
 * StringResponse arrives it reports an empty SetPasswordResponse, without reading the response
 * body. A LoadingObserver bound to this presenter and its loading view handles the subscription.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import androidx.annotation.NonNull;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.merchant.verify.MerchantVerificationRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import com.brisatix.rennevel.data.model.base.StringResponse;

public class SetPasswordUseCase extends LoadingPresenter<SetPasswordUseCase.SetPasswordRequest, SetPasswordUseCase.SetPasswordResponse> {
    public SetPasswordUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(SetPasswordRequest requestValues) {
        // The cellphone goes first and the password second, matching the order of the request
        // fields.
        MerchantVerificationRepository.getInstance()
                .checkPassword(requestValues.cellPhone, requestValues.password)
                .subscribe(new LoadingObserver<StringResponse>(this, this.getLoadingView()) {
                    @Override
                    public void onNext(@NonNull StringResponse response) {
                        getUseCaseCallback().onSuccess(new SetPasswordResponse());
                    }
                });
    }

    public static class SetPasswordRequest implements UseCase.RequestValues {
        public String cellPhone;

        public String password;

        /**
         * Both values pass through unchanged; no format or emptiness check happens here.
         */
        public SetPasswordRequest(String cellPhone, String password) {
            this.cellPhone = cellPhone;
            this.password = password;
        }
    }

    public static class SetPasswordResponse implements UseCase.ResponseValues {
    }
}
