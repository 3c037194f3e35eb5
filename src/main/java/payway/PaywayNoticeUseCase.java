/*
 * Fetches the payway list from the collect repository and passes each emitted PaywayNotice to the
 * use-case callback, wrapped in a PaywayNoticeResponse. The request holds no values, and execute
 * never reads it. The observer is tied to this presenter's loading view.
 */
package payway;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.collect.repository.CollectRepository;
import app.network.UseCase;
import com.brisatix.rennevel.ui.collect.domain.model.PaywayNotice;

public class PaywayNoticeUseCase extends LoadingPresenter<PaywayNoticeUseCase.PaywayNoticeRequest, PaywayNoticeUseCase.PaywayNoticeResponse> {

    @Override
    public void execute(PaywayNoticeUseCase.PaywayNoticeRequest requestValues) {
        CollectRepository.getInstance().getPaywayList().subscribe(new LoadingObserver<PaywayNotice>(this, getLoadingView()) {
            @Override
            public void onNext(PaywayNotice paywayNotice) {
                PaywayNoticeUseCase.this.getUseCaseCallback().onSuccess(new PaywayNoticeUseCase.PaywayNoticeResponse(paywayNotice));
            }
        });
    }

    /**
     * An empty marker type. execute never dereferences it, so any instance, or null, leads to the
     * same repository call.
     */
    public static class PaywayNoticeRequest implements UseCase.RequestValues {
    }

    public static class PaywayNoticeResponse implements UseCase.ResponseValues {

        public final PaywayNotice paywayNotice;

        public PaywayNoticeResponse(PaywayNotice paywayNotice) {
            this.paywayNotice = paywayNotice;
        }

        public PaywayNotice getPaywayNotice() {
            return paywayNotice;
        }
    }

}
