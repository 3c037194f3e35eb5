/*
 * Handles navigation to the login and POS scan activation pages. When the logout extra is set, it
 * clears session state in the background and starts the page in a fresh task. It then decides
 * whether to show the normal page or hand over to one-tap login. One-tap login is tried only when
 * the other-login flag is unset, touch biometrics are off and the device supports it. A successful
 * one-tap login after logout waits until a LoginActivity exists before interrupting. All other
 * paths continue untouched.
 */
package com.brisatix.rennevel.core.navigation.interceptor;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.brisatix.biometric.RecognitionType;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.login.LoginActivity;

import popup.PopupManager;

import app.notify.PushManager;
import app.biometric.BiometricManager;
import app.widget.WidgetPrefs;
import printer.mqtt.PrinterMqtt;
import thirdparty.OneLoginCallback;
import thirdparty.OneLoginManager;

import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import session.SessionCleaner;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import app.util5.ActivityStack;

@Interceptor(priority = 4, name = "登出")
public class LogoutInterceptor implements IInterceptor {
    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        if ("/page/login".equals(postcard.getPath()) || "/page/pos/scan/activate".equals(postcard.getPath())) {
            final boolean logout = postcard.getExtras().getBoolean("logout");
            if (logout) {
                try {
                    if (UserSessionCache.getInstance().isLoggedIn()) {
                        // Cleanup is scheduled on the io scheduler only when a user is logged in.
                        // The try covers just the scheduling, so flags are set and routing goes on
                        // without waiting for cleanup to finish.
                        Observable.just(true)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        SessionCleaner.getInstance().clean();
                                        UserSessionCache.getInstance().logout();
                                        WidgetPrefs.getInstance().resetStatus();
                                        PushManager.stopPush();
                                        PrinterMqtt.disconnect();
                                        PopupManager.getInstance().dismiss();
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On logout the new activity clears the existing task; without logout only
                // NEW_TASK is added.
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Only the login path gets this duplicate check; scan activation always proceeds.
            if (!"/page/pos/scan/activate".equals(postcard.getPath())) {
                //如果已经在了login不在启动
                if (ActivityStack.getInstance().getTopActivity() instanceof LoginActivity) {
                    callback.onInterrupt(null);
                    return;
                }
            }
            // Each of the three checks below falls back to the normal page, so one-tap login is
            // reached only when none of them matches.
            if (postcard.getExtras().getBoolean("login_other", false)) {
                callback.onContinue(postcard);
                return;
            }
            if (BiometricManager.getInstance().isEnabled2(RecognitionType.TOUCH)) {
                callback.onContinue(postcard);
                return;
            }
            if (!OneLoginManager.getInstance().canOneLogin(postcard.getContext())) {
                callback.onContinue(postcard);
                return;
            }
            // get_access_code defaults to true when absent, which selects handleOneLoginResult;
            // false selects reportUnknownNetwork. Both callbacks act the same: success after
            // logout waits for login, success otherwise interrupts, and an error shows the normal
            // page.
            if (postcard.getExtras().getBoolean("get_access_code", true)) {
                OneLoginManager.getInstance().handleOneLoginResult(postcard.getContext(), logout, new OneLoginCallback() {
                    @Override
                    public void onSuccess() {
                        if (logout) {
                            waitForLogin(LogoutInterceptor.this, callback);
                        } else {
                            callback.onInterrupt(null);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        callback.onContinue(postcard);
                    }
                });
            } else {
                OneLoginManager.getInstance().reportUnknownNetwork(postcard.getContext(), new OneLoginCallback() {
                    @Override
                    public void onSuccess() {
                        if (logout) {
                            waitForLogin(LogoutInterceptor.this, callback);
                        } else {
                            callback.onInterrupt(null);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        callback.onContinue(postcard);
                    }
                });
            }

        } else {
            callback.onContinue(postcard);
        }
    }

    public static void waitForLogin(LogoutInterceptor logoutInterceptor, InterceptorCallback callback) {
        logoutInterceptor.pollUntilLogin(callback);
    }

    /**
     * Checks once a second, starting after one second, on the io scheduler. When LoginActivity is
     * in the stack, it finishes the current activity, stops polling and interrupts the route. The
     * interval never ends on its own, so the callback fires only once LoginActivity appears or on
     * error.
     */
    public final void pollUntilLogin(final InterceptorCallback callback) {
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (ActivityStack.getInstance().hasActivity(LoginActivity.class)) {
                            ActivityStack.getInstance().finishCurrent();
                            // Disposed before the callback so no later tick can call finishCurrent
                            // or the callback again.
                            dispose();
                            callback.onInterrupt(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                        callback.onInterrupt(null);

                    }

                    @Override
                    public void onComplete() {
                        dispose();
                        callback.onInterrupt(null);
                    }
                });
    }

    @Override
    public void init(Context context) {

    }
}
