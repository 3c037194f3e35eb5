/*
 * Saves a terminal sound configuration. execute sends the request's TerminalConfig through
 * PushVoiceRepository.setTerminalConfig and subscribes a LoadingObserver built from this presenter
 * and its loading view. onNext ignores the StringResponse and reports success with an empty
 * SaveTerminalConfigResponse. One constructor hands a LoadingView to LoadingPresenter; the other
 * passes none.
 */
package soundconfig;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig;

import app.ui.loading.LoadingView;
import app.network.UseCase;
import setting.sound.PushVoiceRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

public class SaveTerminalConfigUseCase extends LoadingPresenter<SaveTerminalConfigUseCase.SaveTerminalConfigRequest, SaveTerminalConfigUseCase.SaveTerminalConfigResponse> {

    public SaveTerminalConfigUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(SaveTerminalConfigRequest requestValues) {

        PushVoiceRepository.getInstance()
                .setTerminalConfig(requestValues.config)
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {

                    @Override
                    public void onNext(StringResponse data) {

                        // The StringResponse body is not inspected, so each emission counts as a
                        // success.
                        SaveTerminalConfigUseCase.this.getUseCaseCallback().onSuccess(new SaveTerminalConfigResponse());
                    }

                });

    }

    public SaveTerminalConfigUseCase() {
    }

    public static class SaveTerminalConfigRequest implements UseCase.RequestValues {

        public TerminalConfig config;

        public SaveTerminalConfigRequest(TerminalConfig config) {

            // Holds the caller's config object itself, not a copy.
            this.config = config;
        }

    }

    /**
     * Carries no data; the onSuccess call itself is the result.
     */
    public static class SaveTerminalConfigResponse implements UseCase.ResponseValues {
    }

}
