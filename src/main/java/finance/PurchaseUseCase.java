/*
 * Submits a purchase of a given type code, amount and channel through the finance repository. The
 * call starts with a value built from the current time. A LoadingObserver tied to this presenter
 * and its loading view wraps the result in a PurchaseResponse and passes it to the callback's
 * onSuccess. AllowPurchaseUseCase takes the same three inputs for its check.
 */
package finance;

import com.brisatix.rennevel.ui.finance.domain.model.PurchaseResult;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

public class PurchaseUseCase extends LoadingPresenter<PurchaseUseCase.PurchaseRequest, PurchaseUseCase.PurchaseResponse> {

    public PurchaseUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(PurchaseRequest requestValues) {

        // Taken fresh on every execute, so each submission carries the current millisecond clock
        // as a decimal string; for example, 1500 ms becomes "1500".
        String interval = String.valueOf(System.currentTimeMillis());

        FinanceRepository.getInstance()
                .submitPurchase(
                        interval,
                        requestValues.typeCode,
                        requestValues.amount,
                        requestValues.channel
                )
                .subscribe(new LoadingObserver<PurchaseResult>(PurchaseUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(PurchaseResult result) {
                        getUseCaseCallback().onSuccess(new PurchaseUseCase.PurchaseResponse(result));
                    }
                });
    }

    public static class PurchaseRequest implements RequestValues {

        public final int typeCode;
        public final long amount;
        public final int channel;

        public PurchaseRequest(int typeCode, long amount, int channel) {
            this.typeCode = typeCode;
            this.amount = amount;
            this.channel = channel;
        }
    }

    public static class PurchaseResponse implements ResponseValues {

        public final PurchaseResult result;

        public PurchaseResponse(PurchaseResult result) {
            this.result = result;
        }

        public PurchaseResult getResult() {
            return result;
        }
    }
}
