/*
 * Fetches a string map from ConfigRepository.getServiceCustomer for a key and a type, and caches
 * it in a static field that every instance shares. Later calls are answered from that cache.
 * UrlMapResult.getUrl reads the url entry from the map. The cache is not keyed by request, so once
 * it is filled, a request with a different key or type gets the map already stored.
 */
package app.request;

import api.ConfigRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.state.StateLayout;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

public class UrlMapUseCase extends LoadingPresenter<UrlMapUseCase.UrlMapRequest, UrlMapUseCase.UrlMapResult> {

    /**
     * Both null and empty count as not loaded; executeUseCase fetches in either case.
     */
    public static Map<String, String> cachedParams = null;

    public UrlMapUseCase(){
        super();
    }

    public UrlMapUseCase(StateLayout pullLayout){
        super(pullLayout);
    }

    @Override
    public void executeUseCase(UrlMapRequest requestValues) {
        if(cachedParams == null || cachedParams.isEmpty()){
            // The cache is set to an empty map before the request is sent. An empty cache counts as
            // not loaded, so later calls send the request again until a response replaces it,
            // including after a failed request.
            cachedParams = new HashMap<>();
            ConfigRepository.getInstance()
                    .getServiceCustomer(UrlMapRequest.getParams(requestValues))
                    .subscribe(new LoadingObserver<Map<String, String>>(this) {
                        @Override
                        public void onNext(Map<String, String> params) {
                            // A response that is an empty map is stored but still counts as not
                            // loaded, so the next call fetches again.
                            cachedParams = params;
                            UrlMapUseCase.this.getUseCaseCallback().onSuccess(new UrlMapResult(params));
                        }
                    });

        }else {
            // Synchronous path: the callback runs before executeUseCase returns.
            getUseCaseCallback().onSuccess(new UrlMapResult(cachedParams));
        }
    }

    public static class UrlMapResult implements UseCase.ResponseValues{

        public Map<String, String> map;

        public UrlMapResult(Map<String, String> params) {
            this.map = params;
        }

        /**
         * Returns null when the map has no url entry.
         */
        public String getUrl(){
            return map.get("url");
        }
    }

    public static class UrlMapRequest implements UseCase.RequestValues {
        public Map<String, Object> params;

        public UrlMapRequest(String key, String type) {
            // ImmutableMap.of rejects null values, so key and type must be non-null.
            params = ImmutableMap.of("key", key, "type", type);
        }

        /**
         * Raw Map return type; executeUseCase passes the result straight to the repository.
         */
        public static Map getParams(UrlMapRequest request){
            return request.params;
        }
    }
}
