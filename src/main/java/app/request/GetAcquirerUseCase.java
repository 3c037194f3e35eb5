/*
 * Fetches the merchant's acquirer from BankCardRepository and hands it to the use-case callback
 * inside a Response. RequestValues carries no data, so every call makes the same request. No
 * scheduler is set here, so emissions arrive on the repository stream's thread.
 */
package app.request;

import com.brisatix.rennevel.ui.finance.card.domain.model.Acquirer;

import api.BankCardRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetAcquirerUseCase extends LoadingPresenter<GetAcquirerUseCase.RequestValues, GetAcquirerUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        BankCardRepository.getInstance().getMerchantAcquirer().subscribe(new LoadingObserver<Acquirer>(this) {
            @Override
            public void onNext(Acquirer acquirer) {
                getUseCaseCallback().onSuccess(new Response(acquirer));
            }
        });
    }

    public static class Response implements UseCase.ResponseValues {

        public final Acquirer acquirer;

        public Response(Acquirer acquirer) {
            this.acquirer = acquirer;
        }

        public Acquirer getAcquirer() {
            return acquirer;
        }

    }

    /**
     * Empty type that only fills the presenter's request generic parameter.
     */
    public static class RequestValues implements UseCase.RequestValues {

    }
}
