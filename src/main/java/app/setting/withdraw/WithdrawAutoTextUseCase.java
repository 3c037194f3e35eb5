/*
 * Fetches WithdrawAutoText from WithdrawSettingRepository and returns it to the use case callback
 * unchanged. execute ignores its argument, calls getWithdrawAutoText with no parameters, switches
 * delivery to the Android main thread and subscribes a LoadingObserver holding this presenter, its
 * loading view and its state view; onNext wraps the text in WithdrawAutoTextResponse.
 */
package app.setting.withdraw;

import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawAutoText;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import withdraw.setting.WithdrawSettingRepository;

public class WithdrawAutoTextUseCase extends LoadingPresenter<WithdrawAutoTextUseCase.WithdrawAutoTextRequestValues, WithdrawAutoTextUseCase.WithdrawAutoTextResponse> {


    public WithdrawAutoTextUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(WithdrawAutoTextUseCase.WithdrawAutoTextRequestValues requestValues) {
        WithdrawSettingRepository.getInstance().getWithdrawAutoText()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<WithdrawAutoText>(this, getLoadingView(), this.getStateView()) {
                    @Override
                    public void onNext(WithdrawAutoText text) {
                        getUseCaseCallback().onSuccess(new WithdrawAutoTextResponse(text));
                    }
                });
    }

    /**
     * Carries no fields and only satisfies the request type parameter; execute itself never
     * dereferences it.
     */
    public static class WithdrawAutoTextRequestValues implements UseCase.RequestValues {

    }

    public static class WithdrawAutoTextResponse implements UseCase.ResponseValues {

        public WithdrawAutoText text;

        public WithdrawAutoTextResponse(WithdrawAutoText text) {

            this.text = text;
        }

        public WithdrawAutoText getText() {
            return text;
        }

    }
}
