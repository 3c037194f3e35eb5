/*
 * Sends a SubBankCardListReq to the repository's getBankInfos call and returns the resulting
 * SubBankCardList on the main thread in Response.
 */
package bankcard;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.ui.finance.card.domain.model.SubBankCardList;
import com.brisatix.rennevel.ui.finance.card.domain.model.SubBankCardListReq;

import api.BankCardRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.rx.UiSchedulers;
import app.ui.loading.LoadingView;

public class QuerySubBankCardListUseCase extends LoadingPresenter<QuerySubBankCardListUseCase.Request, QuerySubBankCardListUseCase.Response> {


    public QuerySubBankCardListUseCase(@NonNull LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Passes no loading view. The observer then gets whatever getLoadingView returns after
     * LoadingPresenter's no-argument constructor.
     */
    public QuerySubBankCardListUseCase() {
    }

    public static class Request implements UseCase.RequestValues {

        /**
         * Built by the caller and forwarded by execute without change, so every filter field must
         * be set before execute runs.
         */
        public SubBankCardListReq request;

        public Request(SubBankCardListReq req) {
            this.request = req;
        }
    }

    public static class Response implements UseCase.ResponseValues {

        public final SubBankCardList subBankCardList;

        public Response(SubBankCardList subBankCardList) {
            this.subBankCardList = subBankCardList;
        }

        public SubBankCardList getSubBankCardList() {
            return subBankCardList;
        }
    }

    @Override
    public void execute(Request requestValues) {
        BankCardRepository.getInstance()
                .getBankInfos(requestValues.request)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<SubBankCardList>(this, getLoadingView()) {


                    @Override
                    public void onNext(@NonNull SubBankCardList response) {
                        // The list is wrapped as received. Errors never reach this override and
                        // are left to LoadingObserver.
                        getUseCaseCallback().onSuccess(new Response(response));
                    }
                });
    }
}
