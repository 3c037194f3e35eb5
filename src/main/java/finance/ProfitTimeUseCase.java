/*
 * Asks the finance repository for profit timing, given a purchase mode and an amount. The
 * ProfitTimeResult is wrapped in a ProfitTimeResponse and delivered to the callback's onSuccess.
 * Its LoadingObserver receives only this presenter, not the loading view, even when one was passed
 * to the constructor. The no-argument constructor lets it be built with no loading view at all.
 */
package finance;

import com.brisatix.rennevel.ui.finance.domain.model.ProfitTimeResult;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

public class ProfitTimeUseCase extends LoadingPresenter<ProfitTimeUseCase.ProfitTimeRequest, ProfitTimeUseCase.ProfitTimeResponse> {

    public ProfitTimeUseCase() {}

    public ProfitTimeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(ProfitTimeRequest requestValues) {
        FinanceRepository.getInstance()
                .getProfitTime(
                        requestValues.purchaseMode,
                        requestValues.amount
                )
                .subscribe(new LoadingObserver<ProfitTimeResult>(ProfitTimeUseCase.this) {
                    @Override
                    public void onNext(ProfitTimeResult result) {
                        getUseCaseCallback().onSuccess(new ProfitTimeUseCase.ProfitTimeResponse(result));
                    }
                });
    }

    public static class ProfitTimeRequest implements RequestValues {

        /**
         * Mutable fields, read once when execute builds the repository call; changing them
         * afterwards does not affect a call already made.
         */
        public int purchaseMode;
        public long amount;

        public ProfitTimeRequest(int purchaseMode, long amount) {
            this.purchaseMode = purchaseMode;
            this.amount = amount;
        }
    }

    public static class ProfitTimeResponse implements ResponseValues {

        public ProfitTimeResult result;

        public ProfitTimeResponse(ProfitTimeResult result) {
            this.result = result;
        }

        public ProfitTimeResult getResult() {
            return result;
        }
    }

}
