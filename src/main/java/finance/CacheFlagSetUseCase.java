/*
 * Calls the finance repository's openAutoPurchase with the current session token and reports the
 * result. The token is read from UserSessionCache each time execute runs. Each emitted
 * BooleanResponse is wrapped in a CacheFlagSetResponse and passed to the callback's onSuccess. It
 * is the counterpart of BooleanQueryUseCase, which sends the same token to closeAutoPurchase.
 */
package finance;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.base.BooleanResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

public class CacheFlagSetUseCase extends LoadingPresenter<CacheFlagSetUseCase.CacheFlagSetRequest,
        CacheFlagSetUseCase.CacheFlagSetResponse> {

    public CacheFlagSetUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(CacheFlagSetUseCase.CacheFlagSetRequest requestValues) {

        FinanceRepository.getInstance()
                .openAutoPurchase(UserSessionCache.getInstance().getToken())
                .subscribe(new LoadingObserver<BooleanResponse>(CacheFlagSetUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(BooleanResponse response) {
                        getUseCaseCallback().onSuccess(new CacheFlagSetUseCase.CacheFlagSetResponse(response));
                    }
                });
    }

    /**
     * Has no fields, because execute gets everything it needs from the session cache.
     */
    public static class CacheFlagSetRequest implements RequestValues {

    }

    public static class CacheFlagSetResponse implements ResponseValues {

        public final BooleanResponse response;

        public CacheFlagSetResponse(BooleanResponse response) {
            this.response = response;
        }

        public BooleanResponse getResponse() {
            return response;
        }
    }


}
