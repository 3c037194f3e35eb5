/*
 * Turns HTTP errors into the Observable a caller waits on. An unauthorized error starts a token
 * refresh and returns a subject that later emits true once a token is in place, completes without
 * a value after logging out, or fails with the original error. An invalid-token error logs out and
 * fails, and anything else just fails. The refresh result arrives through the use-case callback,
 * after handle has returned.
 */
package app.net.sign;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.events.EventRefreshToken;
import com.brisatix.service.http.exception.TokenInvalidResponseException;
import com.brisatix.service.http.exception.UnauthorizedResponseException;
import com.brisatix.util.rx.RxBus;

import app.login.usecase.RefreshTokenUseCase;

import app.usecase.LogoutUseCase;

import io.reactivex.Observable;

import netcore.ErrorHandler;

import app.network.UseCase;
import app.network.UseCaseHandler;

public class TokenErrorHandler implements ErrorHandler {
    @Override
    public Observable<?> handle(Throwable throwable) throws Exception {
        if (throwable instanceof UnauthorizedResponseException) { // 权限不足
            // 刷新token，成功则通知重试，否则登出
            final io.reactivex.subjects.BehaviorSubject subject = io.reactivex.subjects.BehaviorSubject.create();

            // A BehaviorSubject keeps its latest event, so a result delivered before the caller
            // subscribes is still seen.
            UseCaseHandler.getMainInstance().execute(
                    new RefreshTokenUseCase(),
                    new RefreshTokenUseCase.RefreshTokenParams(),
                    new UseCase.UseCaseCallback<RefreshTokenUseCase.RefreshTokenResult>() {
                        @Override
                        public void onSuccess(RefreshTokenUseCase.RefreshTokenResult response) {
                            // Status 2 is the only result treated as a successful refresh; any
                            // other status logs out and completes without emitting.
                            if (response.getResult().getStatus() == 2) {
                                // A refreshed token equal to the cached one is not saved and posts
                                // no refresh event, but true is still emitted.
                                if (UserSessionCache.getInstance().getToken().equals(response.getResult().getToken())) {
                                    subject.onNext(true);
                                    return;
                                }
                                UserSessionCache.getInstance().saveToken(response.getResult().getToken());
                                RxBus.getDefault().post(new EventRefreshToken());
                                subject.onNext(true);

                            } else {
                                logout();
                                subject.onComplete();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            // Fails with the original unauthorized error, not the refresh error,
                            // which is only printed.
                            subject.onError(throwable);
                        }
                    });

            return subject;
        } else if (throwable instanceof TokenInvalidResponseException) {
            logout();
            return Observable.error(throwable);
        } else {
            return Observable.error(throwable);
        }
    }

    /**
     * Used by both logout paths; whether a dialog appears is decided inside LogoutUseCase.
     */
    public void logout() {
        LogoutUseCase.showLogoutDialogIfNeeded();
    }
}
