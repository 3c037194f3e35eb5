/*
 * Shows a loading animation while the next login-flow step runs, and falls back to one-tap login
 * when that step fails or the user presses back. onCreate starts the animation and routes the
 * intent's token, with flow 70, to the next login-flow step. A route error or a back press calls
 * startOneLogin. Both outcomes of that fallback open the login page with login_other set, and this
 * screen finishes once that page is reached. The timer, when started, closes the screen after one
 * second, and onDestroy disposes the timer and stops the animation.
 */
package com.brisatix.rennevel.login;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.route.RouteError;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import io.reactivex.schedulers.Schedulers;

import router.Router;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import route.ArrivalCallback;
import route.ResponseListener;

import io.reactivex.Observable;

import thirdparty.OneLoginCallback;
import thirdparty.OneLoginManager;

/**
 * 调用一键登录，登录中间态
 */
@Route(path = "/page/login/cmcc")
public class LoginCmccLoadingActivity extends SimpleRenneVelActivity {

    /**
     * Found in onCreate after the layout is set; onDestroy cancels its animation when it exists.
     */
    public LottieAnimationView loadingAnimView;
    /**
     * Handle to the interval started by startTimer; it is null when no timer is held, which lets
     * disposeTimer run more than once.
     */
    public Disposable timerSubscription;

    /**
     * Disposes and clears the handle; calling it twice, or before any startTimer, does nothing.
     */
    public final void disposeTimer() {
        if (timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
    }

    /**
     * The first tick arrives after one second (initial delay 1, period 1). That tick finishes the
     * activity and disposes the observer, so no later tick is handled. The Disposable is kept so
     * that onDestroy can cancel a tick that has not fired yet.
     */
    public final void startTimer() {
        timerSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        finish();
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * Back does not close the screen directly; it hands over to the one-tap fallback, which
     * finishes this activity once the login page is reached.
     */
    @Override
    public void onBackPressed() {
        startOneLogin();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmcc_login);
        // Must follow setContentView, because the base class finds the toolbar while the content
        // view is set and the light theme styles the toolbar only when it exists.
        setLightTheme();
        loadingAnimView = findViewById(R.id.loading_anim_view);
        loadingAnimView.playAnimation();

        Map<String, Object> params = new HashMap<>(2);
        params.put("flow", 70);
        // The token comes from the launching intent and is null when that extra is absent; it is
        // passed on as is.
        params.put("token", getIntent().getStringExtra("token"));
        Router.getInstance().build("wosaifunc://loginflow/next")
                .withParams(params)
                .navigate(this, new ResponseListener() {
                    // A successful route does nothing here, and the screen is left as it is.
                    @Override
                    public void onResponse(Object o) {

                    }

                    @Override
                    public void onError(RouteError error) {
                        // After the listener's default error handling, this falls back to one-tap
                        // login, so a failed step still leads to a login page.
                        super.onError(error);
                        startOneLogin();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeTimer();
        if (loadingAnimView != null) {
            loadingAnimView.cancelAnimation();
        }
    }

    /**
     * Success and error both lead to the same place: the login page with login_other set to true.
     * finish runs in the arrival callback, so this screen closes only after the navigation
     * arrives, not when it starts.
     */
    public void startOneLogin() {
        OneLoginManager.getInstance().oneLoginFallback(this, new OneLoginCallback() {
            @Override
            public void onSuccess() {
                Router.getInstance().build("/page/login")
                        .withBoolean("login_other", true)
                        .navigate(LoginCmccLoadingActivity.this, new ArrivalCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                finish();
                            }
                        });
            }

            @Override
            public void onError(String message) {
                Router.getInstance().build("/page/login")
                        .withBoolean("login_other", true)
                        .navigate(LoginCmccLoadingActivity.this, new ArrivalCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                finish();
                            }
                        });
            }
        });
    }

}
