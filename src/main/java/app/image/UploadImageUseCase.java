/*
 * Uploads image bytes for face validation. executeUseCase Base64-encodes the bytes into the
 * request's extras map and passes the URL and that map to FaceValidationRepository.validateFace. A
 * LoadingObserver tied to the loading view subscribes to the result. Each emitted result is
 * wrapped in an UploadResult and given to the use-case callback's onSuccess.
 */
package app.image;

import java.util.Map;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import codec.Base64Utils;
import app.faceid.FaceValidationRepository;
import app.ui.loading.LoadingView;
import app.network.UseCase;

public class UploadImageUseCase extends LoadingPresenter<UploadImageUseCase.UploadRequest, UploadImageUseCase.UploadResult> {

    public UploadImageUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(UploadRequest requestValues) {
        // The encoded image is added to the request's own extras map under "dest_sdk_img_base64".
        // That map is the one passed to the constructor, so the caller's map gains this key.
        // extras must be non-null, or put throws.
        UploadRequest.getExtras(requestValues).put("dest_sdk_img_base64", Base64Utils.encode(UploadRequest.getImageBytes(requestValues)));
        // The extras map, now holding the image, goes to validateFace together with the URL.
        FaceValidationRepository.getInstance().validateFace(UploadRequest.getUrl(requestValues), UploadRequest.getExtras(requestValues))
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(Object result) {
                        UploadImageUseCase.this.getUseCaseCallback().onSuccess(new UploadResult(result));
                    }
                });
    }


    /**
     * Holds the URL, raw image bytes and extra form fields for one upload. The static getters read
     * these fields from a given instance.
     */
    public static class UploadRequest implements UseCase.RequestValues {
        public String url;
        public byte imageBytes[];
        public Map<String, String> extras;

        public UploadRequest(String url, byte[] bytes, Map<String, String> extras) {
            this.url = url;
            this.imageBytes = bytes;
            this.extras = extras;

        }

        public static byte[] getImageBytes(UploadRequest requestValues) {
            return requestValues.imageBytes;
        }

        /**
         * Returns the extras field as a raw Map, so the Map<String, String> type is lost at the
         * call site in executeUseCase.
         */
        public static Map getExtras(UploadRequest requestValues) {
            return requestValues.extras;
        }

        public static String getUrl(UploadRequest requestValues) {
            return requestValues.url;
        }

    }

    public static class UploadResult implements UseCase.ResponseValues {

        public final Object result;

        public UploadResult(Object result) {
            super();
            this.result = result;
        }

        public Object getResult() {
            return result;
        }
    }
}
