/*
 * Sends a WithdrawModeChangeRequest to WithdrawSettingRepository.changeWithdrawMode and forwards
 * the untyped reply to the use case callback. execute unwraps the request, observes on the Android
 * main thread, and subscribes a LoadingObserver that receives this presenter, its loading view and
 * its state view. onNext wraps whatever Object arrives in WithdrawModeChangeResponse and calls
 * onSuccess; no field of the reply is read here.
 */
package app.setting.withdraw;

import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawModeChangeRequest;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import withdraw.setting.WithdrawSettingRepository;

/**
 * 修改提现模式
 */
public class WithdrawModeChangeUseCase extends LoadingPresenter<WithdrawModeChangeUseCase.WithdrawModeChangeRequestValues,WithdrawModeChangeUseCase.WithdrawModeChangeResponse> {

    public WithdrawModeChangeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(WithdrawModeChangeRequestValues requestValues) {
        WithdrawSettingRepository.getInstance().changeWithdrawMode(WithdrawModeChangeRequestValues.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<Object>(this, getLoadingView(), getStateView()) {
                               @Override
                               public void onNext(Object response) {
                                   getUseCaseCallback().onSuccess(new WithdrawModeChangeUseCase.WithdrawModeChangeResponse(response));
                               }
                           }
                );
    }
    public static class WithdrawModeChangeRequestValues implements UseCase.RequestValues {

        /**
         * Mutable public field; execute passes this same object to the repository, so changes made
         * before the call are what the repository sees.
         */
        public WithdrawModeChangeRequest request;

        public WithdrawModeChangeRequestValues(WithdrawModeChangeRequest request) {
            this.request = request;

        }

        public static WithdrawModeChangeRequest getRequest(WithdrawModeChangeUseCase.WithdrawModeChangeRequestValues values) {
            return values.request;
        }
    }
    public static class WithdrawModeChangeResponse implements UseCase.ResponseValues {

        /**
         * Object because the repository result is untyped; receivers must cast it.
         */
        public Object response;

        public WithdrawModeChangeResponse(Object response) {

            this.response = response;
        }
        public Object getResponse() {
            return response;
        }
    }
}
