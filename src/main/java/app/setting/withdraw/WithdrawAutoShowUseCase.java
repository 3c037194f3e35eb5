/*
 * Loads the WithdrawAutoShow data from WithdrawSettingRepository and passes it to the use case
 * callback. The request values class is empty and execute never reads its argument. The call takes
 * no parameters, is observed on the Android main thread and is subscribed with a LoadingObserver
 * given this presenter, its loading view and its state view.
 */
package app.setting.withdraw;

import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawAutoShow;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import withdraw.setting.WithdrawSettingRepository;

public class WithdrawAutoShowUseCase extends LoadingPresenter<WithdrawAutoShowUseCase.WithdrawAutoShowRequestValues, WithdrawAutoShowUseCase.WithdrawAutoShowResponse> {


    public WithdrawAutoShowUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(WithdrawAutoShowUseCase.WithdrawAutoShowRequestValues requestValues) {
        WithdrawSettingRepository.getInstance().getWithdrawAutoShow()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<WithdrawAutoShow>(this, getLoadingView(),getStateView()){
                    @Override
                    public void onNext(WithdrawAutoShow show) {
                        // The emitted value is wrapped as is in WithdrawAutoShowResponse before
                        // onSuccess.
                        getUseCaseCallback().onSuccess(new WithdrawAutoShowResponse(show));
                    }
                });
    }
    /**
     * Empty type that only fills the request parameter of LoadingPresenter.
     */
    public static class WithdrawAutoShowRequestValues implements UseCase.RequestValues {

    }
    public static class WithdrawAutoShowResponse implements UseCase.ResponseValues {

        public WithdrawAutoShow show;

        public WithdrawAutoShowResponse(WithdrawAutoShow show) {

            this.show = show;
        }
        public WithdrawAutoShow getShow() {
            return show;
        }

    }
}
