/*
 * Sends a login password change to the merchant verification repository and reports success
 * through the use-case callback. The request's token, new password, face id and compliance flag
 * are passed to updateLoginPassword in that order. A LoadingObserver bound to this presenter and
 * its loading view receives the reply.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import androidx.annotation.NonNull;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.merchant.verify.MerchantVerificationRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import com.brisatix.rennevel.data.model.base.StringResponse;

/**
 * Update the login password.
 */
public class ChangePasswordUseCase extends LoadingPresenter<ChangePasswordUseCase.ChangePasswordRequest, ChangePasswordUseCase.ChangePasswordResponse> {

    public ChangePasswordUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(ChangePasswordRequest requestValues) {
        MerchantVerificationRepository.getInstance()
                .updateLoginPassword(requestValues.token, requestValues.newPassword, requestValues.faceId, requestValues.checkCompliance)
                .subscribe(new LoadingObserver<StringResponse>(this, this.getLoadingView()){
                    @Override
                    public void onNext(@NonNull StringResponse response) {
                        // The StringResponse body is not read; each emitted item is reported as an
                        // empty ChangePasswordResponse.
                        getUseCaseCallback().onSuccess(new ChangePasswordResponse());
                    }
                });

    }

    public static class ChangePasswordRequest implements UseCase.RequestValues {
        public String token;
        public String newPassword;
        public String faceId;
        public boolean checkCompliance;

        /**
         * Leaves token and faceId null and checkCompliance false; the chaining setters fill in the
         * face id and the flag.
         */
        public ChangePasswordRequest(String newPassword) {
            this.newPassword = newPassword;
        }

        public ChangePasswordRequest setFaceId(String faceId) {
            this.faceId =  faceId;
            return this;
        }

        public ChangePasswordRequest setCheckCompliance(boolean checkCompliance) {
            this.checkCompliance = checkCompliance;
            return this;
        }

        /**
         * Variant with a token; faceId and checkCompliance keep their defaults unless they are set
         * afterwards.
         */
        public ChangePasswordRequest(String token, String newPassword){
            this.token = token;
            this.newPassword = newPassword;
        }
    }

    public static class ChangePasswordResponse implements UseCase.ResponseValues {
    }
}
