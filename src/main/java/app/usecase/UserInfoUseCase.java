/*
 * Fetches user info for a username, scene and source from UsersRepository and passes it to the use
 * case callback as a Response. The Request builds these values with chained setters, scene and
 * source defaulting to 0. The LoadingObserver gets only this presenter, and there is no observeOn,
 * so onNext runs on the repository's emission thread.
 */
package app.usecase;

import api.UsersRepository;

import com.brisatix.rennevel.data.model.UserInfo;

import org.jetbrains.annotations.NotNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class UserInfoUseCase extends LoadingPresenter<UserInfoUseCase.Request, UserInfoUseCase.Response> {

    @Override
    public void executeUseCase(Request requestValues) {
        UsersRepository.getInstance().getUserInfo(Request.getUsername(requestValues), Request.getScene(requestValues), Request.getSource(requestValues))
                .subscribe(new LoadingObserver<UserInfo>(this) {
                    @Override
                    public void onNext(@NotNull UserInfo info) {
                        getUseCaseCallback().onSuccess(new Response(info));
                    }
                });
    }


    public static class Request implements UseCase.RequestValues {

        public String username;

        /**
         * Defaults to 0 when setScene is not called, and 0 is what is then sent to the repository.
         */
        public int scene = 0;

        public int source = 0;

        /**
         * Leaves username null, so unless it is set later a null username is sent.
         */
        public Request() {

        }

        public Request(String username) {
            this.username = username;
        }

        public static String getUsername(Request request) {
            return request.username;
        }

        public static int getScene(Request request) {
            return request.scene;
        }

        public static int getSource(Request request) {
            return request.source;
        }

        /**
         * Returns this so calls can chain: new Request("name").setScene(2).setSource(1) sends
         * scene 2 and source 1, while new Request("name") alone sends 0 and 0.
         */
        public Request setScene(int scene) {
            this.scene = scene;
            return this;
        }

        /**
         * Sets source and returns this for chaining, like setScene.
         */
        public Request setSource(int source) {
            this.source = source;
            return this;
        }

    }

    public static class Response implements UseCase.ResponseValues {

        public final UserInfo info;

        public Response(UserInfo info) {
            this.info = info;
        }

        public UserInfo getInfo() {
            return info;
        }
    }

}
