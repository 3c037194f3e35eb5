/*
 * Asks WithdrawRepository whether the withdraw setting should be shown and returns
 * BooleanResponse.getResult() as Response.allowed. The LoadingObserver gets only this presenter,
 * with no loading or state views, and the reply is observed on SchedulerProvider's observe
 * scheduler.
 */
package app.withdraw2;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import schedulers.SchedulerProvider;

public class WithdrawSwitchUseCase extends LoadingPresenter<WithdrawSwitchUseCase.Request, WithdrawSwitchUseCase.Response> {

    @Override
    public void executeUseCase(Request requestValues) {
        WithdrawRepository.getInstance().getWithdrawSettingVisibility().observeOn(SchedulerProvider.observeScheduler())
                .subscribe(new LoadingObserver<BooleanResponse>(this) {
                    @Override
                    public void onNext(BooleanResponse result) {
                        getUseCaseCallback().onSuccess(new Response(result.getResult()));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {
    }

    public static class Response implements UseCase.ResponseValues {

        /**
         * Copies getResult() from the setting-visibility reply, not from the entry-visibility
         * reply that WithdrawAllowedUseCase reads.
         */
        public boolean allowed;

        public Response(boolean allowed) {
            this.allowed = allowed;
        }

        public boolean getAllowed() {
            return allowed;
        }

    }


}
