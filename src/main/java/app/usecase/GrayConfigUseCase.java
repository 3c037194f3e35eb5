/*
 * Fetches the gray configuration for a numeric id from GrayRepository and reports it on the
 * Android main thread as a Response. The LoadingObserver gets this presenter, its loading view and
 * its state view, so whatever it does with those views happens around the request; only onNext is
 * overridden here.
 */
package app.usecase;

import com.brisatix.rennevel.data.model.push.GrayConfig;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.GrayRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class GrayConfigUseCase extends LoadingPresenter<GrayConfigUseCase.Request, GrayConfigUseCase.Response> {

    /**
     * Passes nothing to the superclass, so the loading view and state view are whatever
     * LoadingPresenter's default constructor leaves them as.
     */
    public GrayConfigUseCase() {
    }

    public GrayConfigUseCase(LoadingView loadingView) {
        super(loadingView);
    }


    @Override
    public void executeUseCase(Request requestValues) {
        GrayRepository.getInstance().getGrayConfig(Request.getGrayId(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<GrayConfig>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(GrayConfig grayConfig) {
                        getUseCaseCallback().onSuccess(new Response(grayConfig));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {

        /**
         * Public and not final; its value at execute time is what gets sent.
         */
        public int grayId;

        public Request(int grayId) {
            this.grayId = grayId;
        }

        public static int getGrayId(Request request) {
            return request.grayId;
        }

    }

    public static class Response implements UseCase.ResponseValues {
        public GrayConfig config;

        public Response(GrayConfig config) {
            this.config = config;
        }

        public GrayConfig getConfig() {
            return config;
        }
    }

}
