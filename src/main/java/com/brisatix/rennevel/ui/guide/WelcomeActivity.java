/*
 * Runs the startup splash screen: after privacy consent it starts background init tasks, records
 * install, update and crash events, warns on rooted production devices, then checks the stored
 * token, refreshes account data, loads an optional splash ad and routes to the ad, guide, home or
 * login page. In the usual chain, control passes through asynchronous use-case callbacks:
 * checkToken, then loadStartData, whose LiveData result reaches fetchAccount through the observer,
 * then displayAd, launchTarget and jumpTo. Shared mutable fields carry state between those
 * callbacks: loginInfo from the token exchange, hasNoRoleId from cached user data, targetPath and
 * launchBundle chosen by displayAd, and navigationBlocked from the token refresh. The activity
 * finishes itself once the router reports arrival at the chosen page.
 */
package com.brisatix.rennevel.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mmkv.MMKV;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AdCache;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.MerchantRegisterPreferences;
import com.brisatix.rennevel.data.model.Screen;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.starttask.CameraStartTask;
import com.brisatix.rennevel.starttask.CityFileStartTask;
import com.brisatix.rennevel.starttask.H5StartTask;
import com.brisatix.rennevel.starttask.HotPageStartTask;
import com.brisatix.rennevel.starttask.HttpDnsStartTask;
import com.brisatix.rennevel.starttask.HttpPreStartTask;
import com.brisatix.rennevel.starttask.HttpStartTask;
import com.brisatix.rennevel.starttask.RPVerifyStartTask;
import com.brisatix.rennevel.starttask.ShortSnapStartTask2;
import com.brisatix.rennevel.starttask.TrackStartTask;
import com.brisatix.rennevel.starttask.WeexStartTask;
import com.brisatix.rennevel.ui.login.domain.model.ChangeLoginUserRequest;
import com.brisatix.rennevel.ui.login.domain.model.FetchNewTokenRequest;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.MerchantRegisterGray;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;
import com.brisatix.rennevel.ui.login.domain.model.UserLoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.UserTokenInfo;
import com.brisatix.rennevel.ui.main.domain.model.AppPopOut;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.util.system.OSUtils;

import account.TokenProvider;

import app.base.usecase.ErrorHandlingObserver;

import app.config4.EnvConfig;

import app.dialog.MainProtocolDialog;
import app.dialog.SingleButtonDialog;

import appinfo.AppInfo;

import logging.Logger;

import app.login.usecase.ChangeLoginUserUseCase;
import app.login.usecase.FetchNewTokenUseCase;
import app.login.usecase.MerchantRegisterGrayUseCase;
import app.login.usecase.RefreshTokenUseCase;

import app.network.UseCase;
import app.network.UseCaseHandler;

import log.AppLogger;

import app.login4.RealNameFaceManager;

import app.resource.FullScreenUtils;
import app.resource.NavigationBarHelper;
import app.resource.NotchUtils;

import route.ArrivalCallback;
import route.NavigationCallback2;

import router.Router;

import app.route2.WeexRouteManager;

import app.domain.screen.LoadDisplayScreenUseCase;

import startup.StartTaskManager;

import storage.KeyValueStore;

import app.util4.EventTracker;

import app.usecase.LogoutUseCase;
import app.usecase.UserInfoUseCase;
import app.usecase.UserLoginUseCase;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registered with the router as /page/welcome; its public fields hold the startup state that the
 * callbacks below read and write.
 */
@Route(path = "/page/welcome")
public class WelcomeActivity extends AppCompatActivity {

    /**
     * Created in initViewModel before the task-root check, so it exists even when the activity
     * finishes at once; loadStartData depends on it being set.
     */
    public WelcomeViewModel viewModel;

    /**
     * Holds the same text that trackVersionChange uses as its KeyValueStore key; the methods pass
     * the literal, not this field.
     */
    public final String versionCodeKey = "data_tranck_version_code"; //版本号key值

    /**
     * Starts as login and is overwritten by displayAd or resolveTargetPath before launchTarget
     * reads it; a login target goes through checkRegisterGray instead of a direct jump.
     */
    public String targetPath = "/page/login";
    /**
     * Extras passed to every jumpTo call; only displayAd writes to it, adding the "screen" entry
     * for the ad page.
     */
    public final Bundle launchBundle = new Bundle();

