/*
 * Uploads a list of files as multipart parts that all share one form name. executeUseCase turns
 * each File into a MultipartBody.Part through MultipartFactory and sends all parts in a single
 * UploadRepository.uploadFiles call. The UploadFiles result is delivered on the main thread inside
 * a Response. The LoadingView constructor passes the view to the parent.
 */
package app.request;

import com.brisatix.rennevel.http.model.UploadFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import multipart.MultipartFactory;
import threading.MainThreadScheduler;
import api.UploadRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class UploadFilesUseCase extends LoadingPresenter<UploadFilesUseCase.RequestValues, UploadFilesUseCase.Response> {

    public UploadFilesUseCase() {
    }

    public UploadFilesUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Parts are built on the caller's thread before the request starts. An empty file list
        // produces an empty parts list that is still sent. A null list throws NullPointerException
        // in the loop.
        List<MultipartBody.Part> parts = new ArrayList<>();
        // getFiles returns a raw List, so the cast back to List<File> is unchecked.
        for (File file : (List<File>) RequestValues.getFiles(requestValues)) {
            // Every part gets the same name. For example, name "images" with two files gives two
            // parts, both named "images", in list order.
            parts.add(MultipartFactory.createPart(RequestValues.getName(requestValues), file));
        }

        UploadRepository.getInstance().uploadFiles(parts)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<UploadFiles>(this) {
                    @Override
                    public void onNext(UploadFiles uploadFiles) {
                        getUseCaseCallback().onSuccess(new Response(uploadFiles));
                    }
                });
    }


    public static class Response implements UseCase.ResponseValues {

        public final UploadFiles uploadFiles;

        public Response(UploadFiles uploadFiles) {
            this.uploadFiles = uploadFiles;
        }

        public UploadFiles getUploadFiles() {
            return uploadFiles;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        public String name;

        public List<File> files;

        public RequestValues(String name, List<File> files) {
            this.name = name;
            this.files = files;
        }

        /**
         * Returns the raw List type, which is why the caller casts it.
         */
        public static List getFiles(RequestValues requestValues) {
            return requestValues.files;
        }

        public static String getName(RequestValues requestValues) {
            return requestValues.name;
        }
    }

}
