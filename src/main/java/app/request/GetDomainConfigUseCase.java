/*
 * Fetches a list of domain strings for a key and type pair. RequestValues builds the two-entry
 * parameter map, and executeUseCase passes it to ConfigRepository.getDomainProperty. Each emitted
 * list is wrapped in a Response for the callback.
 */
package app.request;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

import api.ConfigRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetDomainConfigUseCase extends LoadingPresenter<GetDomainConfigUseCase.RequestValues, GetDomainConfigUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        ConfigRepository.getInstance().getDomainProperty(RequestValues.getParams(requestValues)).subscribe(new LoadingObserver<List<String>>(this) {
            @Override
            public void onNext(List<String> config) {
                getUseCaseCallback().onSuccess(new Response(config));
            }
        });
    }

    public static class Response implements UseCase.ResponseValues {

        public List<String> domains;

        public Response(List<String> domains) {
            this.domains = domains;
        }

        public List<String> getDomains() {
            return domains;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {

        public Map<String, Object> params;

        public RequestValues(String key, String type) {
            // Both values become request parameters; for example ("hosts", "list") gives
            // {key=hosts, type=list}. A null for either throws NullPointerException from
            // ImmutableMap.of.
            this.params = ImmutableMap.of("key", key, "type", type);
        }

        /**
         * Raw Map return type, matching the other key/type use cases.
         */
        public static Map getParams(RequestValues requestValues) {
            return requestValues.params;
        }

    }

}
