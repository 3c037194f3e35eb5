package com.brisatix.rennevel.ui.merchant.domain.usecase;

import com.brisatix.rennevel.data.model.base.StringResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import org.jetbrains.annotations.NotNull;

/**
 * Submits the manager password together with a status flag, an optional face id and a compliance
 * flag. On success it reports an empty SubmitResponse, so callers learn only that the call
 * succeeded.
 */
public class SubmitStoreAuthUseCase extends LoadingPresenter<SubmitStoreAuthUseCase.SubmitRequest, SubmitStoreAuthUseCase.SubmitResponse> {

    public SubmitStoreAuthUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(SubmitRequest requestValues) {
        // Arguments are passed in a fixed order: password, status, face id, compliance flag. Keep
        // this order in line with setManagerPassword's parameters.
        MerchantVerificationRepository.getInstance()
                .setManagerPassword(SubmitRequest.getPassword(requestValues),
                        SubmitRequest.getStatus(requestValues),
                        SubmitRequest.getFaceId(requestValues),
                        SubmitRequest.getCheckCompliance(requestValues))
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(@NotNull StringResponse stringResponse) {
                        // Success is reported only from onNext. The loading view is handed to
                        // LoadingObserver together with this presenter.
                        getUseCaseCallback().onSuccess(new SubmitResponse());
                    }
                });
    }

    public static class SubmitRequest implements UseCase.RequestValues {
        public String password;
        public boolean status;
        /**
         * Stays false unless setCheckCompliance is called.
         */
        public boolean checkCompliance = false;

        /**
         * Returns this so it can be chained after the constructor.
         */
        public SubmitRequest setCheckCompliance(boolean checkCompliance) {
            this.checkCompliance = checkCompliance;
            return this;
        }

        public SubmitRequest setFaceId(String faceId) {
            this.faceId = faceId;
            return this;
        }

        /**
         * Stays null unless setFaceId is called, and is then passed on as null.
         */
        public String faceId;

        public SubmitRequest(String password, boolean status) {
            this.password = password;
            this.status = status;
        }

        public static String getPassword(SubmitRequest r) {
            return r.password;
        }

        public static boolean getStatus(SubmitRequest r) {
            return r.status;
        }

        public static String getFaceId(SubmitRequest r) {
            return r.faceId;
        }


        public static boolean getCheckCompliance(SubmitRequest r){
            return r.checkCompliance;
        }
    }

    public static class SubmitResponse implements UseCase.ResponseValues {
    }
}
