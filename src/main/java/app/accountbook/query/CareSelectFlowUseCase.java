/*
 * Runs the repository's visibility check and passes the resulting CareSelect to the use case
 * callback. The constructor hands the loading view to LoadingPresenter. Each executeUseCase call
 * makes one subscription, and errors go to LoadingObserver because only onNext is overridden.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.main.domain.model.CareSelect;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CareSelectFlowUseCase extends LoadingPresenter<CareSelectFlowUseCase.RequestValues, CareSelectFlowUseCase.ResponseValue> {

    public CareSelectFlowUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // observeOn moves onNext and the callback onto the Android main thread, whatever thread
        // the repository emits on.
        MainRepository.getInstance().checkYouzanVisibility()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<CareSelect>(this) {
                    @Override
                    public void onNext(CareSelect careSelect) {
                        getUseCaseCallback().onSuccess(new ResponseValue(careSelect));
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {

    }

    public static class ResponseValue implements UseCase.ResponseValues {
        public final CareSelect careSelect;

        public ResponseValue(CareSelect careSelect) {
            this.careSelect = careSelect;
        }

        public CareSelect getCareSelect() {
            return careSelect;
        }
    }
}
