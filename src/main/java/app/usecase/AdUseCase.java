/*
 * Loads general ads from PopRepository for a count given in the Request and hands them to the use
 * case callback. executeUseCase subscribes with a LoadingObserver bound to this presenter and its
 * loading view, and each emitted Ad array is wrapped in a Response; only onNext is overridden, so
 * error and completion handling come from LoadingObserver.
 */
package app.usecase;

import com.brisatix.rennevel.service.model.Ad;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.PopRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class AdUseCase extends LoadingPresenter<AdUseCase.Request, AdUseCase.Response> {

    public static final int MAX_ADS = 16;

    public AdUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // There is no observeOn here, so onNext and the success callback run on whatever thread
        // the repository observable emits on.
        PopRepository.getInstance().getGeneralAds(Request.getCount(requestValues))
                .subscribe(new LoadingObserver<Ad[]>(this, getLoadingView()) {
                    @Override
                    public void onNext(Ad[] ads) {
                        getUseCaseCallback().onSuccess(new Response(ads));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {

        public final int count;

        public Request(int count) {
            this.count = count;
        }

        /**
         * Reads the field directly, so a null request throws a NullPointerException here.
         */
        public static int getCount(Request request) {
            return request.count;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public final Ad[] ads;

        public Response(Ad[] ads) {
            this.ads = ads;
        }

        public Ad[] getAds() {
            return ads;
        }
    }

}
