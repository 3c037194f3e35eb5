/*
 * Runs a face verification request and reports the outcome as a FaceVerifyUseCaseResult holding
 * either a FaceVerifyResult or an AliFaceVerifyResult. The caller fills FaceVerifyUseCaseParams
 * with an extra map, a version string and a channel type, plus an optional image and token.
 * executeUseCase picks the repository call from the version, the channel type and whether
 * SessionStore holds a token. The chosen observable is observed on the Android main thread, and
 * its onNext goes through dispatchResult to publishResult, which calls the use-case callback.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import android.text.TextUtils;
import android.util.Base64;

import config.SessionStore;
import app.ui.loading.LoadingView;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.ui.merchant.domain.model.AliFaceVerifyResult;
import com.brisatix.rennevel.ui.merchant.domain.model.FaceVerifyResult;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 人脸核身
 */

public class FaceVerifyUseCase extends LoadingPresenter<FaceVerifyUseCase.FaceVerifyUseCaseParams,
        FaceVerifyUseCase.FaceVerifyUseCaseResult> {

    /**
     * Channel type codes compared against FaceVerifyUseCaseParams.faceChannelType. The version "1"
     * path acts only on TYPE_ALI_FACE. The version "2" path sends whatever int is set, as
     * face_channel_type.
     */
    public final static int TYPE_UNSET=0;
    public final static int TYPE_ALI_FACE=1;
    public final static int TYPE_FACE_SDK=2;

    public FaceVerifyUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Static relay to publishResult, called from both observers so each path ends in the same
     * result-building step.
     */
    public static void dispatchResult(FaceVerifyUseCase useCase, FaceVerifyResult faceVerifyResult, AliFaceVerifyResult aliFaceVerifyResult) {
        useCase.publishResult(faceVerifyResult, aliFaceVerifyResult);
    }

    @Override
    public void executeUseCase(final FaceVerifyUseCaseParams requestValues) {
        Observable<FaceVerifyResult> faceObservable=null;
        Observable<AliFaceVerifyResult> aliFaceObservable=null;
        final String faceVersion = FaceVerifyUseCaseParams.getFaceVersion(requestValues);
        // A null or empty session token picks the NotLogin repository variants on both paths.
        boolean isLogin = !TextUtils.isEmpty(SessionStore.getInstance().getToken());
        Map<String,Object> extra = FaceVerifyUseCaseParams.getExtra(requestValues);
        // A null version counts as "1", and this path makes a request only for channel type 1. Any
        // other channel type, including the default -1, leaves both observables null, so nothing
        // is subscribed and the callback is never called. Any version other than null, "1" or "2"
        // ends the same way.
        if (faceVersion == null || "1".equals(faceVersion)) {
            if(FaceVerifyUseCaseParams.getFaceChannelType(requestValues)==TYPE_ALI_FACE){
                aliFaceObservable=isLogin
                        ? MerchantVerificationRepository.getInstance().getAliFaceVerifyResult(extra)
                        : MerchantVerificationRepository.getInstance().getAliFaceVerifyResultNotLogin(extra);
            }
        }else if("2".equals(faceVersion)){
            // A new map is built so the added keys do not go into the caller's extra map. putAll
            // requires extra to be non-null on this path.
            Map<String,Object> putMap=new HashMap<>();
            putMap.putAll(extra);
            putMap.put("face_channel_type", FaceVerifyUseCaseParams.getFaceChannelType(requestValues));
            // The image and the token are added only when non-empty. Example: extra {a=1}, channel
            // type 2, image "abc" and no token give {a=1, face_channel_type=2, image_base64=abc}.
            // A key in extra with the same name as an added key is overwritten.
            if(!TextUtils.isEmpty(FaceVerifyUseCaseParams.getFaceImage(requestValues))){
                putMap.put("image_base64",FaceVerifyUseCaseParams.getFaceImage(requestValues));
            }
            if(!TextUtils.isEmpty(FaceVerifyUseCaseParams.getFaceToken(requestValues))){
                putMap.put("face_token",FaceVerifyUseCaseParams.getFaceToken(requestValues));
            }
            faceObservable=isLogin
                    ? MerchantVerificationRepository.getInstance().getFaceVerifyResult(putMap)
                    : MerchantVerificationRepository.getInstance().getFaceVerifyResultForNotLogin(putMap);
        }


        // The branches above are exclusive, so at most one of the two observables is non-null and
        // at most one result is dispatched per execution.
        if (null != faceObservable) {
            faceObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<FaceVerifyResult>(FaceVerifyUseCase.this,getLoadingView()) {
                        @Override
                        public void onNext(FaceVerifyResult faceVerifyResult) {
                            dispatchResult(FaceVerifyUseCase.this, faceVerifyResult, null);
                        }
                    });
        }

        if(null!=aliFaceObservable){
            aliFaceObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<AliFaceVerifyResult>(FaceVerifyUseCase.this,getLoadingView()) {
                        @Override
                        public void onNext(AliFaceVerifyResult aliFaceVerifyResult) {
                            dispatchResult(FaceVerifyUseCase.this, null,aliFaceVerifyResult);
                        }
                    });
        }

    }


    /**
     * Builds a fresh result on each call. The member not supplied stays null, so receivers tell
     * the two paths apart by which getter returns non-null.
     */
    public final void publishResult(FaceVerifyResult faceVerifyResult,AliFaceVerifyResult faceResult){
        FaceVerifyUseCaseResult result = new FaceVerifyUseCaseResult();
        FaceVerifyUseCaseResult.setFaceResult(result, faceVerifyResult);
        FaceVerifyUseCaseResult.setAliFaceResult(result, faceResult);
        getUseCaseCallback().onSuccess(result);
    }

    public static class FaceVerifyUseCaseResult implements ResponseValues {
        public FaceVerifyResult faceResult;
        public AliFaceVerifyResult aliFaceResult;

        public AliFaceVerifyResult getAliFaceResult() {
            return aliFaceResult;
        }

        public static AliFaceVerifyResult setAliFaceResult(FaceVerifyUseCaseResult result, AliFaceVerifyResult faceResult) {
            result.aliFaceResult = faceResult;
            return faceResult;
        }

        public FaceVerifyResult getFaceResult() {
            return faceResult;
        }

        public static FaceVerifyResult setFaceResult(FaceVerifyUseCaseResult result, FaceVerifyResult faceResult) {
            result.faceResult = faceResult;
            return faceResult;
        }

    }

    public static class FaceVerifyUseCaseParams implements RequestValues {
        public String faceVersion;
        public Map<String, Object> extra;
        /**
         * Defaults to -1, which matches none of the TYPE_ constants.
         */
        public int faceChannelType=-1;
        public String faceImage;
        public String faceToken;

        public FaceVerifyUseCaseParams(Map<String, Object> extra) {
            this.extra = extra;
        }

        public static String getFaceVersion(FaceVerifyUseCaseParams params) {
            return params.faceVersion;
        }

        public static Map getExtra(FaceVerifyUseCaseParams params) {
            return params.extra;
        }
        public static int getFaceChannelType(FaceVerifyUseCaseParams params) {
            return params.faceChannelType;
        }
        public static String getFaceImage(FaceVerifyUseCaseParams params) {
            return params.faceImage;
        }
        public static String getFaceToken(FaceVerifyUseCaseParams params) {
            return params.faceToken;
        }

        public FaceVerifyUseCaseParams setFaceImage(String faceImage) {
            this.faceImage = faceImage;
            return this;
        }

        /**
         * Base64-encodes the bytes with NO_WRAP, giving a single line with no line breaks. It
         * replaces any image string set earlier.
         */
        public FaceVerifyUseCaseParams setFaceImageBytes(byte[] faceImage) {
            this.faceImage = Base64.encodeToString(faceImage,Base64.NO_WRAP);
            return this;
        }

        public FaceVerifyUseCaseParams setFaceToken(String faceToken) {
            this.faceToken = faceToken;
            return this;
        }

        public FaceVerifyUseCaseParams setFaceChannelType(int faceChannelType) {
            this.faceChannelType = faceChannelType;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so no call can be chained after it.
         */
        public void setFaceVersion(String faceVersion) {
            this.faceVersion = faceVersion;
        }
    }
}
