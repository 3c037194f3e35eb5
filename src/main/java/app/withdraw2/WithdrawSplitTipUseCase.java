/*
 * Fetches a WithdrawSplitTip for an amount and type through WithdrawRepository.getWithDrawBaseInfo
 * and returns it through the use case callback. The LoadingObserver uses the presenter's loading
 * and state views, and replies are observed on SchedulerProvider's observe scheduler. Request
 * carries the two inputs, and Response carries the model unchanged.
 */
package app.withdraw2;

import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawSplitTip;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import schedulers.SchedulerProvider;

/**
 * 获取提现金额拆分提示
 */

public class WithdrawSplitTipUseCase extends LoadingPresenter<WithdrawSplitTipUseCase.Request, WithdrawSplitTipUseCase.Response> {

    @Override
    public void executeUseCase(WithdrawSplitTipUseCase.Request requestValues) {
        // Amount comes first, then type, both read through Request's static getters. A null
        // Request throws NullPointerException before the repository call, and each execution
        // starts a new subscription.
        WithdrawRepository.getInstance().getWithDrawBaseInfo(WithdrawSplitTipUseCase.Request.getAmount(requestValues),WithdrawSplitTipUseCase.Request.getType(requestValues))
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(new LoadingObserver<WithdrawSplitTip>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(WithdrawSplitTip withdrawSplitTip) {
                        getUseCaseCallback().onSuccess(new WithdrawSplitTipUseCase.Response(withdrawSplitTip));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {
        /**
         * Forwarded as a long with no rounding or bounds check.
         */
        public long amount;
        public int type;
        public Request(long amount, int type) {
            this.amount = amount;
            this.type = type;
        }
        public static long getAmount(WithdrawSplitTipUseCase.Request requestValues) {
            return requestValues.amount;
        }

        public static int getType(WithdrawSplitTipUseCase.Request requestValues) {
            return requestValues.type;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public WithdrawSplitTip splitTip;

        public Response(WithdrawSplitTip splitTip) {
            this.splitTip = splitTip;
        }

        public WithdrawSplitTip getSplitTip() {
            return splitTip;
        }
    }

}
