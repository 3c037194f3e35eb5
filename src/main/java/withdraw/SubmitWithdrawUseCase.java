/*
 * Requests a long value from the finance repository through getWithdrawEta for a withdrawal of a
 * given mode and amount, and delivers it through the use-case callback. The request holds the mode
 * and the amount as a string. A LoadingObserver tied to the loading view receives the
 * LongResponse, and its result is placed in a SubmitWithdrawResponse.
 */
package withdraw;

import com.brisatix.rennevel.data.model.base.LongResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import api.FinanceRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

/**
 * 立即提现
 */
public class SubmitWithdrawUseCase extends LoadingPresenter<SubmitWithdrawUseCase.SubmitWithdrawRequest, SubmitWithdrawUseCase.SubmitWithdrawResponse> {

    public SubmitWithdrawUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(SubmitWithdrawUseCase.SubmitWithdrawRequest requestValues) {
        // The arguments go in the order mode then amount, each read through a static getter that
        // is handed the request itself.
        FinanceRepository.getInstance().getWithdrawEta(requestValues.getMode(requestValues), requestValues.getAmount(requestValues)).subscribe(
                new LoadingObserver<LongResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(LongResponse longResponse) {
                        SubmitWithdrawUseCase.this.getUseCaseCallback().onSuccess(new SubmitWithdrawUseCase.SubmitWithdrawResponse(longResponse.getResult()));
                    }
                });
    }

    public static class SubmitWithdrawRequest implements UseCase.RequestValues {
        public int mode;
        public String amount;

        public SubmitWithdrawRequest(int mode, String amount) {
            this.amount = amount;
            this.mode = mode;
        }

        public static int getMode(SubmitWithdrawUseCase.SubmitWithdrawRequest requestValues) {
            return requestValues.mode;
        }

        public static String getAmount(SubmitWithdrawUseCase.SubmitWithdrawRequest requestValues) {
            return requestValues.amount;
        }
    }

    public static class SubmitWithdrawResponse implements UseCase.ResponseValues {

        /**
         * A boxed Long, copied as is from LongResponse.getResult().
         */
        public final Long result;

        public SubmitWithdrawResponse(Long result) {
            this.result = result;
        }

        public Long getResult() {
            return result;
        }
    }
}
