/*
 * Fetches one merchant bank account record by id, passing the session admin's cellphone, and
 * delivers it on the main thread as a BankcardManageModel.RecordsBean inside Response. Only onNext
 * is overridden, so loading and error handling come from LoadingObserver.
 */
package bankcard;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;

import api.BankCardRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.rx.UiSchedulers;
import app.ui.loading.LoadingView;

public class QueryBankCardUseCase extends LoadingPresenter<QueryBankCardUseCase.Request, QueryBankCardUseCase.Response> {

    public QueryBankCardUseCase(@NonNull LoadingView loadingView) {
        super(loadingView);
    }

    public static class Request implements UseCase.RequestValues {
        public String id;

        public Request(String id) {
            this.id = id;
        }
    }

    public static class Response implements UseCase.ResponseValues {

        /**
         * Public and not final, so whoever holds the Response can replace the record. getRecord
         * returns this same reference.
         */
        public BankcardManageModel.RecordsBean record;

        public Response(BankcardManageModel.RecordsBean bankCardPreInfo) {
            this.record = bankCardPreInfo;
        }

        public BankcardManageModel.RecordsBean getRecord() {
            return record;
        }
    }

    @Override
    public void execute(Request requestValues) {
        // The cellphone is read from the session cache on each call, so a user with a non-null
        // admin must be present when execute runs.
        BankCardRepository.getInstance()
                .getMerchantBankAccount(requestValues.id, UserSessionCache.getInstance().getUser().admin.cellphone)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<BankcardManageModel.RecordsBean>(this, getLoadingView()) {


                    @Override
                    public void onNext(@NonNull BankcardManageModel.RecordsBean bankCardPreInfo) {
                        getUseCaseCallback().onSuccess(new Response(bankCardPreInfo));
                    }
                });
    }
}
