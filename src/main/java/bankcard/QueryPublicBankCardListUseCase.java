/*
 * Fetches one page of the public bank card list, filtered by a bank name and a publicSupport
 * value, and returns the PublicBankCardList on the main thread in Response.
 */
package bankcard;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.ui.finance.card.domain.model.PublicBankCardList;

import api.BankCardRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.rx.UiSchedulers;
import app.ui.loading.LoadingView;

public class QueryPublicBankCardListUseCase extends LoadingPresenter<QueryPublicBankCardListUseCase.Request, QueryPublicBankCardListUseCase.Response> {


    public QueryPublicBankCardListUseCase(@NonNull LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Passes no loading view. What getLoadingView returns for the observer then depends on
     * LoadingPresenter's own no-argument constructor.
     */
    public QueryPublicBankCardListUseCase() {
    }

    public static class Request implements UseCase.RequestValues {

        /**
         * page and pageSize are taken as given, with no check for zero or negative values. The two
         * strings may be null and are handed to the repository unchanged.
         */
        private int page;
        private int pageSize;
        private String bankName;
        private String publicSupport;

        /**
         * The order is page, pageSize, bank name, publicSupport, which is the same order execute
         * passes them to getPublicBankCardList. Swapping the two string arguments would still
         * compile.
         */
        public Request(int page, int pageSize, String bank_name, String public_support) {
            this.page = page;
            this.pageSize = pageSize;
            this.bankName = bank_name;
            this.publicSupport = public_support;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public final PublicBankCardList result;

        public Response(PublicBankCardList result) {
            this.result = result;
        }

        public PublicBankCardList getResult() {
            return result;
        }
    }

    @Override
    public void execute(Request requestValues) {
        // Only onNext is overridden, so loading state and errors are left to LoadingObserver.
        BankCardRepository.getInstance()
                .getPublicBankCardList(requestValues.page, requestValues.pageSize, requestValues.bankName, requestValues.publicSupport)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<PublicBankCardList>(this, getLoadingView()) {


                    @Override
                    public void onNext(@NonNull PublicBankCardList bankCardList) {
                        getUseCaseCallback().onSuccess(new Response(bankCardList));
                    }
                });
    }

}
