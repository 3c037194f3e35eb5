/*
 * Fetches game login info by passing the request's parameter map to GameOpenApiClient, then wraps
 * the result in a GameLoginResponse and hands it to the use-case callback's onSuccess when the
 * observable emits it.
 */
package app.game;

import com.brisatix.rennevel.openapi.domain.Model.ResGameLoginInfo;

import java.util.Map;

import app.network.UseCase;

import openapi.game.GameOpenApiClient;

import org.jetbrains.annotations.NotNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

public class GameLoginUseCase extends LoadingPresenter<GameLoginUseCase.GameLoginRequest, GameLoginUseCase.GameLoginResponse> {

    @Override
    public void executeUseCase(GameLoginRequest requestValues) {
        // The raw Map from getParams goes straight to the client call, and the observer is built
        // with this presenter so LoadingObserver can work with it.
        GameOpenApiClient.getInstance().getGameLoginInfo(GameLoginRequest.getParams(requestValues))
                .subscribe(new LoadingObserver<ResGameLoginInfo>(this) {
                    @Override
                    public void onNext(@NotNull ResGameLoginInfo resGameLoginInfo) {
                        getUseCaseCallback().onSuccess(new GameLoginResponse(resGameLoginInfo));
                    }
                });
    }

    /**
     * Holds the caller's map as given; getParams hands back that same reference, not a copy.
     */
    public static class GameLoginRequest implements UseCase.RequestValues {
        public Map<String, Object> params;

        public GameLoginRequest(Map<String, Object> request) {
            this.params = request;
        }

        public static Map getParams(GameLoginRequest request) {
            return request.params;
        }
    }

    public static class GameLoginResponse implements UseCase.ResponseValues {
        public ResGameLoginInfo loginInfo;

        public GameLoginResponse(ResGameLoginInfo loginInfo) {
            this.loginInfo = loginInfo;
        }

        public ResGameLoginInfo getLoginInfo() {
            return loginInfo;
        }
    }
}
