/*
 * Loads the balance status from WithdrawRepository as a StringResponse and passes the whole object
 * to the use case callback. Views given to the constructor are kept by LoadingPresenter and handed
 * to the LoadingObserver, and replies are delivered on SchedulerProvider's observe scheduler.
 */
package app.withdraw2;

import com.brisatix.rennevel.data.model.base.StringResponse;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import schedulers.SchedulerProvider;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class WithdrawConfigUseCase extends LoadingPresenter<WithdrawConfigUseCase.Request, WithdrawConfigUseCase.Response> {

    public WithdrawConfigUseCase(LoadingView loadingView, StateLayout stateLayout) {
        super(loadingView, stateLayout);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // The Request is ignored, and every execution subscribes anew.
        WithdrawRepository.getInstance().getBalanceStatus().observeOn(SchedulerProvider.observeScheduler())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(StringResponse stringResponse) {
                        getUseCaseCallback().onSuccess(new Response(stringResponse));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {
    }

    public static class Response implements UseCase.ResponseValues {
        /**
         * The whole StringResponse is kept, so callers extract the string themselves. Being final,
         * it cannot be reassigned after construction.
         */
        public final StringResponse response;

        public Response(StringResponse response) {
            this.response = response;
        }

        public StringResponse getResponse() {
            return response;
        }

    }

}
