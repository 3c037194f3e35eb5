package finance;

import com.brisatix.rennevel.data.model.finance.FinancePurchaseCheck;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

/**
 * The request has no fields. This calls checkWithdrawPurchase.
 */
public class PurchaseCheckUseCase extends LoadingPresenter<PurchaseCheckUseCase.PurchaseCheckRequest, PurchaseCheckUseCase.PurchaseCheckResponse> {

    public PurchaseCheckUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(PurchaseCheckUseCase.PurchaseCheckRequest requestValues) {

        // Only onNext reaches the callback. Loading display is left to LoadingObserver with this
        // use case's loading view.
        FinanceRepository.getInstance().checkWithdrawPurchase()
                .subscribe(new LoadingObserver<FinancePurchaseCheck>(PurchaseCheckUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(FinancePurchaseCheck result) {
                        getUseCaseCallback().onSuccess(new PurchaseCheckUseCase.PurchaseCheckResponse(result));
                    }
                });
    }

    public static class PurchaseCheckRequest implements RequestValues {

    }

    public static class PurchaseCheckResponse implements ResponseValues {

        public final FinancePurchaseCheck check;

        public PurchaseCheckResponse(FinancePurchaseCheck check) {
            this.check = check;
        }

        public FinancePurchaseCheck getCheck() {
            return check;
        }
    }

}
