/*
 * Logs the current user out and then opens the activation page, optionally re-checking the stored
 * push client id first. registerPushThenLogout runs CheckClientIdUseCase and calls logoutRemotely
 * whatever that check returns. logoutRemotely asks UsersRepository to log out with the cached
 * token and opens the activation page on either success or error, so every logout path ends on
 * that page. execute and the static logoutWithLoading both lead into logoutRemotely, and the
 * loading view given to the constructor drives LoadingObserver while the remote call runs.
 */
package app.login.logout;

import android.text.TextUtils;

import api.UsersRepository;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.service.cache.service.UserSessionPreferences;

import app.ui.loading.LoadingView;
import app.base.usecase.ErrorHandlingObserver;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.request.CheckClientIdUseCase;
import router.Router;
import app.network.UseCase;
import app.network.UseCaseHandler;

public class LogoutUseCase extends LoadingPresenter<LogoutUseCase.LogoutRequestValues, LogoutUseCase.LogoutResponseValues> {

    public static class LogoutRequestValues implements UseCase.RequestValues {
        public LogoutRequestValues() {
        }
    }

    public static class LogoutResponseValues implements UseCase.ResponseValues {
        public LogoutResponseValues() {
        }
    }

    /**
     * Sends the stored push client id to CheckClientIdUseCase, without a loading view, only when
     * an id exists and a session is logged in. Both outcomes are ignored; in every other case the
     * method returns without doing anything.
     */
    public static void registerPushClient() {
        String clientId = UserSessionPreferences.getPushClientId();
        if (TextUtils.isEmpty(clientId) || !UserSessionCache.getInstance().isLoggedIn()) {
            return;
        }
        UseCaseHandler.getMainInstance().execute(new CheckClientIdUseCase(), new CheckClientIdUseCase.RequestValues(clientId), new ErrorHandlingObserver<CheckClientIdUseCase.Response>() {
            @Override
            public void onSuccess(CheckClientIdUseCase.Response response) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    public final void registerPushThenLogout() {
        String clientId = UserSessionPreferences.getPushClientId();
        // With no client id or no session there is nothing to check, so the logout goes ahead at
        // once.
        if (TextUtils.isEmpty(clientId) || !UserSessionCache.getInstance().isLoggedIn()) {
            logoutRemotely();
            return;
        }
        // Both callbacks continue to logoutRemotely, so a failed id check never stops the logout.
        UseCaseHandler.getMainInstance().execute(new CheckClientIdUseCase(getLoadingView()), new CheckClientIdUseCase.RequestValues(clientId), new ErrorHandlingObserver<CheckClientIdUseCase.Response>() {
            @Override
            public void onSuccess(CheckClientIdUseCase.Response response) {
                logoutRemotely();
            }

            @Override
            public void onError(Throwable error) {
                logoutRemotely();
            }
        });
    }

    public final void logoutRemotely() {
        // When no session is cached there is no token to send, so navigation happens without a
        // server call.
        if (UserSessionCache.getInstance().isLoggedIn()) {
            UsersRepository.getInstance()
                    .logout(UserSessionCache.getInstance().getToken())
                    .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {

                        @Override
                        public void onError(Throwable throwable) {
                            // The LoadingObserver error handling runs first, and the user is still
                            // sent to the activation page when the server call fails.
                            super.onError(throwable);
                            openActivatePage();
                        }

                        @Override
                        public void onNext(Object o) {
                            openActivatePage();
                        }

                    });
        } else {
            openActivatePage();
        }
    }

    @Override
    public void execute(LogoutRequestValues requestValues) {
        // The request values carry no data and are not read.
        logoutRemotely();
    }

    public final void openActivatePage() {
        // Every navigation from this class adds the logout=true extra.
        Router.getInstance().build("/page/pos/scan/activate").withBoolean("logout", true).navigation();
    }

    public static void logoutWithLoading(LoadingView loadingView) {
        // The use case navigates by itself, so the success callback has nothing left to do.
        UseCaseHandler.getMainInstance().execute(new LogoutUseCase(loadingView), new LogoutRequestValues(),
                new ErrorHandlingObserver<LogoutResponseValues>() {
                    @Override
                    public void onSuccess(LogoutResponseValues response) {
                    }
                });
    }

    public LogoutUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    public LogoutUseCase() {

    }
}
