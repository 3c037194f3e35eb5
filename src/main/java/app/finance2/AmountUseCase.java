/*
 * Use case that sends an amount to the finance repository's auto-amount setter and, when the call
 * emits, reports an empty success to the use-case callback. The subscribing LoadingObserver is
 * given this use case and the loading view passed in.
 */
package app.finance2;

import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;
import app.network.UseCase;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

public class AmountUseCase extends LoadingPresenter<AmountUseCase.AmountRequest, AmountUseCase.EmptyResponse> {

    public AmountUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(AmountRequest requestValues) {
        FinanceRepository.getInstance().setAutoAmount(AmountRequest.getAmount(requestValues))
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {

                    @Override
                    public void onNext(Object result){
                        // The emitted object is discarded, so callers only learn that the call
                        // succeeded.
                        getUseCaseCallback().onSuccess(new EmptyResponse());
                    }
                });
    }

    public static class AmountRequest implements UseCase.RequestValues {

        public long amount;

        public AmountRequest(long amount) {
            this.amount = amount;
        }

        public static long getAmount(AmountRequest req) {
            return req.amount;
        }
    }

    /**
     * Carries no data; its arrival is the whole success signal.
     */
    public static class EmptyResponse implements UseCase.ResponseValues {
    }
}
