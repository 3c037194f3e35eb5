/*
 * Turns withdraw split off through WithdrawSettingRepository.disableWithdrawSplit and forwards the
 * untyped reply to the use case callback. The request values carry nothing and execute never reads
 * them. Delivery moves to the Android main thread, and a LoadingObserver with this presenter, its
 * loading view and its state view receives the events, with onNext wrapping the reply in
 * WithdrawSplitOffResponse.
 */
package app.setting.withdraw;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import withdraw.setting.WithdrawSettingRepository;

public class WithdrawSplitOffUseCase extends LoadingPresenter<WithdrawSplitOffUseCase.WithdrawSplitOffRequestValues,WithdrawSplitOffUseCase.WithdrawSplitOffResponse> {

    public WithdrawSplitOffUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(WithdrawSplitOffUseCase.WithdrawSplitOffRequestValues requestValues) {
        // The argument is fixed to Boolean.FALSE. WithdrawSplitOnUseCase passes Boolean.TRUE to
        // enableWithdrawSplit.
        WithdrawSettingRepository.getInstance().disableWithdrawSplit(Boolean.FALSE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<Object>(this, getLoadingView(), getStateView()) {
                               @Override
                               public void onNext(Object response) {
                                   getUseCaseCallback().onSuccess(new WithdrawSplitOffResponse(response));
                               }
                           }
                );
    }
    /**
     * Empty type needed only to fill the request parameter of LoadingPresenter.
     */
    public static class WithdrawSplitOffRequestValues implements UseCase.RequestValues {

    }
    public static class WithdrawSplitOffResponse implements UseCase.ResponseValues {

        /**
         * Raw repository reply, passed on uninterpreted.
         */
        public Object response;

        public WithdrawSplitOffResponse(Object response) {

            this.response = response;
        }
        public Object getResponse() {
            return response;
        }
    }
}
