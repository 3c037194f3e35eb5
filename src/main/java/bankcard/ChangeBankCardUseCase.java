/*
 * Applies for a bank account change, reports the outcome, and records it each time through
 * LocationUseCase. On success, the raw ApiResponse is wrapped for the callback first, and then a
 * success record tagged as a different-name change is executed. On failure, the observer's base
 * handling runs and a failure record with the same tag follows; the error does not reach the use
 * case callback. The request payload is an untyped Object passed straight to the repository.
 */
package bankcard;

import api.BankCardRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;

import api.ApiResponse;

//换卡
public class ChangeBankCardUseCase extends LoadingPresenter<ChangeBankCardUseCase.ChangeBankCardRequest,ChangeBankCardUseCase.ChangeBankCardResponse> {
    public ChangeBankCardUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(ChangeBankCardRequest changeBankCardRequest) {
        BankCardRepository.getInstance()
                .applyBankAccountChange(changeBankCardRequest.bankAccountChange)
                .subscribe(new LoadingObserver<ApiResponse>(this,getLoadingView()) {
                    @Override
                    public void onNext(ApiResponse bankcardManageModel) {
                        // The callback runs before the success record, so an exception thrown from
                        // onSuccess stops the record from being sent.
                        ChangeBankCardUseCase.this.getUseCaseCallback().onSuccess(new ChangeBankCardUseCase.ChangeBankCardResponse(bankcardManageModel));
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改银行卡","成功").setBusinessType("异名换卡"),null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改银行卡","失败").setBusinessType("异名换卡"),null);
                    }
                });
    }

    public static class ChangeBankCardRequest implements UseCase.RequestValues{

        public ChangeBankCardRequest(Object bankAccountChange) {
            this.bankAccountChange = bankAccountChange;
        }

        /**
         * Typed as Object, so any payload compiles; this class does not inspect its contents.
         */
        public Object bankAccountChange;

    }

    public static class ChangeBankCardResponse implements UseCase.ResponseValues {

        public ChangeBankCardResponse(ApiResponse response) {
            this.response = response;
        }

        public ApiResponse response;
    }
}
