/*
 * Fetches the account for a username, scene and source from UsersRepository and passes it to the
 * use case callback as a Response. Four constructors cover each mix of loading view and state
 * view, and whichever were set are passed to LoadingObserver with this presenter. There is no
 * observeOn, so onNext runs on the thread the repository observable emits on.
 */
package app.usecase;

import api.UsersRepository;

import com.brisatix.rennevel.data.model.User;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class UserLoginUseCase extends LoadingPresenter<UserLoginUseCase.Request, UserLoginUseCase.Response> {

    /**
     * Passes nothing to the superclass, so both views are whatever LoadingPresenter's default
     * constructor leaves them as.
     */
    public UserLoginUseCase() {
    }

    public UserLoginUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Sets only a state view; the loading view is whatever the matching superclass constructor
     * leaves it as.
     */
    public UserLoginUseCase(StateLayout stateView) {
        super(stateView);
    }

    public UserLoginUseCase(LoadingView loadingView, StateLayout stateView) {
        super(loadingView, stateView);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // The three fields are read directly rather than through the static getters; a null
        // Request throws here.
        UsersRepository.getInstance().getAccount(requestValues.username, requestValues.scene, requestValues.source)
                .subscribe(new LoadingObserver<User>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(User user) {
                        getUseCaseCallback().onSuccess(new Response(user));
                    }
                });
    }


    public static class Request implements UseCase.RequestValues {

        public String username;

        /**
         * Defaults to 0 when setScene is not called; source works the same way.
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
         * Returns this so calls can chain: new Request("name").setSource(3) sends scene 0 and
         * source 3.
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
        public final User user;

        public Response(User user) {
            this.user = user;
        }

        public User getUser() {
            return user;
        }
    }
}
