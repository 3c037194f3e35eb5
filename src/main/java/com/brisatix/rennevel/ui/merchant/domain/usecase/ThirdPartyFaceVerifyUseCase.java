/*
 * Requests third-party face verification data and returns a FaceThirdPartyResult inside
 * ThirdPartyFaceVerifyResult. executeUseCase chooses one of four repository calls from the
 * faceChannelType string in the params and from whether SessionStore holds a token. All four calls
 * receive the same extra map. The emitted result is observed on the Android main thread and, for
 * channel "2", adjusted before it reaches the use-case callback.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import android.text.TextUtils;

import config.SessionStore;
import app.ui.loading.LoadingView;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.ui.merchant.domain.model.FaceThirdPartyResult;

import java.util.Map;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public class ThirdPartyFaceVerifyUseCase extends LoadingPresenter<ThirdPartyFaceVerifyUseCase.ThirdPartyFaceVerifyParams,
        ThirdPartyFaceVerifyUseCase.ThirdPartyFaceVerifyResult> {
    public ThirdPartyFaceVerifyUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final ThirdPartyFaceVerifyParams requestValues) {
        final String faceChannelType = ThirdPartyFaceVerifyParams.getFaceChannelType(requestValues);
        // A null or empty token from SessionStore selects the not-logged-in endpoints. Any other
        // value selects the logged-in ones.
        boolean isLogin = !TextUtils.isEmpty(SessionStore.getInstance().getToken());
        Observable<FaceThirdPartyResult> faceObservable = null;
        // A null channel type counts as "1" and uses the getFaceThirdParty pair, while "2" uses
        // the getFaceChannel pair. Any other string, such as "3", leaves faceObservable null, so
        // nothing is subscribed and the callback never fires.
        if (faceChannelType == null || "1".equals(faceChannelType)) {
            faceObservable = (isLogin
                    ? MerchantVerificationRepository.getInstance().getFaceThirdParty(ThirdPartyFaceVerifyParams.getExtra(requestValues))
                    : MerchantVerificationRepository.getInstance().getFaceThirdPartyNotLogin(ThirdPartyFaceVerifyParams.getExtra(requestValues)));
        } else if ("2".equals(faceChannelType)) {
            faceObservable = (isLogin
                    ? MerchantVerificationRepository.getInstance().getFaceChannel(ThirdPartyFaceVerifyParams.getExtra(requestValues))
                    : MerchantVerificationRepository.getInstance().getFaceChannelForNotLogin(ThirdPartyFaceVerifyParams.getExtra(requestValues)));

        }
        if (null != faceObservable) {
            faceObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<FaceThirdPartyResult>(ThirdPartyFaceVerifyUseCase.this) {
                        @Override
                        public void onNext(@NotNull FaceThirdPartyResult faceThirdPartyResult) {
                            // For channel "2" the value from getFace_channel_type is copied into
                            // third_party_code, so a receiver can read third_party_code on both
                            // paths. On channel "1" the object is passed on as emitted.
                            if ("2".equals(faceChannelType)) {
                                faceThirdPartyResult.setThird_party_code(faceThirdPartyResult.getFace_channel_type());
                            }
                            getUseCaseCallback().onSuccess(new ThirdPartyFaceVerifyResult(faceThirdPartyResult));
                        }
                    });
        }

    }

    public static class ThirdPartyFaceVerifyResult implements ResponseValues {

        public final FaceThirdPartyResult result;

        public ThirdPartyFaceVerifyResult(FaceThirdPartyResult result) {
            this.result = result;
        }

        public FaceThirdPartyResult getResult() {
            return result;
        }

    }

    public static class ThirdPartyFaceVerifyParams implements RequestValues {


        /**
         * executeUseCase reads extra and faceChannelType, not this field. Built through this token
         * constructor, extra stays null, and null is what the repository call receives.
         */
        public String preVerifyToken;

        public String faceChannelType;

        public Map<String, Object> extra;

        public ThirdPartyFaceVerifyParams(String preVerifyToken) {
            this.preVerifyToken = preVerifyToken;
        }

        public ThirdPartyFaceVerifyParams(Map<String, Object> extra) {
            this.extra = extra;
        }

        public static String getFaceChannelType(ThirdPartyFaceVerifyParams requestValue) {
            return requestValue.faceChannelType;
        }

        /**
         * Chainable. Despite the parameter name faceVersion, it sets faceChannelType, the string
         * compared against "1" and "2".
         */
        public ThirdPartyFaceVerifyParams setFaceChannelType(String faceVersion) {
            this.faceChannelType = faceVersion;
            return this;
        }

        public static Map getExtra(ThirdPartyFaceVerifyParams params) {
            return params.extra;
        }
    }
}
