/*
 * Sends a card number to WithdrawRepository.validCardBin and returns the list of strings it emits,
 * as cardBankNames, on the main thread.
 */
package bankcard;

import androidx.annotation.NonNull;

import java.util.List;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.rx.UiSchedulers;
import app.ui.loading.LoadingView;

public class QueryBankNameListUseCase extends LoadingPresenter<QueryBankNameListUseCase.Request, QueryBankNameListUseCase.Response> {

    public QueryBankNameListUseCase(@NonNull LoadingView loadingView) {
        super(loadingView);
    }

    public static class Request implements UseCase.RequestValues {
        /**
         * Private, but execute can still read it because a nested class shares access with its
         * enclosing class. Callers can set it only through the constructor.
         */
        private String cardNo;

        public Request(String cardNo) {
            this.cardNo = cardNo;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public List<String> cardBankNames;

        public Response(List<String> cardBankNames) {
            this.cardBankNames = cardBankNames;
        }

        public List<String> getCardBankNames() {
            return cardBankNames;
        }
    }

    @Override
    public void execute(Request requestValues) {
        WithdrawRepository.getInstance()
                .validCardBin(requestValues.cardNo)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<List<String>>(this, getLoadingView()) {
                    @Override
                    public void onNext(@NonNull List<String> response) {
                        // The list is passed through exactly as emitted. An empty list still
                        // counts as success and reaches the callback unchanged.
                        getUseCaseCallback().onSuccess(new Response(response));
                    }
                });
    }
}
