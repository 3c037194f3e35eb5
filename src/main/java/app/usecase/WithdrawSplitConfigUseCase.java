/*
 * Fetches the merchant withdraw split config from WalletRepository and reports it on the Android
 * main thread as a Response. The Request carries a single refresh flag, passed straight to the
 * repository, which decides what it changes. The only constructor needs a loading view and a state
 * view, and both go to LoadingObserver with this presenter.
 */
package app.usecase;

import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.WalletRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class WithdrawSplitConfigUseCase extends LoadingPresenter<WithdrawSplitConfigUseCase.Request, WithdrawSplitConfigUseCase.Response> {

    /**
     * This is the only constructor, so every instance is created with both views.
     */
    public WithdrawSplitConfigUseCase(LoadingView loadingView, StateLayout stateView) {
        super(loadingView, stateView);
    }


    @Override
    public void executeUseCase(Request requestValues) {
        // The refresh flag is read straight from the field; a null Request throws here.
        WalletRepository.getInstance()
                .getMerchantWithdrawSplitConfig(requestValues.refresh)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<WithdrawSplitConfig>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(WithdrawSplitConfig withdrawSplitConfig) {
                        getUseCaseCallback().onSuccess(new Response(withdrawSplitConfig));
                    }
                });
    }


    public static class Request implements UseCase.RequestValues {
        public Request(boolean refresh) {
            this.refresh = refresh;
        }

        /**
         * Public and not final, and declared after the constructor, which Java allows; the value
         * at execute time is what is sent.
         */
        public boolean refresh;
    }

    public static class Response implements UseCase.ResponseValues {
        public Response(WithdrawSplitConfig config) {
            this.config = config;
        }

        /**
         * Public and not final, so code holding the Response can replace the config.
         */
        public WithdrawSplitConfig config;

        public WithdrawSplitConfig getConfig() {
            return config;
        }
    }
}
