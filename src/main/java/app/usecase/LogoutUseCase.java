/*
 * Logs the user out by chaining an optional push client id check, a server logout call, and
 * navigation back to the login screen; static helpers also manage a logout-device dialog and cache
 * clearing. execute leads to performLogout, which may run CheckClientIdUseCase first, and both
 * outcomes of that check continue into requestLogout. requestLogout calls the server logout unless
 * the logout is direct or no user is logged in, and every path ends in logoutLocallyInstance. The
 * static logoutInProgress flag, shared by all instances, blocks overlapping logouts until the
 * login route arrives, is interrupted or is lost. The static showLogoutDialog flag and
 * logoutDeviceDialog field keep showLogoutDialogIfNeeded from showing the dialog again until it is
 * dismissed.
 */
package app.usecase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.rennevel.ui.viewcase.LogoutDeviceDialog;
import com.brisatix.service.cache.service.UserSessionPreferences;

import api.UsersRepository;

import app.util5.ActivityStack;
import app.base.usecase.ErrorHandlingObserver;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.biometric.BiometricManager;
import logging.Logger;
import app.network.UseCase;
import app.network.UseCaseHandler;
import app.notify.PushManager;
import popup.PopupManager;
import app.request.CheckClientIdUseCase;
import router.Router;
import app.storage.LocalStorage;
import app.ui.loading.LoadingView;
import app.widget.WidgetPrefs;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import printer.mqtt.PrinterMqtt;
import route.ArrivalCallback;
import route.NavigationCallback2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 退出登陆use case
 */
public class LogoutUseCase extends LoadingPresenter<LogoutUseCase.Params, LogoutUseCase.Response> {

    /**
     * Optional callback, told true when local logout begins; null when the use case is built with
     * either of the first two constructors.
     */
    public NavigationCallback2 routeCallback;

    public LogoutUseCase() {

    }

    public LogoutUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    public LogoutUseCase(LoadingView loadingView, NavigationCallback2 routeCallback) {
        super(loadingView);
        this.routeCallback = routeCallback;
    }

    @Override
    public void execute(Params requestValues) {
        performLogout(requestValues.getIsDirectLogout());
    }

    public final void performLogout(boolean isDirectLogout){
        // compareAndSet makes a second logout a no-op while one is running: the first call moves
        // the flag from false to true, and any later call finds true and returns.
        if(!logoutInProgress.compareAndSet(false, true)) {
            return;
        }
        String uclientId = UserSessionPreferences.getPushClientId();
        // With no push client id or no logged-in user there is nothing to check, so the flow goes
        // straight to requestLogout.
        if (TextUtils.isEmpty(uclientId) || !UserSessionCache.getInstance().isLoggedIn()) {
            requestLogout(isDirectLogout);
        }else {
            // The check's result is not used: success and error both continue the logout, so a
            // failing check never stops it.
            UseCaseHandler.getMainInstance().execute(new CheckClientIdUseCase(getLoadingView()),
                new CheckClientIdUseCase.RequestValues(uclientId),
                new ErrorHandlingObserver<CheckClientIdUseCase.Response>(){
                    @Override
                    public void onSuccess(CheckClientIdUseCase.Response response) {
                        requestLogout(isDirectLogout);
                    }

                    @Override
                    public void onError(Throwable t) {
                        requestLogout(isDirectLogout);
                    }
                });
        }
    }

