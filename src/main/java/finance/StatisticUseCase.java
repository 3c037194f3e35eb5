/*
 * Loads finance statistics. execute calls getStatistic on the repository with no arguments, and a
 * LoadingObserver built from this presenter and its loading view wraps each FinanceStatistic in a
 * StatisticResponse for the callback's onSuccess.
 */
package finance;

import com.brisatix.rennevel.data.model.finance.FinanceStatistic;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

public class StatisticUseCase extends LoadingPresenter<StatisticUseCase.StatisticRequest,
        StatisticUseCase.StatisticResponse> {

    public StatisticUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(StatisticRequest requestValues) {
        FinanceRepository.getInstance()
                .getStatistic()
                .subscribe(new LoadingObserver<FinanceStatistic>(StatisticUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(FinanceStatistic result) {
                        getUseCaseCallback().onSuccess(new StatisticUseCase.StatisticResponse(result));
                    }
                });
    }

    /**
     * Empty, because getStatistic needs no input; it only fills the presenter's generic request
     * type.
     */
    public static class StatisticRequest implements RequestValues {
    }

    public static class StatisticResponse implements ResponseValues {

        /**
         * Set once in the constructor and returned as is by getStatistic.
         */
        public final FinanceStatistic statistic;


        public StatisticResponse(FinanceStatistic statistic) {
            this.statistic = statistic;
        }

        public FinanceStatistic getStatistic() {
            return statistic;
        }
    }

}
