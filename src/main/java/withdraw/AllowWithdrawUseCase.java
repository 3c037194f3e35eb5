/*
 * Asks the finance repository whether a withdrawal of a given amount in a given mode is allowed,
 * and delivers the AllowWithdraw answer through the use-case callback. Unlike the other use cases
 * here, it moves delivery onto the main thread before subscribing. It also passes the state view,
 * as well as the loading view, to its LoadingObserver. The request keeps the amount as a string
 * and the mode in a field named type.
 */
package withdraw;

import com.brisatix.rennevel.http.model.AllowWithdraw;

import api.FinanceRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import schedulers.AppSchedulers;

/**
 * 是否允许提现
 */
public class AllowWithdrawUseCase extends LoadingPresenter<AllowWithdrawUseCase.AllowWithdrawRequest, AllowWithdrawUseCase.AllowWithdrawResponse> {

    public AllowWithdrawUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(AllowWithdrawRequest requestValues) {
        // observeOn switches delivery to the main thread, so onNext and the success callback run
        // there whatever thread the repository emits on.
        FinanceRepository.getInstance().getWithdrawAllow(requestValues.getMode(requestValues), requestValues.getAmount(requestValues))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new LoadingObserver<AllowWithdraw>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(AllowWithdraw allowWithdraw) {
                        AllowWithdrawUseCase.this.getUseCaseCallback().onSuccess(new AllowWithdrawResponse(allowWithdraw));
                    }
                });
    }
    public static class AllowWithdrawRequest implements UseCase.RequestValues {

        public String amount;
        /**
         * Holds the withdraw mode. getMode returns this field, and it goes to the repository as
         * the first argument, ahead of the amount.
         */
        public int type;

        /**
         * The arguments come in the order amount then mode, which is the reverse of the order used
         * in the repository call.
         */
        public AllowWithdrawRequest(String amount, int type) {
            this.amount = amount;
            this.type = type;
        }

        public static int getMode(AllowWithdrawRequest requestValues) {
            return requestValues.type;
        }

        public static String getAmount(AllowWithdrawRequest requestValues) {
            return requestValues.amount;
        }

    }

    public static class AllowWithdrawResponse implements UseCase.ResponseValues {

        public AllowWithdraw allowWithdraw;

        public AllowWithdrawResponse(AllowWithdraw allowWithdraw) {
            this.allowWithdraw = allowWithdraw;
        }

        public AllowWithdraw getAllowWithdraw() {
            return allowWithdraw;
        }
    }
}
