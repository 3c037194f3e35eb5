/*
 * Starts a face verification request chosen by a face version and by whether a session token
 * exists, and returns the result through the use-case callback. executeUseCase picks one of two
 * repository calls for version "2" and subscribes a LoadingObserver bound to this presenter and
 * its loading view. Each emitted AliFaceVerifyResult is wrapped in an AliFaceVerifyResponse. The
 * request carries the version and an extra parameter map, which is passed through unchanged.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import android.text.TextUtils;

import config.SessionStore;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.merchant.verify.MerchantVerificationRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import com.brisatix.rennevel.ui.merchant.domain.model.AliFaceVerifyResult;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Face verification for merchant identity.
 */
public class AliFaceVerifyUseCase extends LoadingPresenter<AliFaceVerifyUseCase.AliFaceVerifyRequest, AliFaceVerifyUseCase.AliFaceVerifyResponse> {

    public AliFaceVerifyUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(AliFaceVerifyRequest requestValues) {
        final String mCurrentFaceVersion = requestValues.faceVersion; //获取版本号
        // A non-empty session token counts as logged in; a null or empty token selects the
        // not-login endpoint instead.
        boolean isLogin = !TextUtils.isEmpty(SessionStore.getInstance().getToken());
        Observable<AliFaceVerifyResult> faceObservable = null;
        // For a null version, for "1", and for any value other than "2", faceObservable stays
        // null, so nothing is subscribed and onSuccess is never called.
        if (mCurrentFaceVersion == null || "1".equals(mCurrentFaceVersion)) {
        } else if ("2".equals(mCurrentFaceVersion)) {
            if (isLogin) {
                faceObservable = MerchantVerificationRepository.getInstance().getAliFaceVerifyResult(requestValues.extra);
            } else {
                faceObservable = MerchantVerificationRepository.getInstance().getAliFaceVerifyResultNotLogin(requestValues.extra);
            }
        }
        if (null != faceObservable) {
            faceObservable.subscribe(new LoadingObserver<AliFaceVerifyResult>(this, getLoadingView()) {
                @Override
                public void onNext(AliFaceVerifyResult aliFaceVerifyResult) {
                    getUseCaseCallback().onSuccess(new AliFaceVerifyResponse(aliFaceVerifyResult));
                }
            });
        }
    }

    public static class AliFaceVerifyRequest implements UseCase.RequestValues {
        /**
         * Stays null unless setFaceVersion is called, and executeUseCase treats null the same as
         * "1".
         */
        public String faceVersion;
        public Map<String, Object> extra;

        public AliFaceVerifyRequest(Map<String, Object> extra) {
            this.extra = extra;
        }

        public void setFaceVersion(String faceVersion) {
            this.faceVersion = faceVersion;
        }
    }

    public static class AliFaceVerifyResponse implements UseCase.ResponseValues {
        public AliFaceVerifyResult result;

        public AliFaceVerifyResponse(AliFaceVerifyResult result) {
            this.result = result;
        }

        public AliFaceVerifyResult getResult() {
            return result;
        }
    }
}
