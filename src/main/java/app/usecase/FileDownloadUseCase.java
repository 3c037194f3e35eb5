/*
 * Downloads a resource through Glide into a local File and reports it to the use-case callback,
 * showing and hiding a loading view around the work. execute shows the loading view, then wraps a
 * Glide file request in an Observable whose subscribe method submits the request. A Glide
 * RequestListener feeds the file or the failure into the emitter. Results are observed on the
 * Android main thread, where the observer hides the loading view, forwards a Response or the
 * error, and disposes its own subscription. Params carries the Glide model and Response carries
 * the downloaded File.
 */
package app.usecase;

import android.content.Context;

import androidx.annotation.Nullable;

import app.base.usecase.LoadingPresenter;
import app.glide.GlideFacade;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class FileDownloadUseCase extends LoadingPresenter<FileDownloadUseCase.Params, FileDownloadUseCase.Response> {

    /**
     * Context handed to Glide for every request; it is held for the lifetime of this use case.
     */
    public Context context;

    public FileDownloadUseCase(LoadingView loadingView, Context context) {
        super(loadingView);
        this.context = context;
    }

    @Override
    public void execute(final Params requestValues) {

        // The loading view is read once here and captured by the observer below, so the observer
        // hides exactly the view that was shown here.
        LoadingView loadingView = getLoadingView();
        if (loadingView != null) {
            loadingView.showLoading();
        }

        // The Glide request is built and submitted only when this Observable is subscribed at the
        // end of the statement. observeOn(mainThread) moves emissions from whatever thread Glide
        // calls back on to the main thread before the view and callback are touched.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(final ObservableEmitter<File> emitter) throws Exception {

                // id is passed to Glide as its model, so any model type Glide can load works;
                // submit() starts the load without binding it to a view.
                GlideFacade
                        .with(context)
                        .asFile()
                        .load(requestValues.getId())
                        .listener(new RequestListener<File>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                // Returning false from both callbacks leaves Glide's own handling
                                // of the target unchanged; the emitter is the only way results
                                // reach the observer.
                                emitter.onError(e);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                emitter.onNext(resource);
                                return false;
                            }
                        })
                        .submit();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {

                    public Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is kept so the observer can end its own subscription
                        // after the first result, because the source never signals completion.
                        this.disposable = d;
                    }

                    @Override
                    public void onNext(File value) {
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                        // A Glide success emits once, so each execute call delivers at most one
                        // Response, and the subscription is disposed right after.
                        getUseCaseCallback().onSuccess(new Response(value));
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                        getUseCaseCallback().onError(e);
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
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

    public static class Params implements UseCase.RequestValues {

        public final Object id;

        public Params(Object id) {
            this.id = id;
        }

        public Object getId() {
            return id;
        }
    }
}