    /**
     * Set only when FetchNewTokenUseCase succeeds. It stays null on the long-token path, when the
     * token is null, and when the exchange fails; fetchAccount then skips copying ids and saving
     * its token.
     */
    public LoginInfo loginInfo;

    /**
     * Written only in the non-super-admin branch of fetchAccount, and only when cached user data
     * exists; jumpTo reads it to run ChangeLoginUser before opening home.
     */
    public boolean hasNoRoleId = false;//用户是否缺少role_id

    /**
     * Baseline for every logTime call, so each logged stage is measured from context attachment.
     */
    public long startTime;

    /**
     * Set when the token refresh reports a status other than 2. Because refreshToken runs
     * alongside loadStartData, it only stops jumpTo calls made after that callback has arrived.
     */
    public boolean navigationBlocked;

    /**
     * Read in onCreate before initApp or the consent dialog runs, so trackVersionChange always has
     * it when it reports an install or update.
     */
    public String channel;

    /**
     * A fresh AtomicInteger is built for each instance, so this is always "1001".
     */
    public String requestId = String.valueOf(new AtomicInteger(1000).incrementAndGet());

    @Override
    public void attachBaseContext(Context newBase) {
        // Taken before super so that the time spent attaching the context is counted too.
        startTime = System.currentTimeMillis();
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.debug(" --> welcome activity create");
        AppLogger.INSTANCE.logTime("WelcomeActivity", "create start", startTime, System.currentTimeMillis());
        // Navigation bar and full-screen flags are set before super.onCreate and setContentView,
        // so the layout is attached to a window that is already edge to edge.
        NavigationBarHelper.setNavigationBarColor2(this, Color.TRANSPARENT);
        setActivityFullScreen();
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.bg_splash_drawable);
        setContentView(R.layout.welcome_activity);

        // The observer is registered before any request starts, so a result posted later by
        // checkAppPopout reaches onAppPopOut.
        initViewModel();

        // When another activity already roots this task, the screen closes before consent, init
        // tasks or any request run.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        NotchUtils.listenCutoutInsets(this);
        channel = ChannelReaderUtil.getChannel(this);

