/*
 * Fetches marquee records for a key from CashierRepository and delivers them as a MarqueeResponse
 * on the main thread. MarqueeRequest supplies the key, and LoadingObserver is given both this use
 * case and its loading view. Each emitted Marquee becomes one onSuccess call carrying its record
 * list.
 */
package com.brisatix.rennevel.ui.domain.usecase;

import com.brisatix.rennevel.ui.domain.model.Marquee;

import java.util.List;

import app.ui.loading.LoadingView;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.cashier.service.CashierRepository;
import schedulers.AppSchedulers;
import app.network.UseCase;

public class MarqueeUseCase extends LoadingPresenter<MarqueeUseCase.MarqueeRequest,
        MarqueeUseCase.MarqueeResponse> {

    public static final String HOMEPAGE_OPERATION = "homepage_operation";
    public static final String MY_OPERATION = "my_operation";

    public static final String PAGE_TYPE_0 = "0";
    public static final String PAGE_TYPE_1 = "1";
    public static final String PAGE_TYPE_2 = "2";
    public static final String PAGE_TYPE_3 = "3";

    public MarqueeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final MarqueeRequest requestValues) {
        // The result is moved to the main thread before onNext runs, so a callback may touch
        // views, as ShowMarqueeUseCase does with the list.
        CashierRepository.getInstance()
                .fetchMarquee(MarqueeRequest.getMarqueeKey(requestValues))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new LoadingObserver<Marquee>(this, getLoadingView()) {
                    @Override
                    public void onNext(Marquee marquee) {
                        // getRecords is passed on unchanged and may be null or empty;
                        // ShowMarqueeUseCase checks for both.
                        getUseCaseCallback().onSuccess(new MarqueeResponse(marquee.getRecords()));
                    }
                });
    }

    public static class MarqueeRequest implements UseCase.RequestValues {

        public String marqueeKey;

        public MarqueeRequest(String marqueeKey) {
            this.marqueeKey = marqueeKey;
        }

        public static String getMarqueeKey(MarqueeRequest requestValues) {
            return requestValues.marqueeKey;
        }

    }

    public static class MarqueeResponse implements UseCase.ResponseValues {

        public final List<Marquee.MarqueeInfo> records;

        public MarqueeResponse(List<Marquee.MarqueeInfo> records) {
            this.records = records;
        }

        public List<Marquee.MarqueeInfo> getRecords() {
            return records;
        }

    }
}