    @SuppressLint("CheckResult")
    public final void requestLogout(boolean isDirectLogout) {
        // A direct logout, or one with no logged-in user, skips the server call; otherwise the
        // session token is sent to the server.
        if (isDirectLogout || !UserSessionCache.getInstance().isLoggedIn()) {
            logoutLocallyInstance();
        } else {
            UsersRepository.getInstance().logout(UserSessionCache.getInstance().getToken()).subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                @Override
                public void onNext(Object object) {
                    // Both outcomes of the server call still run the local logout, so a network
                    // failure does not halt the flow.
                    logoutLocallyInstance();
                }

                @Override
                public void onError(Throwable t) {
                    logoutLocallyInstance();
                }
            });
        }
    }

    /**
     * Notifies routeCallback and the use-case callback, then opens the login screen from the top
     * activity in ActivityStack. The in-progress flag is cleared only inside the three route
     * callbacks, so a new logout is accepted only once navigation has arrived, been interrupted or
     * been lost.
     */
    public final void logoutLocallyInstance() {
        if (routeCallback != null) {
            routeCallback.onResponse(true);
        }

        getUseCaseCallback().onSuccess(new Response());

        Router.getInstance().openLoginFrom(ActivityStack.getInstance().getTopActivity(),new ArrivalCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                getLogoutInProgress().set(false);
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                getLogoutInProgress().set(false);
            }

            @Override
            public void onLost(Postcard postcard) {
                getLogoutInProgress().set(false);
            }
        });
    }

    public static class Params implements UseCase.RequestValues {
        /**
         * true makes requestLogout skip the server logout call.
         */
        public boolean isDirectLogout;

        public Params(boolean isDirectLogout) {
            this.isDirectLogout = isDirectLogout;
        }

        public boolean getIsDirectLogout() {
            return isDirectLogout;
        }
    }

    public static class Response implements UseCase.ResponseValues {
    }




    /**
     * Single dialog instance, reused by showLogoutDialog until dismissLogoutDialog clears it.
     */
    public  static LogoutDeviceDialog logoutDeviceDialog;

    /**
     * Set to true by showLogoutDialogIfNeeded when it decides to show the dialog, and reset to
     * false on dismissal; while it is true, further calls show nothing.
     */
    public static AtomicBoolean showLogoutDialog = new AtomicBoolean(false);

    /**
     * Shared by every instance. performLogout sets it, and the route callbacks in
     * logoutLocallyInstance or setLogoutInProgress clear it.
     */
    public static AtomicBoolean logoutInProgress = new AtomicBoolean(false);

    public static void setShowLogoutDialog(boolean showLogoutDialog) {
        LogoutUseCase.showLogoutDialog.set(showLogoutDialog);
        Logger.debug("Logout:showLogoutDialog.value>>>" + LogoutUseCase.showLogoutDialog.get());
    }

    public static AtomicBoolean getLogoutInProgress() {
        return logoutInProgress;
    }

    /**
     * 清除所有缓存
     */
    @SuppressLint("CheckResult")
    public static void clearAllCaches() {
        try {
            // The clearing runs on the io scheduler, so this method returns before storage,
            // session, widget state, ciphers, push, printer connection and popups are cleared. The
            // try block covers only building and subscribing the chain.
            Observable.just(true)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            LocalStorage.getInstance().clear();
                            UserSessionCache.getInstance().logout();
                            WidgetPrefs.getInstance().resetStatus();
                            BiometricManager.getInstance().clearCiphers();
                            PushManager.stopPush();
                            PrinterMqtt.disconnect();
                            PopupManager.getInstance().clear();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void logout(LoadingView loadingView, boolean isDirectLogout) {
        logoutWithCallback(loadingView, false, isDirectLogout, null);
    }

    /**
     * Runs a fresh LogoutUseCase through the main UseCaseHandler. If keepCiphers is false, the
     * biometric ciphers are cleared once the logout reports success; if it is true, they are kept.
     */
    public static void logoutWithCallback(LoadingView loadingView, boolean keepCiphers, boolean isDirectLogout, NavigationCallback2 routeCallback) {
        UseCaseHandler.getMainInstance().execute(new LogoutUseCase(loadingView, routeCallback),
                new LogoutUseCase.Params(isDirectLogout),
                new ErrorHandlingObserver<LogoutUseCase.Response>() {

                    @Override
                    public void onSuccess(LogoutUseCase.Response response) {
                        if (!keepCiphers) {
                            BiometricManager.getInstance().clearCiphers();
                        }
                    }
                });
    }

    public static void showLogoutDialogIfNeeded() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // The dialog is considered only for a logged-in user on a FragmentActivity that is not
        // WelcomeActivity. Any other case, including no top activity, opens the login screen
        // directly.
        if (activity != null && !(activity instanceof WelcomeActivity) && UserSessionCache.getInstance().isLoggedIn()
                && activity instanceof FragmentActivity) {
            Logger.debug("Logout:showLogoutDialog1>>>" + showLogoutDialog.get());
            if (showLogoutDialog.compareAndSet(false, true)) {
                // The client id check is fired without using its result. The dialog is posted to
                // the activity's UI thread, so it is shown there whichever thread calls this
                // method.
                UseCaseHandler.getMainInstance().execute(new CheckClientIdUseCase(),
                        new CheckClientIdUseCase.RequestValues(UserSessionPreferences.getPushClientId()),
                        new ErrorHandlingObserver<CheckClientIdUseCase.Response>() {
                            @Override
                            public void onSuccess(CheckClientIdUseCase.Response response) {
                            }
                        });
                Logger.debug("Logout:showLogoutDialog3>>>" + showLogoutDialog.get());
                activity.runOnUiThread(() -> {
                    showLogoutDialog(activity);
                });
            }
            Logger.debug("Logout:showLogoutDialog2>>>" + showLogoutDialog.get());
        }else {
            Router.getInstance().openLogin();
        }
    }

    public static void dismissLogoutDialog() {
        setShowLogoutDialog(false);
        logoutDeviceDialog = null;
    }

    public static void showLogoutDialog(Activity activity) {
        // A dialog is created only when none exists. Its dismiss listener resets both the flag and
        // this field, so the next showing builds a new dialog for the activity current at that
        // time.
        if (logoutDeviceDialog == null) {
            logoutDeviceDialog = new LogoutDeviceDialog(activity);
            logoutDeviceDialog.addDismissListener(() -> {
                dismissLogoutDialog();
            });
        }
        Logger.debug("Logout:showLogoutDialog>>>isPopShowing"+":" + logoutDeviceDialog.isShowing());
        logoutDeviceDialog.show();
    }

    /**
     * Sets the in-progress flag directly, bypassing the compareAndSet guard in performLogout.
     */
    public static void setLogoutInProgress(boolean logoutDeviceInProgressValue) {
        logoutInProgress.set(logoutDeviceInProgressValue);
    }
}
