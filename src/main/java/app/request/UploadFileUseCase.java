/*
 * Uploads one file and always returns an UploadImageResult, whichever endpoint is used.
 * executeUseCase picks the route from the request URL. A URL containing the multi-upload path
 * sends the file as a part named files to uploadFiles, and the returned pics are copied into a new
 * UploadImageResult. Any other URL sends a GIF or JPEG part to uploadImage at that URL. Both
 * answers reach the callback on the UI scheduler.
 */
package app.request;

import api.UploadRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import multipart.MultipartFactory;
import app.network.UseCase;
import rx.UiScheduler;
import app.ui.loading.LoadingView;
import app.push.actions.FileUtils;

import android.text.TextUtils;

import com.brisatix.rennevel.http.model.UploadFiles;
import com.brisatix.rennevel.http.model.UploadImageResult;

import okhttp3.MultipartBody;

import java.io.File;
import java.util.Collections;

public class UploadFileUseCase extends LoadingPresenter<UploadFileUseCase.UploadFileRequest, UploadFileUseCase.UploadFileResult> {

    public UploadFileUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    public UploadFileUseCase() {
        super();
    }

    @Override
    public void executeUseCase(UploadFileRequest requestValues) {

        // 使用 uploadFiles接口
        if (!TextUtils.isEmpty(UploadFileRequest.getUrl(requestValues)) && UploadFileRequest.getUrl(requestValues).contains("v3/Image/uploadMulti")) {
            // Reached only for a non-empty URL containing v3/Image/uploadMulti. The URL itself is
            // not passed to uploadFiles; only the single file part is.
            final MultipartBody.Part part = MultipartFactory.createNamedPart("files", UploadFileRequest.getImage(requestValues));
            UploadRepository.getInstance().uploadFiles(Collections.singletonList(part))
                    .observeOn(UiScheduler.get())
                    .subscribeWith(new LoadingObserver<UploadFiles>(this) {
                        @Override
                        public void onNext(UploadFiles uploadFiles) {
                            // Turns the multi-upload response into an UploadImageResult, so both
                            // branches deliver the same UploadFileResult type.
                            UploadFileUseCase.this.getUseCaseCallback().onSuccess(new UploadFileResult(new UploadImageResult().setPics(uploadFiles.getPics())));
                        }
                    });

        } else {
            // FileUtils.isGif selects image/gif, and any other file is sent as JPEG. A null or
            // empty URL also lands in this branch and is passed to uploadImage as it is.
            final MultipartBody.Part part = FileUtils.isGif(UploadFileRequest.getImage(requestValues))
                    ? MultipartFactory.createImagePart(UploadFileRequest.getImage(requestValues), "image/gif")
                    : MultipartFactory.createJpegPart(UploadFileRequest.getImage(requestValues));
            UploadRepository.getInstance().uploadImage(UploadFileRequest.getUrl(requestValues), part)
                    .observeOn(UiScheduler.get())
                    .subscribeWith(new LoadingObserver<UploadImageResult>(this) {
                        @Override
                        public void onNext(UploadImageResult uploadImageResult) {
                            UploadFileUseCase.this.getUseCaseCallback().onSuccess(new UploadFileResult(uploadImageResult));
                        }
                    });
        }
    }

    /**
     * Holds the target URL, which also chooses the upload route, and the file to send.
     */
    public static class UploadFileRequest implements UseCase.RequestValues {
        public String url;
        public File image;

        public UploadFileRequest(String url, File image) {
            this.url = url;
            this.image = image;
        }

        public static String getUrl(UploadFileRequest rq) {
            return rq.url;
        }

        public static File getImage(UploadFileRequest rq) {
            return rq.image;
        }

    }


    public static class UploadFileResult implements UseCase.ResponseValues {

        public final UploadImageResult result;

        public UploadFileResult(UploadImageResult result) {
            this.result = result;
        }

        public UploadImageResult getResult() {
            return result;
        }
    }

}
