/*
 * Loads terminal sound configurations and reports them to the use-case callback. execute passes
 * the request's params map to PushVoiceRepository.getTerminalConfig and subscribes a
 * LoadingObserver given this presenter, its loading view and its state view. Each onNext wraps the
 * received ResponseList in a TerminalConfigResponse and hands it to onSuccess.
 */
package soundconfig;

import com.brisatix.rennevel.ui.setting.sound.store.domain.model.ResponseList;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig;

import java.util.Map;

import app.network.UseCase;
import setting.sound.PushVoiceRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

public class QueryTerminalConfigUseCase extends LoadingPresenter<QueryTerminalConfigUseCase.QueryTerminalConfigRequest, QueryTerminalConfigUseCase.TerminalConfigResponse> {

    @Override
    public void execute(QueryTerminalConfigRequest requestValues) {

        // The params map is forwarded as is; its keys and values are whatever the caller put in.
        PushVoiceRepository.getInstance()
                .getTerminalConfig(requestValues.params)
                .subscribe(new LoadingObserver<ResponseList<TerminalConfig>>(this, getLoadingView(), getStateView()) {

                    @Override
                    public void onNext(ResponseList<TerminalConfig> data) {

                        // Each emitted list produces one onSuccess call carrying it.
                        QueryTerminalConfigUseCase.this.getUseCaseCallback().onSuccess(new TerminalConfigResponse(data));
                    }

                });

    }

    public static class QueryTerminalConfigRequest implements UseCase.RequestValues {

        public Map<String, Object> params;

        public QueryTerminalConfigRequest(Map<String, Object> params) {

            // Stores the caller's map itself, not a copy, so changes the caller makes before
            // execute runs are sent.
            this.params = params;
        }

    }

    public static class TerminalConfigResponse implements UseCase.ResponseValues {

        public ResponseList<TerminalConfig> configs;

        public TerminalConfigResponse(ResponseList<TerminalConfig> configs) {

            this.configs = configs;
        }

        public ResponseList<TerminalConfig> getConfigs() {
            return configs;
        }

    }

}
