/*
 * Fetches face detail information from the merchant verification repository using a parameter map
 * supplied by the caller. Each FaceDetailResult is wrapped in a GetFaceDetailResponse and
 * delivered to the use-case callback. A LoadingObserver built with this presenter and its loading
 * view handles the subscription.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.merchant.verify.MerchantVerificationRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import com.brisatix.rennevel.ui.merchant.domain.model.FaceDetailResult;

import java.util.Map;

/**
 * Get face info.
 */
public class GetFaceDetailUseCase extends LoadingPresenter<GetFaceDetailUseCase.GetFaceDetailRequest, GetFaceDetailUseCase.GetFaceDetailResponse> {
    public GetFaceDetailUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(GetFaceDetailRequest requestValues) {
        MerchantVerificationRepository.getInstance().getFaceDetail(requestValues.extra)
                .subscribe(new LoadingObserver<FaceDetailResult>(this, this.getLoadingView()) {
                    @Override
                    public void onNext(FaceDetailResult faceDetailResult) {
                        // No filtering happens here: every emitted item triggers onSuccess.
                        getUseCaseCallback().onSuccess(new GetFaceDetailResponse(faceDetailResult));
                    }
                });
    }

    public static class GetFaceDetailRequest implements UseCase.RequestValues {
        /**
         * Handed to getFaceDetail as is. The reference is final, but the owner can still change
         * the map's contents before the call runs.
         */
        public final Map<String, Object> extra;

        public GetFaceDetailRequest(Map<String, Object> extra) {
            this.extra = extra;
        }
    }

    public static class GetFaceDetailResponse implements UseCase.ResponseValues {
        public final FaceDetailResult result;

        public GetFaceDetailResponse(FaceDetailResult result) {
            this.result = result;
        }

        public FaceDetailResult getResult() {
            return result;
        }
    }
}
