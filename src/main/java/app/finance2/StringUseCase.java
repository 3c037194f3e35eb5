/*
 * Use case that reads the auto amount from the finance repository and returns it to the use-case
 * callback as a plain string. The subscribing LoadingObserver is given this use case and its
 * loading view. The request carries nothing.
 */
package app.finance2;

import com.brisatix.rennevel.data.model.base.StringResponse;

import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;
import app.network.UseCase;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

public class StringUseCase extends LoadingPresenter<StringUseCase.StringRequest, StringUseCase.StringValueResponse> {

    public StringUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(StringRequest requestValues) {
        FinanceRepository.getInstance().getAutoAmount()
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {

                    @Override
                    public void onNext(StringResponse result){
                        // Only the string payload is kept; the StringResponse wrapper is dropped
                        // here, so callers never see it.
                        getUseCaseCallback().onSuccess(new StringValueResponse(result.getResult()));
                    }
                });
    }

    /**
     * Empty marker; executeUseCase never reads it.
     */
    public static class StringRequest implements UseCase.RequestValues {

    }

    public static class StringValueResponse implements UseCase.ResponseValues {

        public final String result;

        public StringValueResponse(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }
    }
}
