package app.setting.withdraw;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import withdraw.setting.WithdrawSettingRepository;

/**
 * Turns withdraw split on. WithdrawModeOnRequestValues is empty, and execute never reads it.
 */
public class WithdrawModeOnUseCase extends LoadingPresenter<WithdrawModeOnUseCase.WithdrawModeOnRequestValues, WithdrawModeOnUseCase.WithdrawModeOnResponse> {

    public WithdrawModeOnUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(WithdrawModeOnUseCase.WithdrawModeOnRequestValues requestValues) {
        // Always sends Boolean.TRUE. The response is forwarded untyped as Object, so callers must
        // cast it.
        WithdrawSettingRepository.getInstance().enableWithdrawSplit(Boolean.TRUE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<Object>(this, getLoadingView(), getStateView()) {
                               @Override
                               public void onNext(Object response) {
                                   getUseCaseCallback().onSuccess(new WithdrawModeOnResponse(response));
                               }
                           }
                );
    }

    public static class WithdrawModeOnRequestValues implements UseCase.RequestValues {

    }

    public static class WithdrawModeOnResponse implements UseCase.ResponseValues {

        public Object response;

        public WithdrawModeOnResponse(Object response) {

            this.response = response;
        }

        public Object getResponse() {
            return response;
        }
    }
}
