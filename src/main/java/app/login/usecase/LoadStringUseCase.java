/*
 * Fetches a URL string from AccessRepository.fetchUrl and returns the full StringResponse,
 * unmodified, inside LoadStringResult on the Android main thread. LoadStringParams carries no data
 * because the request takes no arguments.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.data.model.base.StringResponse;
import data.login.AccessRepository;

public class LoadStringUseCase extends LoadingPresenter<LoadStringUseCase.LoadStringParams,
        LoadStringUseCase.LoadStringResult> {

    public LoadStringUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(LoadStringParams requestValues) {
        AccessRepository.getInstance().fetchUrl().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // The response is wrapped whole, so callers unwrap the string themselves;
                        // a null result inside it is passed on unchanged.
                        getUseCaseCallback().onSuccess(new LoadStringResult(stringResponse));
                    }
                });
    }

    public static class LoadStringParams implements UseCase.RequestValues {
    }

    /**
     * Holds the reference given by onNext; getResponse returns that same object.
     */
    public static class LoadStringResult implements UseCase.ResponseValues {

        public final StringResponse response;

        public LoadStringResult(StringResponse response) {
            this.response = response;
        }

        public StringResponse getResponse() {
            return response;
        }
    }
}
