/*
 * Replaces the merchant's bank account with the one named by id, sends the session admin's
 * cellphone with it, and passes the BindBankCardResult to the use-case callback on the main
 * thread. The LoadingObserver gets both this presenter and its loading view. Only onNext is
 * overridden, so loading display and error handling are left to that base observer.
 */
package bankcard;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResult;

import api.BankCardRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.rx.UiSchedulers;
import app.ui.loading.LoadingView;

public class BindBankCardUseCase2 extends LoadingPresenter<BindBankCardUseCase2.Request, BindBankCardUseCase2.Response> {

    public BindBankCardUseCase2(@NonNull LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Carries the id passed to replaceMerchantBankAccount. It is public, mutable and not checked
     * here, and execute reads it only once, when it starts.
     */
    public static class Request implements UseCase.RequestValues {

        public String id;

        public Request(String id) {
            this.id = id;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public final BindBankCardResult result;

        public Response(BindBankCardResult result) {
            this.result = result;
        }

        public BindBankCardResult getResult() {
            return result;
        }
    }

    @Override
    public void execute(Request requestValues) {

        // The cellphone is read when execute runs, not when the use case is built. The session
        // must already hold a user with a non-null admin, or this line throws NullPointerException
        // before any request starts.
        String cellphone = UserSessionCache.getInstance().getUser().admin.cellphone;
        BankCardRepository.getInstance()
                .replaceMerchantBankAccount(requestValues.id, cellphone)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<BindBankCardResult>(this, getLoadingView()) {

                    @Override
                    public void onNext(@NonNull BindBankCardResult stringResponseWrapper) {
                        getUseCaseCallback().onSuccess(new Response(stringResponseWrapper));
                    }
                });
    }
}
