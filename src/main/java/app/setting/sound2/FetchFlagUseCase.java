/*
 * Queries AppPushRepository for the activity status and hands the BooleanResponse it emits to the
 * use-case callback, wrapped in FetchFlagResponse. The request carries no parameters and only
 * fills the LoadingPresenter type parameters. The LoadingView given to the constructor is passed
 * to the LoadingObserver on each run.
 */
package app.setting.sound2;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

import setting.sound.AppPushRepository;

public class FetchFlagUseCase extends LoadingPresenter<FetchFlagUseCase.FetchFlagRequest, FetchFlagUseCase.FetchFlagResponse> {

    public FetchFlagUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(FetchFlagRequest requestValues) {
        // Without observeOn, the callback runs on the thread the repository observable emits on.
        AppPushRepository.getInstance()
                .getActivityStatus()
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(BooleanResponse response) {
                        FetchFlagUseCase.this.getUseCaseCallback().onSuccess(new FetchFlagResponse(response));
                    }
                });
    }

    public static class FetchFlagRequest implements UseCase.RequestValues {

        public FetchFlagRequest() {
        }
    }

    public static class FetchFlagResponse implements UseCase.ResponseValues {

        /**
         * The repository result, passed through unmodified.
         */
        public BooleanResponse response;

        public FetchFlagResponse(BooleanResponse response) {
            this.response = response;
        }

        public BooleanResponse getResponse() {
            return response;
        }
    }
}
