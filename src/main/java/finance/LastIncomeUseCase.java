/*
 * Fetches the last income record from the finance repository. execute ignores its request and
 * calls getLastIncome. A LoadingObserver tied to this presenter and its loading view wraps each
 * emitted FinanceLastIncome in a LastIncomeResponse for the callback's onSuccess.
 */
package finance;

import com.brisatix.rennevel.data.model.finance.FinanceLastIncome;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

public class LastIncomeUseCase extends LoadingPresenter<LastIncomeUseCase.LastIncomeRequest, LastIncomeUseCase.LastIncomeResponse> {

    public LastIncomeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(LastIncomeUseCase.LastIncomeRequest requestValues) {

        FinanceRepository.getInstance().getLastIncome()
                .subscribe(new LoadingObserver<FinanceLastIncome>(LastIncomeUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(FinanceLastIncome result) {
                        getUseCaseCallback().onSuccess(new LastIncomeUseCase.LastIncomeResponse(result));
                    }
                });
    }

    /**
     * RequestValues is named through this class, so it resolves to the member type inherited from
     * the presenter hierarchy. This is the same type the other use cases name without a qualifier.
     */
    public static class LastIncomeRequest implements LastIncomeUseCase.RequestValues {

    }

    public static class LastIncomeResponse implements LastIncomeUseCase.ResponseValues {

        public final FinanceLastIncome income;

        public LastIncomeResponse(FinanceLastIncome income) {
            this.income = income;
        }

        public FinanceLastIncome getIncome() {
            return income;
        }
    }

}
