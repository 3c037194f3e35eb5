/*
 * Submits a withdrawal to WithdrawRepository with an amount, a type and a couponSn, and returns
 * the resulting WithdrawDeposit through the use case callback. Constructor views are kept by
 * LoadingPresenter and handed to the LoadingObserver, and replies are observed on
 * SchedulerProvider's observe scheduler. Request carries the three inputs, and Response carries
 * the repository object unchanged.
 */
package app.withdraw2;

import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawDeposit;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import schedulers.SchedulerProvider;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

/**
 * 提现环节，用于发起提现
 */
public class WithdrawDepositUseCase extends LoadingPresenter<WithdrawDepositUseCase.Request, WithdrawDepositUseCase.Response> {

    public WithdrawDepositUseCase(LoadingView loadingView, StateLayout stateLayout) {
        super(loadingView, stateLayout);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // Arguments go in the order amount, type, couponSn through Request's static getters. A
        // null Request fails here with NullPointerException before anything reaches the
        // repository. Each call to executeUseCase makes a new subscription, so callers control how
        // often a withdrawal is submitted.
        WithdrawRepository.getInstance().withdrawDeposit(Request.getAmount(requestValues),Request.getType(requestValues),Request.getCouponSn(requestValues))
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(new LoadingObserver<WithdrawDeposit>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(WithdrawDeposit withdrawDeposit) {
                        getUseCaseCallback().onSuccess(new Response(withdrawDeposit));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {
        public long amount;
        public int type;
        /**
         * Forwarded as given, null included, with no check made here.
         */
        public String couponSn;

        public Request(long amount, int type, String couponSn) {
            this.amount = amount;
            this.type = type;
            this.couponSn = couponSn;
        }

        public static long getAmount(WithdrawDepositUseCase.Request requestValues) {
            return requestValues.amount;
        }

        public static int getType(WithdrawDepositUseCase.Request requestValues) {
            return requestValues.type;
        }

        public static String getCouponSn(WithdrawDepositUseCase.Request requestValues){
            return requestValues.couponSn;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public WithdrawDeposit deposit;

        public Response(WithdrawDeposit deposit) {
            this.deposit = deposit;
        }

        public WithdrawDeposit getDeposit() {
            return deposit;
        }
    }

}
