/*
 * Fetches pre-check account data for one bank card id from the withdraw repository and passes it
 * to the use case callback, wrapped in a PreCheckResponse. The subscription uses a LoadingObserver
 * tied to this presenter and its loading view. Only onNext is overridden, so errors are left to
 * that observer's base handling.
 */
package bankcard;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardAccountPre;

public class BankCardPreCheckUseCase extends LoadingPresenter<BankCardPreCheckUseCase.PreCheckRequest, BankCardPreCheckUseCase.PreCheckResponse> {

    public BankCardPreCheckUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(PreCheckRequest preCheckRequest) {
        WithdrawRepository.getInstance().getBankAccountPre(preCheckRequest.bankCardId)
                .subscribe(new LoadingObserver<BankcardAccountPre>(this,getLoadingView()) {
                    @Override
                    public void onNext(BankcardAccountPre bankcardAccountPre) {
                        getUseCaseCallback().onSuccess(new PreCheckResponse(bankcardAccountPre));
                    }
                });
    }

    public static class PreCheckRequest implements UseCase.RequestValues{
        public String bankCardId;

        /**
         * The id is stored as given, and null or empty values reach getBankAccountPre unchanged.
         */
        public PreCheckRequest(String bankcard_id) {
            bankCardId = bankcard_id;
        }
    }
    public static class PreCheckResponse implements UseCase.ResponseValues {

        public BankcardAccountPre preAccount;

        public PreCheckResponse(BankcardAccountPre bankcardAccountPre) {
            this.preAccount = bankcardAccountPre;
        }

        public BankcardAccountPre getPreAccount() {
            return preAccount;
        }
    }
}
