/*
 * Fetches one TracerouteConfig for a key and type pair. RequestValues packs the pair into an
 * immutable map, and executeUseCase passes it to ConfigRepository.getTracerouteConfig. The emitted
 * config goes to the callback inside a Response. No subscribeOn or observeOn is applied.
 */
package app.request;

import com.google.common.collect.ImmutableMap;
import com.brisatix.rennevel.http.model.TracerouteConfig;

import java.util.Map;

import api.ConfigRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetTracerouteConfigUseCase extends LoadingPresenter<GetTracerouteConfigUseCase.RequestValues, GetTracerouteConfigUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        ConfigRepository.getInstance().getTracerouteConfig(RequestValues.getParams(requestValues)).subscribe(new LoadingObserver<TracerouteConfig>(this) {
            @Override
            public void onNext(TracerouteConfig tracerouteConfig) {
                getUseCaseCallback().onSuccess(new Response(tracerouteConfig));
            }
        });
    }

    public static class Response implements UseCase.ResponseValues {

        public TracerouteConfig tracerouteConfig;

        public Response(TracerouteConfig tracerouteConfig) {
            this.tracerouteConfig = tracerouteConfig;
        }

        public TracerouteConfig getTracerouteConfig() {
            return tracerouteConfig;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        public Map<String, Object> params;

        public RequestValues(String key, String type) {
            // ImmutableMap.of throws NullPointerException on a null key or type, so bad input
            // fails here rather than in the request. For example, ("trace", "map") gives
            // {key=trace, type=map}.
            this.params = ImmutableMap.of("key", key, "type", type);
        }

        /**
         * Raw Map return type, shared with the other key/type use cases.
         */
        public static Map getParams(RequestValues requestValues) {
            return requestValues.params;
        }

    }
}
