/*
 * Asks WithdrawRepository whether the withdraw entry should be visible and returns that flag as a
 * plain boolean. The LoadingObserver here gets only the presenter, not the loading or state views.
 * onNext, run on SchedulerProvider's observe scheduler, copies BooleanResponse.getResult() into
 * Response.allowed.
 */
package app.withdraw2;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import schedulers.SchedulerProvider;

public class WithdrawAllowedUseCase extends LoadingPresenter<WithdrawAllowedUseCase.Request, WithdrawAllowedUseCase.Response> {

    @Override
    public void executeUseCase(Request requestValues) {
        WithdrawRepository.getInstance().getWithdrawEntryVisibility().observeOn(SchedulerProvider.observeScheduler())
                .subscribe(new LoadingObserver<BooleanResponse>(this) {

                    @Override
                    public void onNext(BooleanResponse response) {
                        getUseCaseCallback().onSuccess(new Response(response.getResult()));
                    }

                });
    }

    public static class Request implements UseCase.RequestValues {

    }

    public static class Response implements UseCase.ResponseValues {

        /**
         * Holds the value of getResult() from the entry-visibility reply, so true means the
         * repository returned true.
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
