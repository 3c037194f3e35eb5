/*
 * Uploads an image file through UsersRepository as a multipart part and reports the upload result
 * to the use case callback. The part is built differently for GIFs, and the result is wrapped in a
 * Response; error handling is left to LoadingObserver.
 */
package app.usecase;

import api.UsersRepository;

import com.brisatix.rennevel.data.model.UploadImageResult;

import java.io.File;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import app.push.actions.FileUtils;

import multipart.MultipartFactory;

public class ImageUploadUseCase extends LoadingPresenter<ImageUploadUseCase.Request, ImageUploadUseCase.Response> {

    public ImageUploadUseCase() {
    }

    public ImageUploadUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        boolean isGif = FileUtils.isGif(requestValues.file);
        // GIFs are sent with the explicit image/gif content type; every other file goes through
        // createImagePart, which picks its own type. So a file that FileUtils.isGif accepts keeps
        // a GIF type on upload.
        okhttp3.MultipartBody.Part part = isGif ? MultipartFactory.createPart(requestValues.file, "image/gif") : MultipartFactory.createImagePart(requestValues.file);
        // There is no observeOn here, so onNext runs on the thread the upload observable emits on.
        UsersRepository.getInstance().uploadImage(part)
                .subscribe(new LoadingObserver<UploadImageResult>(this, getLoadingView()) {
                    @Override
                    public void onNext(UploadImageResult result) {
                        getUseCaseCallback().onSuccess(new Response(result));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {

        public final File file;

        public Request(File file) {
            this.file = file;
        }

        /**
         * Reads the field directly; a null request throws here.
         */
        public static File getFile(Request request) {
            return request.file;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public final UploadImageResult result;

        public Response(UploadImageResult result) {
            this.result = result;
        }

        public UploadImageResult getResult() {
            return result;
        }
    }

}