        // Runs on every launch, whether or not consent has been given yet.
        checkCrashFlags();
        // A new user first sees the privacy consent; the steps of initApp run once it is agreed.
        if (AppPreferenceCache.isUserPrivacyAgreed()) {
            initApp();
        } else {
            requestPermissions();
        }
        AppLogger.INSTANCE.logTime("WelcomeActivity", "create end", startTime, System.currentTimeMillis());
    }

    @Override
    public void onDestroy() {
        AppLogger.INSTANCE.logTime("WelcomeActivity", "destroy start", startTime, System.currentTimeMillis());
        super.onDestroy();
        AppLogger.INSTANCE.logTime("WelcomeActivity", "destroy end", startTime, System.currentTimeMillis());
    }

    /**
     * Left empty so the back key cannot leave the screen while the startup chain is running.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.INSTANCE.logTime("WelcomeActivity", "pause", startTime, System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.INSTANCE.logTime("WelcomeActivity", "resume", startTime, System.currentTimeMillis());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.INSTANCE.logTime("WelcomeActivity", "stop", startTime, System.currentTimeMillis());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 11001 with result code RESULT_CANCELED resumes the startup
        // chain. Any other result leaves this screen showing.
        if (requestCode == 11001) {
            if (resultCode == RESULT_CANCELED) {
                displayAd();
            }
        }
    }

    public final void initViewModel() {
        // The observer is bound to this activity's lifecycle, and each emission calls fetchAccount
        // again.
        viewModel = new ViewModelProvider(this).get(WelcomeViewModel.class);
        viewModel.getAppPopOutLiveData().observe(this, appPopOut -> {
            onAppPopOut(appPopOut);
        });
    }

    public void setActivityFullScreen() {
        // Any exception is printed and ignored, so a window-setup failure does not stop startup.
        try {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            // From Lollipop on, content is laid out behind a transparent status bar that the
            // window draws itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(option);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat only the translucent-status bit is OR-ed into the current attributes
                // object.
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
            }
            // From Android P on, content may extend into the display cutout along the short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pop-out value itself is not used; its arrival only logs a time and moves the chain on to
     * fetchAccount.
     */
    private void onAppPopOut(AppPopOut appPopOut) {
        AppLogger.INSTANCE.logTime("WelcomeActivity", "getAppPopOutLiveData end", startTime, System.currentTimeMillis());
        fetchAccount();
    }

    /**
     * 拉取账号信息
     */
    public final void fetchAccount() {
        // Two branches: a cached group super admin is refreshed through UserInfoUseCase, and
        // everyone else through UserLoginUseCase. Each ends in displayAd unless
        // RealNameFaceManager takes over.
        AppLogger.INSTANCE.logTime("WelcomeActivity", "getAccount start", startTime, System.currentTimeMillis());
        User user = UserSessionCache.getInstance().getUser();
        if (user != null && user.isGroupSuperAdmin()) {
            UseCaseHandler.getMainInstance().execute(new UserInfoUseCase(),
                    new UserInfoUseCase.Request()
                            .setScene(1000)
                            .setSource(1000),
                    new ErrorHandlingObserver<UserInfoUseCase.Response>() {
                        @Override
                        public void onSuccess(UserInfoUseCase.Response response) {
                            AppLogger.INSTANCE.logTime("WelcomeActivity", "getAccount end1", startTime, System.currentTimeMillis());
                            // When the response has no info, the cached user is left as is, but
                            // displayAd still runs.
                            if (response.getInfo() != null) {
                                if (loginInfo != null) {
                                    UserSessionCache.getInstance().saveToken(loginInfo.getMchUserTokenInfo().getToken());
                                }

                                // The cached user object from before the request is passed to
                                // transferUser and then saved back to the session.
                                response.getInfo().transferUser(user);

                                UserSessionCache.getInstance().saveUser(user);
                            }
                            displayAd();
                        }

                        @Override
                        public void onError(Throwable e) {
                            displayAd();
                        }
                    });
        } else {
            // Evaluated before the request, from cached data; an empty or missing role_id makes
            // jumpTo switch users before opening home.
            if (UserSessionCache.getInstance().getUserData() != null) {
                Logger.print("UserDataManager.getInstance().getUserData()=" + TextUtils.isEmpty(UserSessionCache.getInstance().getUserData().toString()));
                hasNoRoleId = TextUtils.isEmpty(UserSessionCache.getInstance().getUserData().getRole_id());
            }
            UseCaseHandler.getMainInstance().execute(new UserLoginUseCase(),
                    new UserLoginUseCase.Request()
                            .setScene(1000)
                            .setSource(1000),
                    new ErrorHandlingObserver<UserLoginUseCase.Response>() {
                        @Override
                        public void onSuccess(UserLoginUseCase.Response response) {
                            AppLogger.INSTANCE.logTime("WelcomeActivity", "getAccount end2", startTime, System.currentTimeMillis());
                            User user = response.getUser();

                            if (loginInfo != null) {
                                user.admin.uc_user_id = loginInfo.getUc_user_id();
                                // Needs at least one entry in getLoginUserInfos, and that entry
                                // must be a UserLoginInfo.
                                user.admin.merchant_user_id = ((UserLoginInfo) loginInfo.getLoginUserInfos().get(0)).getMerchant_user_id();
                                UserSessionCache.getInstance().saveToken(loginInfo.getMchUserTokenInfo().getToken());
                            }

                            UserSessionCache.getInstance().saveUser(user);
                            // When dispatchStatus returns true, nothing here calls displayAd; in
                            // this class the chain then resumes only through onActivityResult.
                            if (!RealNameFaceManager.getInstance().dispatchStatus(user.getUserStatus(), WelcomeActivity.this, requestId, true)) {
                                displayAd();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The cached user may be null on this branch; then there is no status to act on.
                            if (user == null || !RealNameFaceManager.getInstance().dispatchStatus(user.getUserStatus(), WelcomeActivity.this, requestId, true)) {
                                displayAd();
                            }
                        }
                    });
        }
    }

    public final void resolveTargetPath() {
        // Home is chosen only when a non-empty token exists and RealNameFaceManager is not active.
        // For example, a stored token with the manager active still leads to login.
        if (!TextUtils.isEmpty(UserSessionCache.getInstance().getToken())
                && !RealNameFaceManager.getInstance().isActive()) {
            targetPath = "/page/home";
        } else {
            targetPath = "/page/login";
        }
    }

    /**
     * 上次页面崩溃的埋点上报
     */
    public final void checkCrashFlags() {
        try {
            MMKV kv = MMKV.defaultMMKV();
            // This is an else-if, so one flag is handled per launch. If both are true, crash_home
            // is reported and cleared, and crash_account_book waits for the next launch.
            if (kv.getBoolean("crash_home", false)) {
                EventTracker.trackNamedEvent("ATQ_A5");
                kv.putBoolean("crash_home", false);
            } else if (kv.getBoolean("crash_account_book", false)) {
                EventTracker.trackNamedEvent("ATQ_A10");
                kv.putBoolean("crash_account_book", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initApp() {
        // Performs the same steps as the agreed branch of onAgreementResult: it stores consent,
        // starts the init tasks, tracks the version, then runs the root check that leads to
        // checkToken.
        AppPreferenceCache.setUserPrivacyAgreed(true);
        startInitTasks();
        trackVersionChange();
        checkRootedDevice();
        FullScreenUtils.setFullScreen(this, true);
    }

    public final void requestPermissions() {
        // Shows the protocol dialog; its callback decides through onAgreementResult whether
        // startup continues or the screen closes.
        MainProtocolDialog mainProtocolDialog = new MainProtocolDialog(this);
        mainProtocolDialog.setResultCallback(isAgreed -> onAgreementResult(isAgreed));
        mainProtocolDialog.display();
    }

    private void onAgreementResult(Boolean res) {
        // True repeats initApp's steps; false closes the screen, and nothing else is started.
        if (res) {
            AppPreferenceCache.setUserPrivacyAgreed(true);
            startInitTasks();
            trackVersionChange();
            checkRootedDevice();
            FullScreenUtils.setFullScreen(this, true);
        } else {
            finish();
        }
    }

    public final void startInitTasks() {
        // Registers eleven start tasks in this order and starts them in one call; every task is
        // constructed with true.
        StartTaskManager.create()
                .setEnabled(true)
                .addTask(new ShortSnapStartTask2(true))
                .addTask(new TrackStartTask(true))
                .addTask(new H5StartTask(true))
                .addTask(new WeexStartTask(true))
                .addTask(new HttpPreStartTask(true))
                .addTask(new HttpStartTask(true))
                .addTask(new CityFileStartTask(true))
                .addTask(new HotPageStartTask(true))
                .addTask(new RPVerifyStartTask(true))
                .addTask(new HttpDnsStartTask(true))
                .addTask(new CameraStartTask(true))
                .build()
                .start();
    }

    /**
     * 检测root设备
     */
    public void checkRootedDevice() {
        // The warning appears only in production builds on a rooted device; checkToken then waits
        // until the user taps the confirm button.
        if (!EnvConfig.nonProduction && OSUtils.isRooted()) {
            AppLogger.INSTANCE.logTime("WelcomeActivity", "create start", startTime, System.currentTimeMillis());
            SingleButtonDialog singleButtonDialog = new SingleButtonDialog(this);
            singleButtonDialog.setTitle("警告");
            singleButtonDialog.setMessage("检测到您的系统已被越狱！您的个人隐私信息、资金安全及软件稳定性等可能被窃取或破坏。强烈建议您使用未越狱设备，以确保您的信息安全和软件稳定性！");
            singleButtonDialog.setConfirmButton("确定", (view) -> onRootWarningConfirmed(view));
            singleButtonDialog.showDialog();
        } else {
            checkToken();
        }
        // Sent in both branches, right after the dialog is shown or checkToken is started, without
        // waiting for either.
        EventTracker.trackNamedEvent("ATQ_A2");
    }

    /**
     * 版本变化关系
     */
    public final void trackVersionChange() {
        // No stored value means a fresh install. Otherwise String.compareTo compares character by
        // character: old "1.9.0" against new "1.10.0" gives a positive result ('9' > '1'), so no
        // event is sent and the stored value stays. Equal versions also write nothing.
        String versionInfo = AppInfo.getVersion(this);
        String oldVersionCode = KeyValueStore.getInstance(this).getString("data_tranck_version_code");
        if (TextUtils.isEmpty(oldVersionCode)) {
            EventTracker.trackMarketDownload(channel, "新下载");
            KeyValueStore.getInstance(this).putString("data_tranck_version_code", versionInfo);
        } else if (oldVersionCode.compareTo(versionInfo) < 0) {
            EventTracker.trackMarketDownload(channel, "更新");
            KeyValueStore.getInstance(this).putString("data_tranck_version_code", versionInfo);
        }
    }

    private void onRootWarningConfirmed(View view) {
        checkToken();
    }

    /**
     * 登录信息检查
     */
    public final void checkToken() {
        AppLogger.INSTANCE.logTime("WelcomeActivity", "checkToken start", startTime, System.currentTimeMillis());

        AppLogger.INSTANCE.logTime("WelcomeActivity", "checkToken start1", startTime, System.currentTimeMillis());

        final String _token = UserSessionCache.getInstance().getToken();
        // Only null goes straight to the ad step. An empty token has length 0, so it takes the
        // FetchNewToken branch.
        if (_token == null) {
            displayAd();
            return;
        }

        EventTracker.trackAppStart();
        // Tokens longer than 40 characters are refreshed in place while loadStartData runs at the
        // same time. Tokens of 40 characters or fewer, for example one of exactly 40, are first
        // exchanged through FetchNewTokenUseCase.
        if (_token.length() > 40) {
            refreshToken();
            loadStartData();
        } else {
            FetchNewTokenRequest request = new FetchNewTokenRequest();
            request.setToken(_token)
                    .setUc_device(new UcDevice());
            AppLogger.INSTANCE.logTime("WelcomeActivity", "FetchNewToken start", startTime, System.currentTimeMillis());
            // Connect and read timeouts are 400 ms. On failure the chain skips loadStartData and
            // goes straight to fetchAccount, with loginInfo still null.
            UseCaseHandler.getMainInstance().execute(new FetchNewTokenUseCase(null),
                    new FetchNewTokenUseCase.FetchNewTokenParams(request)
                            .setConnectTimeout(400)
                            .setReadTimeout(400),
                    new ErrorHandlingObserver<FetchNewTokenUseCase.FetchNewTokenResult>() {
                        @Override
                        public void onSuccess(FetchNewTokenUseCase.FetchNewTokenResult result) {
                            AppLogger.INSTANCE.logTime("WelcomeActivity", "FetchNewToken end", startTime, System.currentTimeMillis());
                            loginInfo = result.getResult();
                            loadStartData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            fetchAccount();
                        }
                    });
        }
    }

    /**
     * 刷新token
     */
    public final void refreshToken() {
        AppLogger.INSTANCE.logTime("WelcomeActivity", "create refreshToken start", startTime, System.currentTimeMillis());
        // Status 2 stores the returned token. Any other status blocks later jumps and may show the
        // logout dialog, and an error is only printed. No branch here calls displayAd or
        // navigates.
        UseCaseHandler.getMainInstance().execute(new RefreshTokenUseCase(),
                new RefreshTokenUseCase.RefreshTokenParams(),
                new UseCase.UseCaseCallback<RefreshTokenUseCase.RefreshTokenResult>() {
                    @Override
                    public void onSuccess(RefreshTokenUseCase.RefreshTokenResult response) {
                        AppLogger.INSTANCE.logTime("WelcomeActivity", "create refreshToken end", startTime, System.currentTimeMillis());
                        UserTokenInfo tokenInfo = response.getResult();
                        if (tokenInfo.getStatus() == 2) {
                            UserSessionCache.getInstance().saveToken(tokenInfo.getToken());
                        } else {
                            //账号异常
                            navigationBlocked = true;
                            LogoutUseCase.showLogoutDialogIfNeeded();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 判断加载显示数据请求
     */
    public final void loadStartData() {
        // Passes "3" to the view model. The result comes back through the LiveData observer set up
        // in initViewModel, which continues with fetchAccount.
        viewModel.checkAppPopout("3");
    }

    public final void displayAd() {
        AppLogger.INSTANCE.logTime("WelcomeActivity", "displayAd start", startTime, System.currentTimeMillis());
        // Only onSuccess is overridden here, so launchTarget runs only when the screen request
        // succeeds.
        UseCaseHandler.getMainInstance().execute(new LoadDisplayScreenUseCase(),
                new LoadDisplayScreenUseCase.ScreenRequest(),
                new ErrorHandlingObserver<LoadDisplayScreenUseCase.ScreenResponse>() {
                    @Override
                    public void onSuccess(LoadDisplayScreenUseCase.ScreenResponse response) {
                        AppLogger.INSTANCE.logTime("WelcomeActivity", "GetDisplayAd end", startTime, System.currentTimeMillis());
                        Screen screen = response.getScreen();
                        if (screen != null) {
                            // A screen that is not forced has its id saved to AdCache; a forced
                            // one is shown without being recorded.
                            if (!screen.isForce())
                                AdCache.saveShownId(screen.getId());
                            launchBundle.putSerializable("screen", screen);
                            targetPath = "/page/ad";
                        } else {
                            // When UserDataCache is not available, the guide page is opened
                            // directly, skipping both the ad and resolveTargetPath.
                            if (!UserDataCache.isAvailable()) {
                                targetPath = "/page/guide";
                                launchTarget();
                                return;
                            }
                            resolveTargetPath();
                        }
                        launchTarget();
                    }
                });
    }

    public final void launchTarget() {
        // A login target first goes through the register gray check; any other target jumps right
        // away with launchBundle.
        if (targetPath.equals("/page/login")) {
            checkRegisterGray();
        } else {
            jumpTo(targetPath, launchBundle);
        }
    }

    public final void jumpTo(String path, Bundle bundle) {
        AppLogger.INSTANCE.logTime("WelcomeActivity", "jump：" + path, startTime, System.currentTimeMillis());
        // A user without a role_id who is headed for home first goes through changeUserAndJump;
        // any other case navigates only when navigationBlocked is false.
        if (hasNoRoleId && "/page/home".equals(path)) {
            changeUserAndJump(path, bundle);
        } else {
            if (!navigationBlocked)
                Router.getInstance().build(path).with(bundle).navigation(this, navigationCallback);
        }
    }

    public final void changeUserAndJump(String path, Bundle bundle) {
        // Navigates to the same path whether the user change succeeds or fails, and does not check
        // navigationBlocked. It requires a cached user with an admin.
        ChangeLoginUserRequest request = new ChangeLoginUserRequest()
                .setToken(UserSessionCache.getInstance().getToken())
                .setMerchantUserId(UserSessionCache.getInstance().getUser().getAdmin().getMerchant_user_id());
        UseCaseHandler.getMainInstance().execute(new ChangeLoginUserUseCase(),
                new ChangeLoginUserUseCase.ChangeLoginUserParams(request),
                new UseCase.UseCaseCallback<ChangeLoginUserUseCase.ChangeLoginUserResult>() {
                    @Override
                    public void onSuccess(ChangeLoginUserUseCase.ChangeLoginUserResult response) {
                        Router.getInstance().build(path).with(bundle).navigation(WelcomeActivity.this, navigationCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Router.getInstance().build(path).with(bundle).navigation(WelcomeActivity.this, navigationCallback);
                    }
                });
    }

    /**
     * Finishes this activity only after the router reports arrival, so the splash stays up until
     * the target page is reached.
     */
    public NavigationCallback2 navigationCallback = new ArrivalCallback() {

        @Override
        public void onArrival(Postcard postcard) {
            AppLogger.INSTANCE.logTime("WelcomeActivity", "arrival", startTime, System.currentTimeMillis());
            finish();
        }
    };

    public final void checkRegisterGray() {
        String token = TokenProvider.getToken();
        // With no token, or with the register tips flag already set, no request is made and the
        // login jump happens at once.
        if (TextUtils.isEmpty(token) || MerchantRegisterPreferences.getInstance().isShowRegTipsDialog()) {
            jumpTo(targetPath, launchBundle);
        } else {
            MerchantRegisterGrayUseCase.MerchantRegisterGrayParams params = new MerchantRegisterGrayUseCase.MerchantRegisterGrayParams();
            // Connect and read timeouts are 300 ms; a failure or timeout falls back to the plain
            // login jump.
            params.setConnectTimeout(300).setReadTimeout(300);
            UseCaseHandler.getMainInstance().execute(
                    new MerchantRegisterGrayUseCase(),
                    params,
                    new ErrorHandlingObserver<MerchantRegisterGrayUseCase.MerchantRegisterGrayResult>() {
                        @Override
                        public void onSuccess(MerchantRegisterGrayUseCase.MerchantRegisterGrayResult response) {
                            MerchantRegisterGray data = response.getResult();
                            if (data != null && data.isEnabled()) {
                                String url = data.getUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", UrlUtil.appendParam(url, "token", token));
                                    // Opens login with no extras and then the container page,
                                    // whose "url" is the server URL with the token appended;
                                    // launchBundle and navigationBlocked are not used here.
                                    WeexRouteManager.getInstance().openMultipleRoutes(
                                            Arrays.asList("/page/login", "/page/x5container"),
                                            Arrays.asList(null, bundle),
                                            navigationCallback
                                    );
                                } else {
                                    jumpTo(targetPath, launchBundle);
                                }
                            } else {
                                jumpTo(targetPath, launchBundle);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            jumpTo(targetPath, launchBundle);
                        }
                    }
            );
        }
    }
}
