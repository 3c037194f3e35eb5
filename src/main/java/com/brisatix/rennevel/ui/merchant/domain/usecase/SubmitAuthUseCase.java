/*
 * Submits an auth status and a detail string, together with DeviceUtils.getDeviceId2(), through
 * MerchantVerificationRepository.setAuthDetail. Completion is signalled with an empty
 * SubmitAuthResult. SubmitAuthParams takes the int status in its constructor and the detail
 * through a chainable setter.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.image.gif.DeviceUtils;
import app.ui.loading.LoadingView;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.observer.BaseObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.data.model.base.StringResponse;

import org.jetbrains.annotations.NotNull;

public class SubmitAuthUseCase extends LoadingPresenter<SubmitAuthUseCase.SubmitAuthParams,
        SubmitAuthUseCase.SubmitAuthResult> {

    public SubmitAuthUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final SubmitAuthParams requestValues) {
        // Subscribes with a plain BaseObserver rather than a LoadingObserver, so the LoadingView
        // from the constructor is not attached to this request. The StringResponse content is
        // dropped, and onSuccess only signals that an item arrived.
        MerchantVerificationRepository.getInstance().setAuthDetail(SubmitAuthParams.getAuthStatus(requestValues),
                SubmitAuthParams.getAuthDetail(requestValues),
                DeviceUtils.getDeviceId2()).subscribe(new BaseObserver<StringResponse>() {
            @Override
            public void onNext(@NotNull StringResponse stringResponse) {
                getUseCaseCallback().onSuccess(new SubmitAuthResult());
            }
        });
    }


    public static class SubmitAuthResult implements ResponseValues {

    }

    public static class SubmitAuthParams implements RequestValues {

        public int authStatus;

        /**
         * Stays null unless setAuthDetail is called, and in that case null is what setAuthDetail
         * on the repository receives.
         */
        public String authDetail;

        public SubmitAuthParams(int authStatus) {
            this.authStatus = authStatus;
        }

        public static int getAuthStatus(SubmitAuthParams params) {
            return params.authStatus;
        }

        public static String getAuthDetail(SubmitAuthParams params) {
            return params.authDetail;
        }

        public SubmitAuthParams setAuthDetail(String authDetail) {
            this.authDetail = authDetail;
            return this;
        }
    }
}
