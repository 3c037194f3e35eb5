/*
 * Asks the finance repository whether a purchase is allowed for a given type code, amount and
 * channel. execute forwards the three request fields to getAllowPurchase in that order. A
 * LoadingObserver built from this presenter and its loading view wraps each AllowPurchase result
 * in an AllowPurchaseResponse for the callback's onSuccess. Only onNext is overridden here, so any
 * error is handled by LoadingObserver's own behaviour.
 */
package finance;

import com.brisatix.rennevel.ui.finance.domain.model.AllowPurchase;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

public class AllowPurchaseUseCase extends LoadingPresenter<AllowPurchaseUseCase.AllowPurchaseRequest, AllowPurchaseUseCase.AllowPurchaseResponse> {

    public AllowPurchaseUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(AllowPurchaseRequest requestValues) {
        FinanceRepository.getInstance()
                .getAllowPurchase(
                        requestValues.typeCode,
                        requestValues.amount,
                        requestValues.channel
                )
                .subscribe(new LoadingObserver<AllowPurchase>(AllowPurchaseUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(AllowPurchase result) {
                        getUseCaseCallback().onSuccess(new AllowPurchaseUseCase.AllowPurchaseResponse(result));
                    }
                });
    }

    public static class AllowPurchaseRequest implements RequestValues {

        /**
         * The fields are final, so a request cannot change between construction and the repository
         * call in execute.
         */
        public final int typeCode;
        /**
         * A long that is passed to the repository unchanged; no unit conversion or range check
         * happens here.
         */
        public final long amount;
        public final int channel;

        public AllowPurchaseRequest(int typeCode, long amount, int channel) {
            this.typeCode = typeCode;
            this.amount = amount;
            this.channel = channel;
        }
    }

    public static class AllowPurchaseResponse implements ResponseValues {

        public final AllowPurchase purchase;

        public AllowPurchaseResponse(AllowPurchase purchase) {
            this.purchase = purchase;
        }

        public AllowPurchase getPurchase() {
            return purchase;
        }
    }

}
