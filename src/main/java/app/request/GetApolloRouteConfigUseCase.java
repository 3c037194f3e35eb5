/*
 * Looks up route configuration entries by a key and type pair. RequestValues packs the pair into
 * an immutable two-entry map, and executeUseCase passes that map to
 * ConfigRepository.getRouteProperty. Each emitted list is wrapped in a Response for the callback.
 * No subscribeOn or observeOn is applied here.
 */
package app.request;

import com.google.common.collect.ImmutableMap;
import com.brisatix.rennevel.http.model.ApolloRouteConfig;

import java.util.List;
import java.util.Map;

import api.ConfigRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetApolloRouteConfigUseCase extends LoadingPresenter<GetApolloRouteConfigUseCase.RequestValues, GetApolloRouteConfigUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        ConfigRepository.getInstance().getRouteProperty(RequestValues.getParams(requestValues)).subscribe(new LoadingObserver<List<ApolloRouteConfig>>(this) {
            @Override
            public void onNext(List<ApolloRouteConfig> config) {
                getUseCaseCallback().onSuccess(new Response(config));
            }
        });
    }

    public static class Response implements UseCase.ResponseValues {

        public List<ApolloRouteConfig> routeConfigs;

        public Response(List<ApolloRouteConfig> routeConfigs) {
            this.routeConfigs = routeConfigs;
        }

        public List<ApolloRouteConfig> getRouteConfigs() {
            return routeConfigs;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {

        public Map<String, Object> params;

        public RequestValues(String key, String type) {
            // ImmutableMap.of rejects nulls, so a null key or type throws NullPointerException
            // when the object is built, before any request. Example: ("routes", "list") gives
            // {key=routes, type=list}, iterated key first.
            this.params = ImmutableMap.of("key", key, "type", type);
        }

        /**
         * Returns the raw Map type, so callers get the Map<String, Object> field without its
         * generics.
         */
        public static Map getParams(RequestValues requestValues) {
            return requestValues.params;
        }

    }

}
