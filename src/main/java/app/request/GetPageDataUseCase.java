/*
 * Requests page data from a host given by its IP. executeUseCase passes the ip to
 * DebugRepository.getPageData as its own argument and sends the id and page name as a two-entry
 * immutable map. The resulting key/value map is wrapped in a Response for the callback. Unlike the
 * key/type config use cases, the parameter map is built at call time rather than in RequestValues.
 */
package app.request;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import api.DebugRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetPageDataUseCase extends LoadingPresenter<GetPageDataUseCase.RequestValues, GetPageDataUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        DebugRepository.getInstance().getPageData(
                RequestValues.getIp(requestValues),
                ImmutableMap.of("id", RequestValues.getId(requestValues), "pageName", RequestValues.getPageName(requestValues)))
                .subscribe(new LoadingObserver<Map<String, Object>>(this) {
                    @Override
                    public void onNext(Map<String, Object> response) {
                        getUseCaseCallback().onSuccess(new Response(response));
                    }
                });
    }

    public static class Response implements UseCase.ResponseValues {

        /**
         * The repository's map is passed through as is, with no typed model.
         */
        public Map<String, Object> pageData;

        public Response(Map<String, Object> pageData) {
            this.pageData = pageData;
        }

        public Map<String, Object> getPageData() {
            return pageData;
        }

    }

    /**
     * Three plain strings; ip travels separately from the parameter map.
     */
    public static class RequestValues implements UseCase.RequestValues {

        public String ip;
        public String id;
        public String pageName;

        public RequestValues(String ip, String id, String pageName) {
            this.ip = ip;
            this.id = id;
            this.pageName = pageName;
        }

        public static String getIp(RequestValues requestValues) {
            return requestValues.ip;
        }

        public static String getId(RequestValues requestValues) {
            return requestValues.id;
        }

        public static String getPageName(RequestValues requestValues) {
            return requestValues.pageName;
        }


    }
}
