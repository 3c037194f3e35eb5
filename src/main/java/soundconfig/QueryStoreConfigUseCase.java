/*
 * Loads store sound configurations and reports them to the use-case callback. execute passes the
 * request's params map to PushVoiceRepository.getStoreConfig, and onNext wraps the ResponseList in
 * a StoreConfigResponse for onSuccess. Unlike the operator and terminal queries, the
 * LoadingObserver here receives only this presenter, with no loading or state view passed in.
 */
package soundconfig;

import com.brisatix.rennevel.ui.setting.sound.store.domain.model.ResponseList;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.StoreConfig;

import java.util.Map;

import app.network.UseCase;
import setting.sound.PushVoiceRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

/**
 * Declares no constructor, so only the implicit no-argument one exists.
 */
public class QueryStoreConfigUseCase extends LoadingPresenter<QueryStoreConfigUseCase.StoreConfigRequest, QueryStoreConfigUseCase.StoreConfigResponse> {

    @Override
    public void execute(StoreConfigRequest requestValues) {

        PushVoiceRepository.getInstance()
                .getStoreConfig(requestValues.params)
                .subscribe(new LoadingObserver<ResponseList<StoreConfig>>(this) {

                    @Override
                    public void onNext(ResponseList<StoreConfig> data) {

                        // Each emitted list produces one onSuccess call carrying it.
                        QueryStoreConfigUseCase.this.getUseCaseCallback().onSuccess(new StoreConfigResponse(data));
                    }

                });

    }

    public static class StoreConfigRequest implements UseCase.RequestValues {

        public Map<String, Object> params;

        public StoreConfigRequest(Map<String, Object> params) {

            // Stores the caller's map itself, not a copy, so changes the caller makes before
            // execute runs are sent.
            this.params = params;
        }

    }

    public static class StoreConfigResponse implements UseCase.ResponseValues {

        public ResponseList<StoreConfig> configs;

        public StoreConfigResponse(ResponseList<StoreConfig> configs) {

            this.configs = configs;
        }

        public ResponseList<StoreConfig> getConfigs() {
            return configs;
        }

    }

}
