/*
 * Asks the bank card repository whether a card may be changed for a given pre-check and passes the
 * answer to the use case callback. execute subscribes to the repository observable through a
 * LoadingObserver bound to this presenter and its loading view. Each emitted AllowChangeCardResult
 * is wrapped in an AllowChangeCardResponse before onSuccess is called. Only onNext is overridden,
 * so failures are left to LoadingObserver's own onError.
 */
package bankcard;

import api.BankCardRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeCardResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankCardPreCheck;

public class AllowChangeCardUseCase extends LoadingPresenter<AllowChangeCardUseCase.AllowChangeCardRequest, AllowChangeCardUseCase.AllowChangeCardResponse> {

    public AllowChangeCardUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(AllowChangeCardRequest allowChangeCardRequest) {
        BankCardRepository.getInstance()
                .checkBankCardPreCheck(allowChangeCardRequest.preCheck)
                .subscribe(new LoadingObserver<AllowChangeCardResult>(this,getLoadingView()) {
                    @Override
                    public void onNext(AllowChangeCardResult response) {
                        // Each onNext emission leads to one onSuccess call; the response holds a
                        // reference to the same result object.
                        getUseCaseCallback().onSuccess(new AllowChangeCardResponse(response));
                    }
                });
    }

    public static class AllowChangeCardResponse implements UseCase.ResponseValues {

        public AllowChangeCardResult result;

        public  AllowChangeCardResponse(AllowChangeCardResult response){
            this.result = response;
        }

        public AllowChangeCardResult getResult() {
            return result;
        }
    }

    /**
     * Carries the pre-check model that execute passes unchanged to checkBankCardPreCheck.
     */
    public static class AllowChangeCardRequest implements UseCase.RequestValues{
        public AllowChangeCardRequest(BankCardPreCheck preCheck) {
            this.preCheck = preCheck;
        }
        public BankCardPreCheck preCheck;
    }
}
