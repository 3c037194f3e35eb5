/*
 * Loads operator sound configurations and reports them to the use-case callback. execute passes
 * the request's params map to PushVoiceRepository.getOperatorConfig and subscribes a
 * LoadingObserver given this presenter, its loading view and its state view. Each onNext wraps the
 * received ResponseList in a QueryOperatorConfigResponse and hands it to onSuccess.
 */
package soundconfig;

import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.ResponseList;

import java.util.Map;

import app.network.UseCase;
import setting.sound.PushVoiceRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

public class QueryOperatorConfigUseCase extends LoadingPresenter<QueryOperatorConfigUseCase.QueryOperatorConfigRequest, QueryOperatorConfigUseCase.QueryOperatorConfigResponse> {

    @Override
    public void execute(QueryOperatorConfigRequest requestValues) {

        // The params map is forwarded as is; its keys and values are whatever the caller put in.
        PushVoiceRepository.getInstance()
                .getOperatorConfig(requestValues.params)
                .subscribe(new LoadingObserver<ResponseList<OperatorConfig>>(this, getLoadingView(), getStateView()) {

                    @Override
                    public void onNext(ResponseList<OperatorConfig> data) {

                        // Each emitted list produces one onSuccess call carrying it.
                        QueryOperatorConfigUseCase.this.getUseCaseCallback().onSuccess(new QueryOperatorConfigResponse(data));
                    }

                });

    }

    public static class QueryOperatorConfigRequest implements UseCase.RequestValues {

        public Map<String, Object> params;

        public QueryOperatorConfigRequest(Map<String, Object> params) {

            // Stores the caller's map itself, not a copy, so changes the caller makes before
            // execute runs are sent.
            this.params = params;
        }

    }

    public static class QueryOperatorConfigResponse implements UseCase.ResponseValues {

        public ResponseList<OperatorConfig> configs;

        public QueryOperatorConfigResponse(ResponseList<OperatorConfig> configs) {

            this.configs = configs;
        }

        public ResponseList<OperatorConfig> getConfigs() {
            return configs;
        }

    }

}
