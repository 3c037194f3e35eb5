/*
 * Fetches an IsOpenFinanceInWithdraw model from WithdrawRepository and hands it to the use case
 * callback. executeUseCase subscribes with a LoadingObserver bound to this presenter's loading and
 * state views and observes on SchedulerProvider's observe scheduler, so onNext and the callback
 * run there. Request carries nothing, and Response wraps the repository object unchanged.
 */
package app.withdraw2;

import com.brisatix.rennevel.ui.finance.withdraw.domain.model.IsOpenFinanceInWithdraw;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import schedulers.SchedulerProvider;

/**
 * 查询是否开通并入金融
 */

public class OpenFinanceWithdrawUseCase extends LoadingPresenter<OpenFinanceWithdrawUseCase.Request, OpenFinanceWithdrawUseCase.Response> {

    /**
     * The Request argument is ignored, and each call makes a new subscription.
     */
    @Override
    public void executeUseCase(Request requestValues) {
        WithdrawRepository.getInstance().getWithdrawFinance().observeOn(SchedulerProvider.observeScheduler())
                .subscribe(new LoadingObserver<IsOpenFinanceInWithdraw>(this, getLoadingView(),getStateView()) {
                    @Override
                    public void onNext(IsOpenFinanceInWithdraw isOpenFinanceInWithdraw) {
                        getUseCaseCallback().onSuccess(new Response(isOpenFinanceInWithdraw));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {
    }

    public static class Response implements UseCase.ResponseValues {

        public IsOpenFinanceInWithdraw openFinance;

        public Response( IsOpenFinanceInWithdraw openFinance) {
            this.openFinance = openFinance;
        }
       public IsOpenFinanceInWithdraw getOpenFinance() {
            return openFinance;
        }

    }

}
