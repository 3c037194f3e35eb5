/*
 * Fetches one SpeedWithdrawConfig for a key and type pair. RequestValues packs the pair into an
 * immutable map, and executeUseCase passes it to ConfigRepository.getSpeedWithdrawProperty. The
 * single emitted config goes to the callback inside a Response. No scheduler is applied here.
 */
package app.request;

import com.google.common.collect.ImmutableMap;
import com.brisatix.rennevel.http.model.SpeedWithdrawConfig;

import java.util.Map;

import api.ConfigRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetSpeedWithdrawConfigUseCase extends LoadingPresenter<GetSpeedWithdrawConfigUseCase.RequestValues, GetSpeedWithdrawConfigUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        ConfigRepository.getInstance().getSpeedWithdrawProperty(RequestValues.getParams(requestValues)).subscribe(new LoadingObserver<SpeedWithdrawConfig>(this) {
            @Override
            public void onNext(SpeedWithdrawConfig speedWithdrawConfig) {
                getUseCaseCallback().onSuccess(new Response(speedWithdrawConfig));
            }
        });
    }

    public static class Response implements UseCase.ResponseValues {

        public SpeedWithdrawConfig speedWithdrawConfig;

        public Response(SpeedWithdrawConfig speedWithdrawConfig) {
            this.speedWithdrawConfig = speedWithdrawConfig;
        }

        public SpeedWithdrawConfig getSpeedWithdrawConfig() {
            return speedWithdrawConfig;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {

        public Map<String, Object> params;

        public RequestValues(String key, String type) {
            // A null key or type throws NullPointerException from ImmutableMap.of at construction.
            // For example, ("withdraw", "object") gives {key=withdraw, type=object}.
            this.params = ImmutableMap.of("key", key, "type", type);
        }

        /**
         * Raw Map return type, so callers receive the field without its generics.
         */
        public static Map getParams(RequestValues requestValues) {
            return requestValues.params;
        }

    }

}
