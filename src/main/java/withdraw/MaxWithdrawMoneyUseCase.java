/*
 * Fetches the withdraw upper limit for one withdraw mode and passes the FinanceMaxMoney result
 * back through the use-case callback. execute pulls the mode out of the request and subscribes a
 * LoadingObserver tied to the loading view given at construction. Each emitted value is wrapped in
 * a MaxWithdrawMoneyResponse.
 */
package withdraw;

import com.brisatix.rennevel.data.model.finance.FinanceMaxMoney;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import api.FinanceRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

/**
 * 提现额度上限
 */
public class MaxWithdrawMoneyUseCase extends LoadingPresenter<MaxWithdrawMoneyUseCase.MaxWithdrawMoneyRequest, MaxWithdrawMoneyUseCase.MaxWithdrawMoneyResponse> {

    public MaxWithdrawMoneyUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(MaxWithdrawMoneyRequest requestValues) {
        // getMode is static and reads the field of its argument, so the same request object is
        // passed in twice.
        FinanceRepository.getInstance().getWithdrawMaxMoney(requestValues.getMode(requestValues)).subscribe(new LoadingObserver<FinanceMaxMoney>(this, getLoadingView()) {
            @Override
            public void onNext(FinanceMaxMoney financeMaxMoney) {
                MaxWithdrawMoneyUseCase.this.getUseCaseCallback().onSuccess(new MaxWithdrawMoneyUseCase.MaxWithdrawMoneyResponse(financeMaxMoney));
            }
        });
    }


    public static class MaxWithdrawMoneyRequest implements UseCase.RequestValues {
        /**
         * The withdraw mode sent to the repository. Any int is accepted, and no range is checked
         * here.
         */
        public int mode;

        public MaxWithdrawMoneyRequest(int mode) {
            this.mode = mode;
        }

        public static int getMode(MaxWithdrawMoneyUseCase.MaxWithdrawMoneyRequest requestValues) {
            return requestValues.mode;
        }
    }

    public static class MaxWithdrawMoneyResponse implements UseCase.ResponseValues {

        /**
         * Final, and returned exactly as the repository emitted it.
         */
        public final FinanceMaxMoney maxMoney;

        public MaxWithdrawMoneyResponse(FinanceMaxMoney maxMoney) {
            this.maxMoney = maxMoney;
        }

        public FinanceMaxMoney getMaxMoney() {
            return maxMoney;
        }
    }
}
