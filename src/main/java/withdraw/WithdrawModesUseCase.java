/*
 * Fetches the list of available withdraw modes from the finance repository and hands it to the
 * use-case callback inside a WithdrawModesResponse. The request carries nothing. A LoadingObserver
 * tied to the loading view given at construction forwards each emitted list.
 */
package withdraw;

import com.brisatix.rennevel.data.model.finance.FinanceWithdrawMode;

import java.util.List;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import api.FinanceRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

/**
 * 可提现方式
 */
public class WithdrawModesUseCase extends LoadingPresenter<WithdrawModesUseCase.WithdrawModesRequest, WithdrawModesUseCase.WithdrawModesResponse> {

    public WithdrawModesUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(WithdrawModesRequest requestValues) {
        // execute never reads requestValues, so every call makes the same repository request.
        FinanceRepository.getInstance().getWithdrawModes().subscribe(new LoadingObserver<List<FinanceWithdrawMode>>(this, getLoadingView()) {
            @Override
            public void onNext(List<FinanceWithdrawMode> financeWithdrawModes) {
                WithdrawModesUseCase.this.getUseCaseCallback().onSuccess(new WithdrawModesResponse(financeWithdrawModes));
            }
        });
    }

    public static class WithdrawModesRequest implements UseCase.RequestValues {

    }

    public static class WithdrawModesResponse implements UseCase.ResponseValues {

        /**
         * Stored as given, without a copy. An empty list is passed through like any other.
         */
        public final List<FinanceWithdrawMode> modes;

        public WithdrawModesResponse(List<FinanceWithdrawMode> modes) {
            this.modes = modes;
        }

        public List<FinanceWithdrawMode> getModes() {
            return modes;
        }
    }

}
