/*
 * Loads open-screen data from CashierRepository using caller-chosen connect and read timeouts and
 * returns it as an OpenScreensResponse on the main thread. OpenScreensRequest is built with
 * chainable setters, and each OpenScreens emission becomes one onSuccess call.
 */
package com.brisatix.rennevel.ui.domain.usecase;

import com.brisatix.rennevel.ui.domain.model.OpenScreens;

import app.ui.loading.LoadingView;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.cashier.service.CashierRepository;
import schedulers.AppSchedulers;
import app.network.UseCase;

public class OpenScreensUseCase extends LoadingPresenter<OpenScreensUseCase.OpenScreensRequest, OpenScreensUseCase.OpenScreensResponse> {

    public OpenScreensUseCase(LoadingView loadingView) {

        super(loadingView);

    }

    @Override
    public void executeUseCase(final OpenScreensRequest requestValues) {

        // Unlike MarqueeUseCase, the observer here is created with only this use case and no
        // loading view.
        CashierRepository.getInstance()
                .fetchOpenScreens(OpenScreensRequest.getConnectTimeout(requestValues), OpenScreensRequest.getReadTimeout(requestValues))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new LoadingObserver<OpenScreens>(this) {

                    @Override
                    public void onNext(OpenScreens openScreens) {

                        getUseCaseCallback().onSuccess(new OpenScreensResponse(openScreens));

                    }

                });

    }

    public static class OpenScreensRequest implements UseCase.RequestValues {

        /**
         * Both timeouts start at 0 and are passed to fetchOpenScreens as they are when the setters
         * are not called; the request itself gives no unit or meaning to 0.
         */
        public int connectTimeout = 0;
        public int readTimeout = 0;

        public static int getConnectTimeout(OpenScreensRequest requestValues) {
            return requestValues.connectTimeout;
        }

        public static int getReadTimeout(OpenScreensRequest requestValues) {
            return requestValues.readTimeout;
        }

        /**
         * The setters return this so a request can be built in one expression, e.g. new
         * OpenScreensRequest().setConnectTimeout(3).setReadTimeout(5).
         */
        public OpenScreensRequest setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public OpenScreensRequest setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

    }

    public static class OpenScreensResponse implements UseCase.ResponseValues {

        public final OpenScreens openScreens;

        public OpenScreensResponse(OpenScreens openScreens) {
            this.openScreens = openScreens;
        }

        public OpenScreens getOpenScreens() {
            return openScreens;
        }

    }
}
