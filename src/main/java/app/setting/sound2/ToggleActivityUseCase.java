/*
 * Sends an on/off activity flag to AppPushRepository.updateActivityStatus and passes the emitted
 * value, untyped, to the use-case callback in ToggleActivityResponse. The request holds only the
 * boolean, read through the static isActivity accessor. The LoadingView from the constructor is
 * handed to the LoadingObserver.
 */
package app.setting.sound2;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import setting.sound.AppPushRepository;

public class ToggleActivityUseCase extends LoadingPresenter<ToggleActivityUseCase.ToggleActivityRequest, ToggleActivityUseCase.ToggleActivityResponse> {

    public ToggleActivityUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(ToggleActivityRequest requestValues) {
        // No observeOn is applied, and only onNext is overridden, so errors and completion are
        // left to LoadingObserver.
        AppPushRepository.getInstance()
                .updateActivityStatus(ToggleActivityRequest.isActivity(requestValues))
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        ToggleActivityUseCase.this.getUseCaseCallback().onSuccess(new ToggleActivityResponse(o));
                    }
                });
    }

    public static class ToggleActivityRequest implements UseCase.RequestValues {
        public boolean activity;

        public ToggleActivityRequest(boolean activity) {
            this.activity = activity;
        }

        public static boolean isActivity(ToggleActivityRequest requestValues) {
            return requestValues.activity;
        }
    }

    public static class ToggleActivityResponse implements UseCase.ResponseValues {

        /**
         * Whatever the repository emitted; callers must cast it before use.
         */
        public Object object;

        public ToggleActivityResponse(Object object) {
            this.object = object;
        }

        public Object getObject() {
            return object;
        }
    }

}
