/*
 * Requests a token from the URL in RequestValues through DebugRepository.getToken, sending a newly
 * constructed SugarLoginRequest. When an ApiResponse is emitted, the callback receives an empty
 * Response. The response content is not passed on, so success is the only signal callers get.
 */
package app.request;

import com.brisatix.rennevel.http.model.SugarLoginRequest;

import api.DebugRepository;
import api.ApiResponse;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class SugarLoginUseCase extends LoadingPresenter<SugarLoginUseCase.RequestValues, SugarLoginUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        DebugRepository.getInstance().getToken(RequestValues.getUrl(requestValues), new SugarLoginRequest()).subscribe(new LoadingObserver<ApiResponse>(this) {

            @Override
            public void onNext(ApiResponse response) {
                getUseCaseCallback().onSuccess(new Response());
            }

            // Hands a failure to LoadingObserver's own handling.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Has no fields; callers learn only that the request succeeded.
     */
    public static class Response implements UseCase.ResponseValues {
    }

    public static class RequestValues implements UseCase.RequestValues {

        public String url;

        public RequestValues(String url) {
            this.url = url;
        }

        public static String getUrl(RequestValues requestValues) {
            return requestValues.url;
        }
    }
}
