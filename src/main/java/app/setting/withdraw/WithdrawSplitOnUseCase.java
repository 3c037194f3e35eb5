/*
 * Calls WithdrawSettingRepository.enableWithdrawSplit with Boolean.TRUE, observes the reply on the
 * Android main thread, and subscribes a LoadingObserver given this presenter, its loading view and
 * its state view. onNext wraps the untyped reply in WithdrawSplitOnResponse and calls onSuccess,
 * mirroring WithdrawSplitOffUseCase with the opposite flag and repository method.
 */
package app.setting.withdraw;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import withdraw.setting.WithdrawSettingRepository;

/**
 * Turns withdraw split on. WithdrawSplitOnRequestValues is empty, and execute never reads it.
 */
public class WithdrawSplitOnUseCase extends LoadingPresenter<WithdrawSplitOnUseCase.WithdrawSplitOnRequestValues, WithdrawSplitOnUseCase.WithdrawSplitOnResponse> {

    public WithdrawSplitOnUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(WithdrawSplitOnUseCase.WithdrawSplitOnRequestValues requestValues) {
        // The flag is a constant, so nothing the caller passes can change whether split is
        // enabled.
        WithdrawSettingRepository.getInstance().enableWithdrawSplit(Boolean.TRUE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<Object>(this, getLoadingView(), getStateView()) {
                               @Override
                               public void onNext(Object response) {
                                   getUseCaseCallback().onSuccess(new WithdrawSplitOnResponse(response));
                               }
                           }
                );
    }

    public static class WithdrawSplitOnRequestValues implements UseCase.RequestValues {

    }

    public static class WithdrawSplitOnResponse implements UseCase.ResponseValues {

        /**
         * Object, since the repository reply is untyped; receivers cast it themselves.
         */
        public Object response;

        public WithdrawSplitOnResponse(Object response) {

            this.response = response;
        }

        public Object getResponse() {
            return response;
        }
    }
}
