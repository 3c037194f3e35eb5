/*
 * Saves a store sound configuration. execute sends the request's StoreConfig through
 * PushVoiceRepository.setStoreConfig and subscribes a LoadingObserver built from this presenter
 * and its loading view. onNext ignores the StringResponse and reports success with an empty
 * SaveStoreConfigResponse. One constructor hands a LoadingView to LoadingPresenter; the other
 * passes none.
 */
package soundconfig;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.StoreConfig;

import app.ui.loading.LoadingView;
import app.network.UseCase;
import setting.sound.PushVoiceRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

public class SaveStoreConfigUseCase extends LoadingPresenter<SaveStoreConfigUseCase.SaveStoreConfigRequest, SaveStoreConfigUseCase.SaveStoreConfigResponse> {

    public SaveStoreConfigUseCase() {
    }

    @Override
    public void execute(SaveStoreConfigRequest requestValues) {

        PushVoiceRepository.getInstance()
                .setStoreConfig(requestValues.config)
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {

                    @Override
                    public void onNext(StringResponse data) {

                        // The StringResponse body is not inspected, so each emission counts as a
                        // success.
                        SaveStoreConfigUseCase.this.getUseCaseCallback().onSuccess(new SaveStoreConfigResponse());
                    }

                });

    }

    public SaveStoreConfigUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    public static class SaveStoreConfigRequest implements UseCase.RequestValues {

        public StoreConfig config;

        public SaveStoreConfigRequest(StoreConfig config) {

            // Holds the caller's config object itself, not a copy.
            this.config = config;
        }

    }

    /**
     * Carries no data; the onSuccess call itself is the result.
     */
    public static class SaveStoreConfigResponse implements UseCase.ResponseValues {
    }

}
