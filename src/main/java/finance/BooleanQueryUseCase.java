/*
 * Calls the finance repository's closeAutoPurchase with the current session token and reports the
 * result. The token is read from UserSessionCache each time execute runs, not stored. Each emitted
 * BooleanResponse is wrapped in a BooleanQueryResponse and handed to the callback's onSuccess by a
 * LoadingObserver tied to this presenter and its loading view.
 */
package finance;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.base.BooleanResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

public class BooleanQueryUseCase extends LoadingPresenter<BooleanQueryUseCase.BooleanQueryRequest,
        BooleanQueryUseCase.BooleanQueryResponse> {

    public BooleanQueryUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(BooleanQueryRequest requestValues) {
        FinanceRepository.getInstance()
                .closeAutoPurchase(UserSessionCache.getInstance().getToken())
                .subscribe(new LoadingObserver<BooleanResponse>(BooleanQueryUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(BooleanResponse response) {
                        getUseCaseCallback().onSuccess(new BooleanQueryResponse(response));
                    }
                });
    }

    /**
     * An empty marker: the only input, the token, comes from the session cache inside execute.
     */
    public static class BooleanQueryRequest implements RequestValues {
    }

    public static class BooleanQueryResponse implements ResponseValues {

        public final BooleanResponse response;

        public BooleanQueryResponse(BooleanResponse response) {
            this.response = response;
        }

        public BooleanResponse getResponse() {
            return response;
        }
    }

}
