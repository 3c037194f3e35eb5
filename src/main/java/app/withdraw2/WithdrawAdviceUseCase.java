/*
 * Requests withdrawal advice for a given amount and type from WithdrawRepository and returns it
 * through the use case callback. The loading view and state layout given to the constructor go to
 * LoadingPresenter and come back through getLoadingView and getStateView for the LoadingObserver.
 * Replies are observed on SchedulerProvider's observe scheduler. Request holds the two inputs, and
 * Response holds the advice object unchanged.
 */
package app.withdraw2;

import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawAdvice;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import schedulers.SchedulerProvider;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

/**
 * 提现建议UseCase
 */
public class WithdrawAdviceUseCase extends LoadingPresenter<WithdrawAdviceUseCase.Request, WithdrawAdviceUseCase.Response> {

    public WithdrawAdviceUseCase(LoadingView loadingView, StateLayout stateLayout) {
        super(loadingView, stateLayout);
    }

    /**
     * Amount and type are read through Request's static getters and passed in that order. A null
     * Request throws NullPointerException here, before the repository is called.
     */
    @Override
    public void executeUseCase(Request requestValues) {
        WithdrawRepository.getInstance().getWithDrawAdvice(Request.getAmount(requestValues), Request.getType(requestValues))
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(new LoadingObserver<WithdrawAdvice>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(WithdrawAdvice withdrawAdvice) {
                        getUseCaseCallback().onSuccess(new Response(withdrawAdvice));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {

        /**
         * Forwarded as a long with no conversion or range check, so its unit is whatever
         * getWithDrawAdvice expects.
         */
        public long amount;
        public int type;

        public Request(long amount, int type) {
            this.amount = amount;
            this.type = type;
        }

        public static long getAmount(Request requestValues) {
            return requestValues.amount;
        }

        public static int getType(Request requestValues) {
            return requestValues.type;
        }
    }

    public static class Response implements UseCase.ResponseValues {

        public WithdrawAdvice advice;

        public Response(WithdrawAdvice advice) {
            this.advice = advice;
        }

        public WithdrawAdvice getAdvice() {
            return advice;
        }
    }

}
