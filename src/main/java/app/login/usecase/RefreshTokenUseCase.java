/*
 * Refreshes the user token through LoginRepository.refreshToken, guarded by a shared static
 * AtomicBoolean. While a screen other than WelcomeActivity is on top, a second refresh is refused
 * as long as the flag is set. A refused call fails at once through the callback. Success clears
 * the flag, returns the UserTokenInfo and then calls IMUXManager init; failure clears the flag
 * after super.onError.
 */
package app.login.usecase;

import android.app.Activity;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.rennevel.ui.login.domain.model.UserTokenInfo;
import app.util5.ActivityStack;
import com.brisatix.util.app.BaseApplication;
import data.login.LoginRepository;
import im.session.IMUXManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Token refresh use case
 */
public class RefreshTokenUseCase extends LoadingPresenter<RefreshTokenUseCase.RefreshTokenParams,
        RefreshTokenUseCase.RefreshTokenResult> {
    /**
     * Shared by every instance and exposed through getRefreshing.
     */
    public static AtomicBoolean refreshing = new AtomicBoolean(false);

    public static AtomicBoolean getRefreshing() {
        return refreshing;
    }

    @Override
    public void executeUseCase(RefreshTokenParams requestValues) {
        Activity top = ActivityStack.getInstance().getTopActivity();
        // When no activity is on top, or the top is WelcomeActivity, the guard is skipped
        // entirely. The flag is neither checked nor set, so several refreshes can run at once in
        // that case.
        if (top != null && !(top instanceof WelcomeActivity)) {
            // compareAndSet sets the flag only if it was false. Example: the first call moves
            // false to true and proceeds; a second call sees true, gets the error and returns
            // without a request.
            if (!refreshing.compareAndSet(false, true)) {
                getUseCaseCallback().onError(new Throwable("refreshing Token"));
                return;
            }
        }
        LoginRepository.getInstance().refreshToken(requestValues.threshold)
                .subscribe(new LoadingObserver<UserTokenInfo>(this, getLoadingView()) {
                    @Override
                    public void onNext(UserTokenInfo userTokenInfo) {
                        refreshing.set(false);
                        getUseCaseCallback().onSuccess(new RefreshTokenResult(userTokenInfo));
                        IMUXManager.getInstance().init(BaseApplication.getInstance());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshing.set(false);
                    }
                });
    }

    public static class RefreshTokenParams implements UseCase.RequestValues {

        /**
         * 请求时长,默认一天内的都允许
         */
        public long threshold;

        public RefreshTokenParams(long threshold) {
            this.threshold = threshold;
        }

        public RefreshTokenParams() {
            // 86400 is 24 × 60 × 60, so with seconds as the unit this gives the one-day default.
            this(86400L);
        }
    }

    public static class RefreshTokenResult implements UseCase.ResponseValues {

        public UserTokenInfo result;

        public RefreshTokenResult(UserTokenInfo userTokenInfo) {
            result = userTokenInfo;
        }

        public UserTokenInfo getResult() {
            return result;
        }
    }
}
