/*
 * Loads the withdraw notice rule from the finance repository and delivers the FinanceNotice to the
 * use-case callback inside a FinanceNoticeResponse. The loading view comes in through the
 * constructor and goes to the LoadingObserver, which forwards each emitted value. The request
 * carries no data, and execute does not read it.
 */
package withdraw;

import com.brisatix.rennevel.data.model.finance.FinanceNotice;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import api.FinanceRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

/**
 * 提现通知
 */
public class FinanceNoticeUseCase extends LoadingPresenter<FinanceNoticeUseCase.FinanceNoticeRequest, FinanceNoticeUseCase.FinanceNoticeResponse> {

    public FinanceNoticeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(FinanceNoticeUseCase.FinanceNoticeRequest requestValues) {
        // No observeOn is applied here, so the callback runs on whatever thread the repository's
        // stream emits on.
        FinanceRepository.getInstance().getRolloutNoticeRule().subscribe(
                new LoadingObserver<FinanceNotice>(this, getLoadingView()) {
                    @Override
                    public void onNext(FinanceNotice financeNotice) {
                        FinanceNoticeUseCase.this.getUseCaseCallback().onSuccess(new FinanceNoticeUseCase.FinanceNoticeResponse(financeNotice));
                    }
                });
    }


    public static class FinanceNoticeRequest implements UseCase.RequestValues {


        public FinanceNoticeRequest() {

        }

    }

    public static class FinanceNoticeResponse implements UseCase.ResponseValues {

        /**
         * Final, set once by the constructor and returned by the getter without a copy.
         */
        public final FinanceNotice financeNotice;

        public FinanceNoticeResponse(FinanceNotice financeNotice) {
            this.financeNotice = financeNotice;
        }

        public FinanceNotice getFinanceNotice() {
            return financeNotice;
        }
    }
}
