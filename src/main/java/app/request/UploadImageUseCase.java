/*
 * Uploads one image file to a URL the caller gives, through UploadRepository.uploadImage, and
 * builds the multipart part itself with createImagePart. GIF files are sent as image/gif and all
 * other files as image/jpeg. The part uses the form field image_upload and the URL-encoded file
 * name. The UploadImageResult is delivered on the UI scheduler, wrapped in UploadImageResult2.
 */
package app.request;

import api.UploadRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import progress.ProgressRequestListener;
import app.network.UseCase;
import rx.UiScheduler;
import app.ui.loading.LoadingView;
import app.push.actions.FileUtils;

import com.brisatix.rennevel.http.model.UploadImageResult;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UploadImageUseCase extends LoadingPresenter<UploadImageUseCase.UploadImageRequest, UploadImageUseCase.UploadImageResult2> {

    public UploadImageUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    public UploadImageUseCase() {
        super();
    }

    /**
     * URL-encodes the file name before placing it in the multipart header. For example, a file
     * named my pic.jpg is sent as my+pic.jpg. Returns null only if UTF-8 encoding throws
     * UnsupportedEncodingException.
     */
    public static MultipartBody.Part createImagePart(File file, String mediaType, ProgressRequestListener listener) {
        RequestBody fileBody = RequestBody.create(MediaType.parse(mediaType), file);
        try {
            return MultipartBody.Part.createFormData("image_upload", URLEncoder.encode(file.getName(), "UTF-8"), fileBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fixes the media type to image/jpeg; executeUseCase uses it for every file that is not a GIF.
     */
    public static MultipartBody.Part createJpegPart(File file, ProgressRequestListener imageProgressRequestListener) {
        return createImagePart(file, "image/jpeg", imageProgressRequestListener);
    }

    @Override
    public void executeUseCase(UploadImageRequest requestValues) {

        // The GIF check only changes the declared media type; the file body is sent unchanged in
        // either case.
        final MultipartBody.Part part = FileUtils.isGif(UploadImageRequest.getImage(requestValues))
                ? createImagePart(UploadImageRequest.getImage(requestValues), "image/gif", UploadImageRequest.getProgressListener(requestValues))
                : createJpegPart(UploadImageRequest.getImage(requestValues), UploadImageRequest.getProgressListener(requestValues));

        UploadRepository.getInstance().uploadImage(UploadImageRequest.getUrl(requestValues), part)
                .observeOn(UiScheduler.get())
                .subscribeWith(new LoadingObserver<UploadImageResult>(this) {
                    @Override
                    public void onNext(UploadImageResult uploadImageResult) {
                        UploadImageUseCase.this.getUseCaseCallback().onSuccess(new UploadImageResult2(uploadImageResult));
                    }
                });
    }

    /**
     * url is the endpoint passed to uploadImage. progressListener is handed to the part builders
     * together with the file.
     */
    public static class UploadImageRequest implements UseCase.RequestValues {
        public String url;
        public File image;
        public ProgressRequestListener progressListener;

        public UploadImageRequest(String url, File image, ProgressRequestListener progressListener) {
            this.url = url;
            this.image = image;
            this.progressListener = progressListener;
        }

        public static File getImage(UploadImageRequest rq) {
            return rq.image;
        }

        public static ProgressRequestListener getProgressListener(UploadImageRequest rq) {
            return rq.progressListener;
        }

        public static String getUrl(UploadImageRequest rq) {
            return rq.url;
        }

    }


    /**
     * Wraps the repository's UploadImageResult so it can travel through the use case callback as
     * ResponseValues.
     */
    public static class UploadImageResult2 implements UseCase.ResponseValues {

        public final UploadImageResult result;

        public UploadImageResult2(UploadImageResult result) {
            this.result = result;
        }

        public UploadImageResult getResult() {
            return result;
        }
    }

}
