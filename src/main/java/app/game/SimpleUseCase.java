/*
 * Reports success at once with an empty SimpleResponse. It does not read the request and makes no
 * network call; the request only carries a parameter map.
 */
package app.game;

import java.util.Map;

import app.network.UseCase;

import app.base.usecase.LoadingPresenter;

public class SimpleUseCase extends LoadingPresenter<SimpleUseCase.SimpleRequest, SimpleUseCase.SimpleResponse> {

    @Override
    public void executeUseCase(SimpleRequest requestValues) {
        getUseCaseCallback().onSuccess(new SimpleResponse());
    }

    public static class SimpleRequest implements UseCase.RequestValues {
        public Map<String, Object> params;

        public SimpleRequest(Map<String, Object> request) {
            this.params = request;
        }
    }

    public static class SimpleResponse implements UseCase.ResponseValues {
    }
}
