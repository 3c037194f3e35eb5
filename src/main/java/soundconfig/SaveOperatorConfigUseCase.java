/*
 * Saves an operator sound configuration. execute sends the request's OperatorConfig through
 * PushVoiceRepository.setOperatorConfig and subscribes a LoadingObserver built from this presenter
 * and its loading view. onNext ignores the StringResponse and reports success with an empty
 * SaveOperatorConfigResponse. One constructor hands a LoadingView to LoadingPresenter; the other
 * passes none.
 */
package soundconfig;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig;

import app.ui.loading.LoadingView;
import app.network.UseCase;
import setting.sound.PushVoiceRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

public class SaveOperatorConfigUseCase extends LoadingPresenter<SaveOperatorConfigUseCase.SaveOperatorConfigRequest, SaveOperatorConfigUseCase.SaveOperatorConfigResponse> {

    public SaveOperatorConfigUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(SaveOperatorConfigRequest requestValues) {

        PushVoiceRepository.getInstance()
                .setOperatorConfig(requestValues.config)
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {

                    @Override
                    public void onNext(StringResponse data) {

                        // The StringResponse body is not inspected, so each emission counts as a
                        // success.
                        SaveOperatorConfigUseCase.this.getUseCaseCallback().onSuccess(new SaveOperatorConfigResponse());
                    }

                });

    }

    public SaveOperatorConfigUseCase() {
    }

    public static class SaveOperatorConfigRequest implements UseCase.RequestValues {

        public OperatorConfig config;

        public SaveOperatorConfigRequest(OperatorConfig config) {

            // Holds the caller's config object itself, not a copy.
            this.config = config;
        }

    }

    /**
     * Carries no data; the onSuccess call itself is the result.
     */
    public static class SaveOperatorConfigResponse implements UseCase.ResponseValues {
    }

}
