/*
 * Asks the finance repository for the withdraw fee of an amount in a given mode, and passes the
 * fee, taken out of its LongResponse, to the use-case callback. execute reads mode and amount from
 * the request and subscribes a LoadingObserver bound to the presenter's loading view. Each emitted
 * result becomes a SubmitWithdrawAltResponse. Besides the constructor taking a LoadingView, there
 * is a no-argument one.
 */
package withdraw;

import com.brisatix.rennevel.data.model.base.LongResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import api.FinanceRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

/**
 * 立即提现手续费
 */
public class SubmitWithdrawAltUseCase extends LoadingPresenter<SubmitWithdrawAltUseCase.SubmitWithdrawAltRequest, SubmitWithdrawAltUseCase.SubmitWithdrawAltResponse> {


    public SubmitWithdrawAltUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Relies on LoadingPresenter's no-argument constructor, so execute passes whatever
     * getLoadingView() returns in that case to the observer.
     */
    public SubmitWithdrawAltUseCase() {

    }

    @Override
    public void execute(SubmitWithdrawAltRequest requestValues) {
        FinanceRepository.getInstance().getWithdrawFee(requestValues.getMode(requestValues), requestValues.getAmount(requestValues)).subscribe(
                new LoadingObserver<LongResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(LongResponse longResponse) {
                        // Only getResult() is kept, and the rest of the LongResponse is dropped.
                        SubmitWithdrawAltUseCase.this.getUseCaseCallback().onSuccess(new SubmitWithdrawAltUseCase.SubmitWithdrawAltResponse(longResponse.getResult()));
                    }
                });
    }

    public static class SubmitWithdrawAltRequest implements UseCase.RequestValues {
        public int mode;
        /**
         * Passed to the repository unchanged, with no parsing in this class.
         */
        public String amount;

        /**
         * The constructor takes mode first, although the fields are assigned amount first. The
         * order of assignment has no effect.
         */
        public SubmitWithdrawAltRequest(int mode, String amount) {
            this.amount = amount;
            this.mode = mode;
        }

        public static int getMode(SubmitWithdrawAltUseCase.SubmitWithdrawAltRequest requestValues) {
            return requestValues.mode;
        }

        public static String getAmount(SubmitWithdrawAltUseCase.SubmitWithdrawAltRequest requestValues) {
            return requestValues.amount;
        }
    }

    public static class SubmitWithdrawAltResponse implements UseCase.ResponseValues {

        public final Long result;

        public SubmitWithdrawAltResponse(Long result) {
            this.result = result;
        }

        public Long getResult() {
            return result;
        }
    }
}
