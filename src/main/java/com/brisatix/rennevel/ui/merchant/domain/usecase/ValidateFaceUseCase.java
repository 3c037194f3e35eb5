/*
 * Submits a face image for validation and returns the ValidateFaceResult through the use-case
 * callback. The raw image bytes are Base64-encoded and sent, together with an extra string map, to
 * one of two repository calls. The call is chosen by whether a session token is present. Both
 * branches subscribe the same kind of LoadingObserver, bound to this presenter and its loading
 * view.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import android.text.TextUtils;
import android.util.Base64;

import config.SessionStore;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.merchant.verify.MerchantVerificationRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import com.brisatix.rennevel.ui.merchant.domain.model.ValidateFaceResult;

import java.util.Map;

/**
 * Face verification for merchant identity.
 */
public class ValidateFaceUseCase extends LoadingPresenter<ValidateFaceUseCase.ValidateFaceRequest, ValidateFaceUseCase.ValidateFaceResponse> {
    public ValidateFaceUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(ValidateFaceRequest requestValues) {
        // A non-empty token selects validateFace, while a null or empty token selects
        // validateFaceNotLogin. The token is read again on every execution.
        boolean isLogin = !TextUtils.isEmpty(SessionStore.getInstance().getToken());

        if (isLogin) {
            // NO_WRAP keeps the encoded text on a single line, with no line breaks inserted every
            // 76 characters. For example, three image bytes encode to exactly four characters.
            MerchantVerificationRepository.getInstance().validateFace(Base64.encodeToString(requestValues.image, Base64.NO_WRAP), requestValues.extra)
                    .subscribe(new LoadingObserver<ValidateFaceResult>(this, this.getLoadingView()) {
                        @Override
                        public void onNext(ValidateFaceResult validateFaceResult) {
                            getUseCaseCallback().onSuccess(new ValidateFaceResponse(validateFaceResult));
                        }
                    });
        } else {
            MerchantVerificationRepository.getInstance().validateFaceNotLogin(Base64.encodeToString(requestValues.image, Base64.NO_WRAP), requestValues.extra)
                    .subscribe(new LoadingObserver<ValidateFaceResult>(this, this.getLoadingView()) {
                        @Override
                        public void onNext(ValidateFaceResult validateFaceResult) {
                            getUseCaseCallback().onSuccess(new ValidateFaceResponse(validateFaceResult));
                        }
                    });
        }

    }

    public static class ValidateFaceRequest implements UseCase.RequestValues {
        /**
         * Raw image bytes that are encoded only when the use case executes, so the array must hold
         * the final image by then.
         */
        public final byte[] image;
        public final Map<String, String> extra;

        public ValidateFaceRequest(byte[] image, Map<String, String> extra) {
            this.image = image;
            this.extra = extra;
        }
    }

    public static class ValidateFaceResponse implements UseCase.ResponseValues {
        public final ValidateFaceResult result;

        public ValidateFaceResponse(ValidateFaceResult result) {
            this.result = result;
        }

        public ValidateFaceResult getResult() {
            return result;
        }
    }
}
