/*
 * Requests the allowed card-change types, which need no input, and returns the
 * AllowChangeTypesResult through the use-case callback. Errors go both to LoadingObserver and
 * directly to the callback.
 */
package bankcard;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeTypesResult;

import api.BankCardRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class QueryChangeTypesUseCase extends LoadingPresenter<QueryChangeTypesUseCase.Request, QueryChangeTypesUseCase.Response> {

    public QueryChangeTypesUseCase(@NonNull LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Empty because the query takes no parameters. An instance is still needed to call execute.
     */
    public static class Request implements UseCase.RequestValues {

    }

    public static class Response implements UseCase.ResponseValues {
        public final AllowChangeTypesResult result;

        public Response(AllowChangeTypesResult result) {
            this.result = result;
        }

        public AllowChangeTypesResult getResult() {
            return result;
        }
    }

    @Override
    public void execute(Request requestValues) {
        // No observeOn is applied here, so onNext and onError run on whatever thread the
        // repository's observable delivers on.
        BankCardRepository.getInstance()
                .getAllowChangeTypes()
                .subscribe(new LoadingObserver<AllowChangeTypesResult>(this, getLoadingView()) {

                    @Override
                    public void onNext(@NonNull AllowChangeTypesResult response) {
                        getUseCaseCallback().onSuccess(new Response(response));
                    }

                    @Override
                    public void onError(Throwable err) {
                        // super.onError runs before the callback's onError. The base observer's
                        // handling happens first, and the caller is told of the failure
                        // afterwards.
                        super.onError(err);
                        getUseCaseCallback().onError(err);
                    }
                });
    }
}
