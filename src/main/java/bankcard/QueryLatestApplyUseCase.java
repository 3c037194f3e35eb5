/*
 * Fetches the latest apply record with a caller-built parameter map and returns the
 * LatestApplyResult through the callback. Failures go to the base observer first and then to the
 * callback's onError.
 */
package bankcard;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.ui.finance.card.domain.model.LatestApplyResult;

import java.util.Map;

import api.BankCardRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class QueryLatestApplyUseCase extends LoadingPresenter<QueryLatestApplyUseCase.Request, QueryLatestApplyUseCase.Response> {

    public QueryLatestApplyUseCase(@NonNull LoadingView loadingView) {
        super(loadingView);
    }

    public static class Request implements UseCase.RequestValues {
        /**
         * The map is handed to getLatestApply as it stands. Its keys and values are the caller's
         * to choose, and this class does not check them.
         */
        public Map<String, Object> params;

        public Request(Map<String, Object> params) {
            this.params = params;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public final LatestApplyResult result;

        public Response(LatestApplyResult result) {
            this.result = result;
        }

        public LatestApplyResult getResult() {
            return result;
        }
    }

    @Override
    public void execute(Request requestValues) {
        // No observeOn is applied, so both callbacks below run on the thread the repository's
        // observable delivers on.
        BankCardRepository.getInstance()
                .getLatestApply(requestValues.params)
                .subscribe(new LoadingObserver<LatestApplyResult>(this, getLoadingView()) {

                    @Override
                    public void onNext(@NonNull LatestApplyResult response) {
                        getUseCaseCallback().onSuccess(new Response(response));
                    }

                    @Override
                    public void onError(Throwable err) {
                        // The base observer sees the error before the use-case callback does. Both
                        // are always told, in that order.
                        super.onError(err);
                        getUseCaseCallback().onError(err);
                    }
                });
    }
}
