/*
 * Fetches today's withdrawal detail from WithdrawRepository as a WithdrawUsedCount and passes it
 * to the use case callback. The constructor takes only a loading view, and the LoadingObserver is
 * built with that view alone, without a state view. Replies are observed on SchedulerProvider's
 * observe scheduler.
 */
package app.withdraw2;

import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawUsedCount;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import schedulers.SchedulerProvider;
import app.ui.loading.LoadingView;

/**
 * 用于获取已提现次数
 */

public class WithdrawUsedCountUseCase extends LoadingPresenter<WithdrawUsedCountUseCase.Request, WithdrawUsedCountUseCase.Response> {

    public WithdrawUsedCountUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // getTodayWithdrawDetail takes no arguments, so the Request is ignored and each call just
        // subscribes again.
        WithdrawRepository.getInstance().getTodayWithdrawDetail().observeOn(SchedulerProvider.observeScheduler())
                .subscribe(new LoadingObserver<WithdrawUsedCount>(this, getLoadingView()) {
                    @Override
                    public void onNext(WithdrawUsedCount withdrawUsedCount) {
                        getUseCaseCallback().onSuccess(new Response(withdrawUsedCount));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {
    }

    public static class Response implements UseCase.ResponseValues {
        public final WithdrawUsedCount usedCount;

        public Response(WithdrawUsedCount usedCount) {
            this.usedCount = usedCount;
        }

        public WithdrawUsedCount getUsedCount() {
            return usedCount;
        }
    }

}
