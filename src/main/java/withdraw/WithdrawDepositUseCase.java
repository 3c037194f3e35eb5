/*
 * Submits a withdrawal to the finance repository and hands the WithdrawDepositResult to the
 * use-case callback. execute reads mode and amount from the request and subscribes a
 * LoadingObserver bound to the loading view from the constructor. Each emitted result is wrapped
 * in a WithdrawDepositResponse. Unlike the fee and allowance use cases, this one takes the amount
 * as a long rather than a string.
 */
package withdraw;

import com.brisatix.rennevel.data.model.withdraw.WithdrawDepositResult;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import api.FinanceRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

/**
 * 立即提现
 */
public class WithdrawDepositUseCase extends LoadingPresenter<WithdrawDepositUseCase.WithdrawDepositRequest, WithdrawDepositUseCase.WithdrawDepositResponse> {

    public WithdrawDepositUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(WithdrawDepositRequest requestValues) {
        // As in most use cases here, no observeOn is applied, so the callback runs on the thread
        // the repository emits on.
        FinanceRepository.getInstance().submitWithdraw(requestValues.getMode(requestValues), requestValues.getAmount(requestValues)).subscribe(
                new LoadingObserver<WithdrawDepositResult>(this, getLoadingView()) {
                    @Override
                    public void onNext(WithdrawDepositResult withdrawDepositResult) {
                        WithdrawDepositUseCase.this.getUseCaseCallback().onSuccess(new WithdrawDepositResponse(withdrawDepositResult));
                    }
                });
    }

    public static class WithdrawDepositRequest implements UseCase.RequestValues {
        /**
         * A numeric amount. The constructor takes mode first and amount second, the reverse of the
         * order the fields are declared in.
         */
        public long amount;
        public int mode;

        public WithdrawDepositRequest(int mode, long amount) {
            this.mode = mode;
            this.amount = amount;
        }

        public static int getMode(WithdrawDepositUseCase.WithdrawDepositRequest requestValues) {
            return requestValues.mode;
        }

        public static long getAmount(WithdrawDepositUseCase.WithdrawDepositRequest requestValues) {
            return requestValues.amount;
        }
    }

    public static class WithdrawDepositResponse implements UseCase.ResponseValues {

        public final WithdrawDepositResult result;

        public WithdrawDepositResponse(WithdrawDepositResult result) {
            this.result = result;
        }

        public WithdrawDepositResult getResult() {
            return result;
        }
    }
}
