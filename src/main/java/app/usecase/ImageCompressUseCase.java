/*
 * Compresses an image file with Luban and reports the compressed file through the use case
 * callback. GIF files skip compression and return at once. For other files, results arrive through
 * the compress listener rather than from executeUseCase: onStart shows the loading view, and
 * onSuccess or onError report to the callback and then hide it.
 */
package app.usecase;

import com.brisatix.util.app.BaseApplication;

import java.io.File;

import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import app.push.actions.FileUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressUseCase extends LoadingPresenter<ImageCompressUseCase.Request, ImageCompressUseCase.Response> {

    public ImageCompressUseCase() {
    }

    public ImageCompressUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // GIFs are passed through without compression
        if (FileUtils.isGif(requestValues.file)) {
            // The same File object is returned, and the loading view is never shown on this path.
            getUseCaseCallback().onSuccess(new Response(requestValues.file));
            return;
        }

        // The application context from BaseApplication is used rather than a view context, so
        // compression does not depend on a screen's lifetime.
        Luban.with(BaseApplication.getInstance()).load(requestValues.file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // Each listener callback checks the loading view for null, so the use case still
                // runs when no loading view was given.
                if (getLoadingView() != null) {
                    getLoadingView().showLoading();
                }
            }

            @Override
            public void onSuccess(File file) {
                // The callback runs before the loading view is hidden; if the callback throws,
                // hideLoading is skipped.
                getUseCaseCallback().onSuccess(new Response(file));
                if (getLoadingView() != null) {
                    getLoadingView().hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable from Luban is passed on unchanged.
                getUseCaseCallback().onError(e);
                if (getLoadingView() != null) {
                    getLoadingView().hideLoading();
                }
            }
        }).launch();

    }

    public static class Request implements UseCase.RequestValues {

        public final File file;

        public Request(File file) {
            this.file = file;
        }

        public static File getFile(Request request) {
            return request.file;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public final File file;

        public Response(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }
    }

}
