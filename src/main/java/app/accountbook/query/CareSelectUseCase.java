/*
 * Fetches the boss circle configuration from MainRepository and passes it as a CareSelect to the
 * use case callback. The loading view given to the constructor goes to LoadingPresenter. Only
 * onNext is overridden, so errors follow LoadingObserver's handling.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.main.domain.model.CareSelect;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CareSelectUseCase extends LoadingPresenter<CareSelectUseCase.RequestValues, CareSelectUseCase.ResponseValue> {

    public CareSelectUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // observeOn moves emissions to the Android main thread before the callback runs.
        MainRepository.getInstance().getBossCircleConfig()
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
        /**
         * Uses the same CareSelect type as the visibility-check use cases, but here it carries the
         * boss circle configuration response.
         */
        public final CareSelect careSelect;

        public ResponseValue(CareSelect careSelect) {
            this.careSelect = careSelect;
        }

        public CareSelect getCareSelect() {
            return careSelect;
        }
    }
}
