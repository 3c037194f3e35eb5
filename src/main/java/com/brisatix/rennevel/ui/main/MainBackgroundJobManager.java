/*
 * Runs the main screen's background work: one-off fetches of configuration, routes, versions,
 * open-screen ads, placeholders and sound packages, plus recurring jobs driven by RxJava timers
 * and intervals. The host activity builds it, which immediately starts watching the non-trade
 * sound list, and then calls the public entry points one by one. Most of them run a use case
 * through UseCaseHandler.getMainInstance() and write results to caches, post them on RxBus or hand
 * them to LogReporter. Recurring jobs keep their Disposable in fields so that disposeAll can stop
 * them together. observeVersion leads to initMaskOrHome, which starts the home AOP dialog either
 * at once or after the mask is dismissed.
 */
package com.brisatix.rennevel.ui.main;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.activate.ActivateDialog;
import analytics.AnalyticsClient;
import api.ConfigRepository;
import api.LoadingObserver;
import api.UsersRepository;
import api.WithdrawRepository;
import appinfo.AppInfo;
import app.apprate.AppRatePopUp;
import audio.AudioUtils;
import app.bridge.NotificationCenter;
import app.bridge.SimpleResultCallback;
import app.base.usecase.ErrorHandlingObserver;
import collections.CollectionUtils2;
import app.util4.EventTracker;
import app.util4.VersionComparator;
import dateutil.DateUtils;
import app.image.gif.DeviceUtils;
import app.image.gif.DeviceUtils2;
import devicebind.DeviceSnCheckUseCase;
import app.print.config.DeviceInfoUpload;
import app.config4.DomainWhitelist;
import download.DownloadListener2;
import download.DownloadTask;
import download.Downloader;
import com.bumptech.glide.request.target.Target;
import app.network.UseCaseHandler;
import app.glide.ImageLoader;
import io.reactivex.disposables.Disposable;
import util.json.FastJsonUtils;
import app.location.LocationCache;
import logging.Logger;
import app.login.usecase.UcDeviceUseCase;
import printer.mqtt.PrinterMqtt;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import app.network.util.NetUtil;
import converter.ParamConverter;
import dialog.DialogCallbacks;
import popup.PopupManager;
import app.presenter.PopUpConfigPresenter;
import picker2.DeviceInfo2;
import app.preference.AppHolderCache;
import app.preference.UserProfileCache;
import app.notify.PushManager;
import app.request.GetApolloRouteConfigUseCase;
import app.request.GetDomainConfigUseCase;
import app.request.GetTracerouteConfigUseCase;
import app.log.LogReporter;
import router.Router;
import app.resource.NotchUtils;
import app.resource.ScreenUtils;
import app.setting.sound2.FetchUserSettingUseCase;
import app.setting.sound2.SoundInstallUseCase;
import optimizer.SoundOptimizer;
import toast.ToastUtils;
import app.accountbook.query.VersionUpgradeUseCase;
import app.usecase.GrayConfigUseCase;
import app.usecase.LocationUseCase;
import app.home.ReportCache;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AdCache;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.SoundSettingCache;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.data.model.ImagePositionList;
import com.brisatix.rennevel.data.model.Screen;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.UserSetting;
import com.brisatix.rennevel.data.model.VerifyStatus;
import com.brisatix.rennevel.data.model.Version;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.events.EventChangeAppHolders;
import com.brisatix.rennevel.events.EventChangeVerifyStatus;
import com.brisatix.rennevel.http.model.TracerouteConfig;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.pos.http.model.PosDeviceInfo;
import com.brisatix.rennevel.service.viewmodel.VersionViewModel;
import com.brisatix.rennevel.ui.domain.model.OpenScreens;
import com.brisatix.rennevel.ui.domain.usecase.OpenScreensUseCase;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;
import com.brisatix.rennevel.ui.main.domain.model.AopDialogInfo;
import com.brisatix.rennevel.ui.main.domain.model.VersionUpgradeRequest;
import com.brisatix.rennevel.ui.main.home.HomeFragment;
import com.brisatix.rennevel.ui.main.home.viewmodel.HomeNewViewModel;
import com.brisatix.rennevel.ui.viewcase.AopDialogCase;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.brisatix.rennevel.v1.V1Service;
import com.brisatix.network.model.PingResult;
import com.brisatix.network.model.TracerouteResult;
import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.service.push.model.AudioPolicy;
import com.brisatix.ui.dialog.BaseDialog;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.util.rx.RxBus;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 主页后台任务与轮询任务调度器
 */
public class MainBackgroundJobManager {

    /**
     * Host activity. It serves as Context, as lifecycle owner for LiveData observers and as owner
     * of each LoadingObserver. initMaskOrHome casts it to MainActivity, so that entry point
     * requires one.
     */
    private BaseRenneVelActivity activity;

    /**
     * Captured once at construction from the session. Only showSoundBroadcastDialog reads this
     * field; the other methods read the session again so that they see the current user.
     */
    private User user = UserSessionCache.getInstance().getUser();

    /**
     * Handles for delayed or repeating Rx jobs. Each is assigned by the method that starts the job
     * and is disposed by disposeAll when non-null.
     */
    private Disposable verifyStatusDisposable;
    private Disposable configDisposable;
    private Disposable pingDisposable;
    private Disposable tracerouteDisposable;
    /**
     * Set by observeAopDialog only while the home fragment is attached. A later call that finds
     * the fragment detached reuses the value from an earlier call.
     */
    private HomeNewViewModel homeViewModel;
    private MainAccountBadgeViewModel badgeViewModel;
    /**
     * Null until observeVersion runs, which is why refreshVersion checks it.
     */
    private VersionViewModel versionViewModel;
    private MainViewModel mainViewModel;
    private Disposable locationDisposable;


    /**
     * Both view models come from the activity's provider, so they are the instances other users of
     * that provider see. observeSoundList runs last because it reads mainViewModel.
     */
    public MainBackgroundJobManager(BaseRenneVelActivity activity) {
        this.activity = activity;
        badgeViewModel = activity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
        mainViewModel = activity.getViewModelProvider().get(MainViewModel.class);
        observeSoundList();
    }

    public void onStart() {

    }

    public void onPause() {
    }

    private void onDestroyHook() {
    }

    /**
     * Reached from the dismiss callback passed to initMask in initMaskOrHome. It removes the mask
     * view and then starts the same AOP dialog flow that runs directly when no mask was shown.
     */
    private void onMaskDismissed(MainActivity mainActivity) {
        mainActivity.destroyMaskingView();
        observeAopDialog();
    }

    /**
     * LiveData callback target set up in observeSoundList.
     */
    private void onSoundListChanged(List<NonTradeSound> sounds) {
        syncNonTradeSounds(sounds);
    }

    public void refreshMain() {
        mainViewModel.refresh();
    }

    /**
     * Chains two use cases. It first fetches the location and, only when one comes back, sends a
     * UcDevice carrying the device IP and the location's building as the address. A null location
     * skips the upload, and errors in either step are swallowed.
     */
    public void reportDeviceLocation() {
        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.Request(), new ErrorHandlingObserver<LocationUseCase.Response>() {
            @Override
            public void onSuccess(LocationUseCase.Response response2) {
                MyAMapLocation location = response2.getLocation();
                if (location == null) {
                    return;
                }
                UcDevice ucDevice = new UcDevice();
                ucDevice.setIP(DeviceUtils2.getIpAddress(getActivity()));
                ucDevice.setDevice_address(location.getBuilding());

                UseCaseHandler.getMainInstance().execute(new UcDeviceUseCase(), new UcDeviceUseCase.UcDeviceRequestValues(ucDevice), new ErrorHandlingObserver<UcDeviceUseCase.UcDeviceResponse>() {
                    @Override
                    public void onSuccess(UcDeviceUseCase.UcDeviceResponse ucDeviceResponse) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    /**
     * For one distribution channel, it returns early while less than 86,400,000 ms (24 hours) have
     * passed since the privacy-policy time stored in AppPreferenceCache. For example, with that
     * time T, a call at T+23h does nothing and a call at T+25h proceeds. Otherwise the uc_user_id
     * is set on Firebase Analytics and AnalyticsClient, and AnalyticsClient is flushed. Any
     * exception, including one from a missing admin object, is caught and printed.
     */
    @SuppressLint("MissingPermission")
    public void reportUserToAnalytics() {
        if (TextUtils.equals(ChannelReaderUtil.getChannel(activity), "vivo")
                && System.currentTimeMillis() - AppPreferenceCache.getVivoPrivacyPolicyTime() < 86400000L) {
            return;
        }
        // Read fresh from the session rather than from the field set at construction, so a user
        // who logged in later is reported.
        User user = UserSessionCache.getInstance().getUser();
        if (user != null) {
            try {
                FirebaseAnalytics.getInstance(activity.getApplicationContext()).setUserId(user.admin.uc_user_id);
                AnalyticsClient.getInstance().setUserId(user.admin.uc_user_id);
                AnalyticsClient.getInstance().setCustomKey("User", user.admin.uc_user_id);
                AnalyticsClient.getInstance().flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void scheduleConfigLoad() {
        // Observable.timer emits once after 10 seconds on RxJava's computation scheduler, so
        // loadSwitches runs off the main thread. Disposing configDisposable before then cancels
        // the load.
        configDisposable = Observable.timer(10, TimeUnit.SECONDS).subscribe(new io.reactivex.functions.Consumer<Long>() {
            @Override
            public void accept(Long time) throws Exception {
                loadSwitches();
            }
        });
    }

    // 加载开关配置
    private void loadSwitches() {

        // The login check runs when the timer fires, not when the load is scheduled.
        if (!UserSessionCache.getInstance().isLoggedIn()) return;

        // Two independent requests with no order between them. This one sets the static
        // AppRatePopUp.popUpEnabled flag from the gray config; the second asks the popup config
        // response to apply itself.
        UseCaseHandler.getMainInstance().execute(new GrayConfigUseCase(), new GrayConfigUseCase.Request(27), new ErrorHandlingObserver<GrayConfigUseCase.Response>() {
            @Override
            public void onSuccess(GrayConfigUseCase.Response response2) {
                AppRatePopUp.popUpEnabled = response2.getConfig().isEnabled();
            }
        });

        UseCaseHandler.getMainInstance().execute(new PopUpConfigPresenter(), new PopUpConfigPresenter.PopUpConfigRequest(), new ErrorHandlingObserver<PopUpConfigPresenter.PopUpConfigResponse>() {
            @Override
            public void onSuccess(PopUpConfigPresenter.PopUpConfigResponse popUpConfigResponse) {
                popUpConfigResponse.applyConfig();
            }
        });
    }

    public void refreshHotPage() {
        HotPageImpl.getInstance().reloadPages();
    }

    public void fetchAppRoutes() {
        // 获取路由配置
        UseCaseHandler.getMainInstance().execute(new GetApolloRouteConfigUseCase(), new GetApolloRouteConfigUseCase.RequestValues("app-route", "list"), new ErrorHandlingObserver<GetApolloRouteConfigUseCase.Response>() {
            @Override
            public void onSuccess(GetApolloRouteConfigUseCase.Response response2) {
                if (CollectionUtils2.isNotEmpty(response2.getRouteConfigs())) {
                    AppPreferenceCache.saveRouteConfigs(response2.getRouteConfigs());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Push is initialised before the MQTT connection is opened. The stored first-connect flag is
     * passed to the connect call as the clean-session value, as the log line labels it. The flag
     * is then cleared, so only the first connect on this device asks for a clean session. It is
     * cleared right after the connect call returns, whatever the connection's later outcome.
     */
    public void connectMqtt() {
        PushManager.initPush(activity);
        boolean firstConnectMqtt = PosMMKV.getFirstConnectMqtt();
        Logger.logf(" mqtt cleanSession %s",firstConnectMqtt);
        PrinterMqtt.connect(activity, PosMMKV.getDeviceSn(), PosMMKV.getPassword(), firstConnectMqtt);

        if (firstConnectMqtt) {
            PosMMKV.setFirstConnectMqtt(false);
        }
    }

    /**
     * Only dismisses an open update dialog, and does nothing before observeVersion has created the
     * view model.
     */
    public void refreshVersion() {
        if (versionViewModel != null) {
            versionViewModel.dismissDialog();
        }
    }

    /**
     * Fetches the user setting, caches it and derives the sound switch from its push_sound value.
     * When sound is on, a media volume below 50 percent is tracked as a low-volume event. For
     * example, 40 is tracked and 50 is not; the toast appears only in debug builds. The sound
     * service is updated only when sound is on.
     */
    public void checkVolumeAndPolicy() {
        UseCaseHandler.getMainInstance().execute(new FetchUserSettingUseCase(null), new FetchUserSettingUseCase.UserSettingRequest(), new ErrorHandlingObserver<FetchUserSettingUseCase.UserSettingResponse>() {
            @Override
            public void onSuccess(FetchUserSettingUseCase.UserSettingResponse userSettingResponse) {
                UserSetting userSetting = userSettingResponse.getUserSetting();

                UserDataCache.saveUserSetting(userSetting);

                // Any policy other than AudioPolicy.CLOSE counts as sound switched on, both for
                // the cached switch and for the volume check below.
                AudioPolicy pushSound = AudioPolicy.createPolicy(userSetting.getPush_sound());
                SoundSettingCache.saveSoundSwitch(pushSound != AudioPolicy.CLOSE);

                if (pushSound != AudioPolicy.CLOSE) {
                    float mediaVolumePercent = AudioUtils.getMediaVolumePercent(activity);

                    if (mediaVolumePercent < 50.0f) {
                        if (AppInfo.isDebug()) {
                            ToastUtils.show(R.string.voice_too_low, Toast.LENGTH_LONG);
                        }

                        EventTracker.trackVolumeWarning("音量低");
                    }

                    PushManager.updateSoundService();
                }
            }
        });
    }

    /**
     * Covers the five Disposable fields only; the LiveData observers are bound to their lifecycle
     * owners instead. Disposing an already disposed handle is a no-op in RxJava, so repeated calls
     * do no harm.
     */
    public void disposeAll() {
        if (verifyStatusDisposable != null) {
            verifyStatusDisposable.dispose();
        }

        if (configDisposable != null) {
            configDisposable.dispose();
        }
        if (pingDisposable != null) {
            pingDisposable.dispose();
        }
        if (tracerouteDisposable != null) {
            tracerouteDisposable.dispose();
        }
        if (locationDisposable != null) {
            locationDisposable.dispose();
        }

    }

    public void registerBadgeReceiver() {
        // Registered under the activity's instance id. Each badge-update notification triggers a
        // server reload of the badges.
        NotificationCenter.getInstance().registerNativeObserver(activity.getInstanceId(), "com.SQB.notification.badge.update", new SimpleResultCallback() {
            @Override
            public void onCallBack(Object response) {
                badgeViewModel.loadBadgesFromServer();
            }
        });
    }

    /**
     * For each record, it converts the record and collects its pcid. The image is downloaded
     * unless the previous pcid list contained that pcid and the cached screen was already
     * displayed. For example, with records A, B, C and a previous list [A] whose cached A was
     * shown, only B and C are downloaded and [A, B, C] is saved. If the activity is finishing when
     * the loop reaches B, the loop breaks and only [A] is saved.
     */
    public void loadOpenScreens() {
        //主页屏幕广告数据获取
        UseCaseHandler.getMainInstance().execute(new OpenScreensUseCase(null), new OpenScreensUseCase.OpenScreensRequest(), new ErrorHandlingObserver<OpenScreensUseCase.OpenScreensResponse>() {
            @Override
            public void onSuccess(OpenScreensUseCase.OpenScreensResponse openScreensResponse) {
                List<OpenScreens.Screen> screens = openScreensResponse.getOpenScreens().getRecords();
                // Returning before saveScreenPcids keeps the previous pcid history when the server
                // sends no records.
                if (screens == null || screens.size() == 0) {
                    return;
                }
                //上次的记录数
                List<String> pcidListLast = AdCache.getScreenPcids();
                List<String> pcids = new ArrayList<String>();
                for (OpenScreens.Screen screen : screens) {
                    Screen new_screen = convertScreen(screen);
                    pcids.add(new_screen.getPcid()); //保存所有有效广告的 pcid
                    Screen oldScreen = AdCache.getScreen(new_screen.getPcid());
                    if (pcidListLast != null
                            && pcidListLast.contains(new_screen.getPcid())
                            && oldScreen != null
                            && oldScreen.isHasDisplay()) {
                        //不再下载
                        continue;
                    }
                    if (getActivity().isFinishing()) { //activity 已经关闭就别跟后台请求数据了
                        break;
                    }
                    showScreen(new_screen, true);
                }

                // Overwrites the history, so pcids the server no longer returns drop out of it.
                AdCache.saveScreenPcids(pcids); //历史记录
            }
        });
    }

    public void loadAppPlaceHolders() {
        // Results are delivered on the main thread. The cached holder list is replaced as a whole,
        // then one event per holder is posted with the holder's key so that subscribers can pick
        // the slots they display. A null list changes nothing.
        ConfigRepository.getInstance().getAppPlaceholders().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<List<AppPlaceHolder>>(activity) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull List<AppPlaceHolder> appPlaceHolders) {
                if (appPlaceHolders != null) {
                    AppHolderCache.getInstance().setAppHolders(appPlaceHolders);
                    for (AppPlaceHolder holder : appPlaceHolders) {
                        RxBus.getDefault().post(new EventChangeAppHolders(holder.getKey(), holder));
                    }
                }
            }
        });
    }

    // 将开屏广告数据转换为本地模型
    private Screen convertScreen(OpenScreens.Screen screen) {
        if (screen == null) {
            return null;
        }

        Screen ad = new Screen();
        ad.setImage_url(screen.getScreen_img());
        ad.setBtn_url(screen.getButton_img());
        ad.setId(screen.getPcid()); //pcid 充当 id
        ad.setPcid(screen.getPcid());
        ad.setName(screen.getName());
        ad.setUrl(screen.getJump_url());
        ad.setOffline_date(screen.getOffline_time());
        ad.setOnline_date(screen.getOnline_time());
        ad.setScreen_type(screen.getScreen_type());
        ad.setRetention_time(screen.getRetention_time());
        ad.set_preview(screen.is_preview());
        ad.setForce(true);
        return ad;
    }

    /**
     * Screen type 0 is a static image that Glide preloads into a file; every other type is
     * downloaded to files/screens under the URL-encoded image URL. byPcid picks whether the cache
     * key is the pcid or the id. The screen is cached only once its file is ready, so a failed
     * load or download caches nothing.
     */
    private void showScreen(Screen screen, boolean byPcid) {
        int type = screen.getScreen_type();
        if (type == 0) {
            //静态图
            ImageLoader.preloadImage(activity, screen.getImage_url(), new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its default handling in both
                    // callbacks.
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    screen.setLocal_path(resource.getAbsolutePath());

                    if (byPcid) {
                        AdCache.saveScreenByPcid(screen.getPcid(), screen);
                    } else {
                        AdCache.saveScreenById(screen.getId(), screen);
                    }

                    return false;
                }
            });

        } else {
            //动图
            String localPath = activity.getFilesDir() + File.separator + "screens" + File.separator + UrlUtil.encode(screen.getImage_url());
            //如果本地路径为空 执行下载
            if (TextUtils.isEmpty(screen.getLocal_path())) {
                // Download runs only when the screen has no local path yet.
                // setForceReDownload(true) fetches the file again even if one already exists at
                // localPath.
                Downloader.getInstance().create(screen.getImage_url()).setPath(localPath).setListener(new DownloadListener2() {
                    @Override
                    public void error(DownloadTask downloadTask, Throwable e) {

                    }

                    @Override
                    public void paused(DownloadTask downloadTask, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void pending(DownloadTask downloadTask, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void progress(DownloadTask downloadTask, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    public void warn(DownloadTask downloadTask) {

                    }

                    @Override
                    public void completed(DownloadTask downloadTask) {
                        screen.setLocal_path(localPath);

                        if (byPcid) {
                            AdCache.saveScreenByPcid(screen.getPcid(), screen);
                        } else {
                            AdCache.saveScreenById(screen.getId(), screen);
                        }
                    }
                }).setForceReDownload(true).start();
            }
        }
    }

    public void startVerifyPolling() {
        // interval with a single period waits 10,000 ms before the first request and then repeats
        // every 10,000 ms. flatMap does not wait for a slow request, so requests can overlap. An
        // error from any request ends the whole chain.
        verifyStatusDisposable = Observable.interval(10 * 1000, TimeUnit.MILLISECONDS).flatMap(new io.reactivex.functions.Function<Long, ObservableSource<VerifyStatus>>() {
            @Override
            public ObservableSource<VerifyStatus> apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                return WithdrawRepository.getInstance().getBankAccountVerifyStatus();
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new LoadingObserver<VerifyStatus>(activity) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull VerifyStatus verifyStatus) {
                // Every status is broadcast on RxBus, including non-success ones, so listeners see
                // intermediate states.
                RxBus.getDefault().post(new EventChangeVerifyStatus(verifyStatus));
                if (verifyStatus.isSuccess()) {
                    // subscribeWith returned this observer as verifyStatusDisposable, so disposing
                    // it here stops the polling once verification succeeds.
                    dispose();
                }
            }
        });
    }

    /**
     * Acts only on the device type DeviceUtils.isMtk6580Device checks for. The service is both
     * started and bound with BIND_AUTO_CREATE, so it keeps running after the binding ends. The
     * connection callbacks do nothing with the binder.
     */
    public void bindV1Service() {
        if (!DeviceUtils.isMtk6580Device()) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, V1Service.class);
        activity.startService(intent);

        activity.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Reports only when no synced version is stored or compareVersion returns a negative result
     * for the stored name. After a successful report, the current version name is stored, so later
     * calls skip the request until compareVersion turns negative again.
     */
    public void checkVersionUpgrade() {
        String syncVersionName = ReportCache.getSyncVersionGrade();
        if (syncVersionName == null || VersionComparator.INSTANCE.compareVersion(syncVersionName, activity) < 0) {
            VersionUpgradeRequest versionUpgradeRequest = new VersionUpgradeRequest(syncVersionName, DeviceUtils.getOrCreateDeviceId(activity));
            UseCaseHandler.getMainInstance().execute(new VersionUpgradeUseCase(), new VersionUpgradeUseCase.VersionUpgradeRequest2(versionUpgradeRequest), new ErrorHandlingObserver<VersionUpgradeUseCase.VersionUpgradeResponse>() {
                @Override
                public void onSuccess(VersionUpgradeUseCase.VersionUpgradeResponse response2) {
                    ReportCache.setSyncVersionGrade(AppInfo.getVersionName(activity));
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    public void startLocationTimer() {
        try {
            // The initial delay of 0 uploads at once, then every 30 minutes on the computation
            // scheduler. The try block only covers building the subscription, not exceptions
            // thrown by later uploads.
            locationDisposable = Observable.interval(0, 30, TimeUnit.MINUTES)
                    .subscribe(time -> {
                        uploadDeviceInfo(time);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tick count passed in is not used. Coordinates are filled only when a location came back,
     * while SIM, signal, battery, scene and app fields are always collected. The upload result is
     * ignored apart from printing errors.
     */
    private void uploadDeviceInfo(Long aLong) throws Exception {
        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.Request(), new ErrorHandlingObserver<LocationUseCase.Response>() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onSuccess(LocationUseCase.Response response2) {
                MyAMapLocation myAMapLocation = response2.getLocation();

                PosDeviceInfo posDeviceInfo = new PosDeviceInfo();
                posDeviceInfo.setDevice_sn(PosMMKV.getDeviceSn());
                PosDeviceInfo.DeviceInfo deviceInfo = new PosDeviceInfo.DeviceInfo();
                if (myAMapLocation != null) {
                    deviceInfo.setLongitude(myAMapLocation.getLongitude()).setLatitude(myAMapLocation.getLatitude());
                }
                deviceInfo.setCommunication_type(DeviceUtils2.getCommunicationType(BaseApplication.getInstance()))
                        .setImei(DeviceUtils.getImei(BaseApplication.getInstance()))
                        .setIccid(DeviceUtils.getSimSerialNumber2(BaseApplication.getInstance()))
                        .setSim_type(DeviceUtils2.getSimType(BaseApplication.getInstance()))
                        .setSignal_strength(PushManager.getSignalLevel())
                        .setElectricity(DeviceUtils.getBatteryLevelPercent(BaseApplication.getInstance()))
                        .setScene_mode(PosMMKV.getScene())
                        .setApplication_name(AppInfo.getAppName(BaseApplication.getInstance()))
                        .setApp_version(AppInfo.getVersionName(BaseApplication.getInstance()));
                posDeviceInfo.setDevice_info_map(deviceInfo);

                UseCaseHandler.getMainInstance().execute(new DeviceInfoUpload(), new DeviceInfoUpload.DeviceInfoRequest(posDeviceInfo), new ErrorHandlingObserver<DeviceInfoUpload.DeviceInfoResponse>() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onSuccess(DeviceInfoUpload.DeviceInfoResponse response2) {
                    }
                });

            }
        });
    }

    /**
     * Logs the location's coordinates and address parts under "locTouch". A null location logs
     * nothing, and errors are dropped.
     */
    public void reportLocationTouch() {
        try {
            UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.Request(), new ErrorHandlingObserver<LocationUseCase.Response>() {
                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onSuccess(LocationUseCase.Response response2) {
                    MyAMapLocation myAMapLocation = response2.getLocation();
                    if (myAMapLocation != null) {
                        Map<String, Object> params = new HashMap<>(2);
                        params.put("latitude", myAMapLocation.getLatitude());
                        params.put("longitude", myAMapLocation.getLongitude());
                        params.put("province", myAMapLocation.getState());
                        params.put("city", myAMapLocation.getCity());
                        params.put("district", myAMapLocation.getDistrict());
                        params.put("street", myAMapLocation.getStreet());
                        params.put("address", myAMapLocation.getBuilding());
                        LogReporter.logBasic("locTouch", params);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The observer detaches itself on its first change, so each call shows at most one AOP dialog.
     * The AOP trigger is then set and a load is requested, which feeds that observer. Without a
     * home fragment nothing happens.
     */
    private void observeAopDialog() {
        // 防止弹窗重复显示
        final Observer observer = new Observer<AopDialogInfo>() {
            @Override
            public void onChanged(@Nullable AopDialogInfo aopDialogInfo) {
                if (homeViewModel != null) {
                    //显示一个弹窗就取消观察,等到下一次再进行观察
                    homeViewModel.getAopDialogInfo().removeObserver(this);
                }
                if (aopDialogInfo != null) {
                    // The AopDialogCase constructor does the showing; the instance is not kept.
                    new AopDialogCase(activity, aopDialogInfo, HomeNewViewModel.HOME_FIELD_CODE);
                }
            }
        };
        HomeFragment homeFragment = TabManager.getInstance().getHomeFragment();
        if (homeFragment == null) {
            return;
        }
        if (homeFragment.isDetached() || homeFragment.getActivity() == null) {
            // 当用户立即切换tab，则会detach homeFragment
        } else {
            homeViewModel = (HomeNewViewModel) homeFragment.getViewModelProvider().get(HomeNewViewModel.class);
            homeViewModel.getAopDialogInfo().observe(homeFragment, observer);
        }
        // homeViewModel may still hold the instance from an earlier call when the fragment is
        // detached now. In that case the load is triggered without a new observer.
        if (homeViewModel != null) {
            // 唤醒AOP弹窗逻辑
            homeViewModel.getAopTrigger().setValue(true);
            homeViewModel.loadAopDialog();
        }
    }

    /**
     * Shown only on non-POS devices for multi-merchant users while the intro flag is set. The flag
     * is cleared right after navigating, so it is shown once per flag setting. The position list
     * holds four strings: a centred offset, the top inset (notch height if present, otherwise
     * status bar height, through ScreenUtils.dpRounded), and two fixed values.
     */
    private void showGuideAd() {
        boolean showNeedShowIntroPage = !DeviceInfo2.isPosDevice() && AppPreferenceCache.isMultiMerchant() && AppPreferenceCache.isNeedShowIntroPageMain();
        if (showNeedShowIntroPage) {
            ImagePositionList imagePositionList = new ImagePositionList();
            ImagePositionList.ImagePosition imagePosition = imagePositionList.new ImagePosition();
            imagePosition.setImageUrl("guide_switch_main");
            List<String> positionList = new ArrayList<>();
            // String concatenation of the double gives "50%-187.5".
            positionList.add("50%-" + 187.5);
            if (NotchUtils.hasNotch(activity)) {
                positionList.add(String.valueOf(ScreenUtils.dpRounded(activity, NotchUtils.getNotchHeight(activity))));
            } else {
                positionList.add(String.valueOf(ScreenUtils.dpRounded(activity, NotchUtils.getStatusBarHeightCompat(activity))));
            }
            positionList.add("375");
            positionList.add("223.5");
            imagePosition.setImagePosition(positionList);

            imagePositionList.setImageList(Arrays.asList(imagePosition));

            Router.getInstance().build("wosaifunc://advertisement/show").withString("dialogPageKey", "pop_page_home").withParams(ParamConverter.toParams(imagePositionList)).navigate(activity);

            AppPreferenceCache.setNeedShowIntroPageMain(false);
        }
    }

    /**
     * Makes three independent config requests: the domain whitelist, the ping list and the
     * traceroute map. Ping and traceroute each start a 10-minute interval that fires at once.
     * Every tick reuses the response captured at fetch time rather than fetching it again.
     */
    public void startNetworkProbes() {


        UseCaseHandler.getMainInstance().execute(new GetDomainConfigUseCase(), new GetDomainConfigUseCase.RequestValues("app-domain", "list"), new ErrorHandlingObserver<GetDomainConfigUseCase.Response>() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onSuccess(GetDomainConfigUseCase.Response response2) {
                //更新域名接口配置
                if (CollectionUtils2.isNotEmpty(response2.getDomains())) {
                    // The same list is both persisted and added to the in-memory whitelist.
                    AppPreferenceCache.saveDomainConfigs(response2.getDomains());
                    DomainWhitelist.addDomains(response2.getDomains());
                }
            }
        });

        UseCaseHandler.getMainInstance().execute(new GetDomainConfigUseCase(), new GetDomainConfigUseCase.RequestValues("app-ping", "list"), new ErrorHandlingObserver<GetDomainConfigUseCase.Response>() {
            @Override
            public void onSuccess(GetDomainConfigUseCase.Response response2) {
                // An empty ping list starts no timer, so pingDisposable stays null.
                if (CollectionUtils2.isEmpty(response2.getDomains())) {
                    return;
                }
                //查询ping 域名列表
                try {
                    //每十分钟 进行探测
                    pingDisposable = Observable.interval(0, 10, TimeUnit.MINUTES)
                            .subscribe(new io.reactivex.functions.Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // Each tick pings every entry. Results arrive asynchronously
                                    // and are reported one by one as they come.
                                    for (int index = 0; index < response2.getDomains().size(); index++) {
                                        String domain = response2.getDomains().get(index);
                                        // Entries containing "http" are parsed as URLs and only
                                        // their host is pinged. Other entries, and those that do
                                        // not parse, are pinged as written.
                                        if (domain.contains("http")) {
                                            try {
                                                domain = new URL(response2.getDomains().get(index)).getHost();
                                            } catch (java.net.MalformedURLException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        NetUtil.ping(domain, new NetUtil.OnResultListener() {
                                            @Override
                                            public void onResult(@org.jetbrains.annotations.Nullable Object result) {
                                                reportDiagnostic("SQBPing", result);
                                            }
                                        });
                                    }
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        UseCaseHandler.getMainInstance().execute(new GetTracerouteConfigUseCase(), new GetTracerouteConfigUseCase.RequestValues("app-traceroute", "map"), new ErrorHandlingObserver<GetTracerouteConfigUseCase.Response>() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onSuccess(GetTracerouteConfigUseCase.Response response2) {

                try {
                    //每十分钟 进行探测
                    tracerouteDisposable = Observable.interval(0, 10, TimeUnit.MINUTES)
                            .subscribe(new io.reactivex.functions.Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {

                                    // Built fresh on every tick, so domains never accumulate
                                    // across runs.
                                    List<String> domains = new ArrayList<>();

                                    if (CollectionUtils2.isNotEmpty(response2.getTracerouteConfig().getDomains())) {
                                        domains.addAll(response2.getTracerouteConfig().getDomains());
                                    }

                                    if (CollectionUtils2.isNotEmpty(response2.getTracerouteConfig().getSpecials())) {
                                        MyAMapLocation lastLocation = LocationCache.getInstance().getLastLocation();
                                        for (TracerouteConfig.ConfigData item : response2.getTracerouteConfig().getSpecials()) {
                                            if (item.getMerchant_id() != null) {
                                                if (!UserSessionCache.getInstance().getUserData().getMerchantId().equals(item.getMerchant_id())) {
                                                    continue;
                                                }
                                            }

                                            if (item.getUc_user_id() != null) {
                                                if (!UserSessionCache.getInstance().getUserData().getUc_user_id().equals(item.getUc_user_id())) {
                                                    continue;
                                                }
                                            }

                                            if (item.getMerchant_name() != null) {
                                                if (!UserSessionCache.getInstance().getUser().getMerchant().name.contains(item.getMerchant_name())) {
                                                    continue;
                                                }
                                            }

                                            // The address criterion is ignored when no location is
                                            // cached, so such entries can still match on their
                                            // other fields.
                                            if (item.getAddress() != null && lastLocation != null) {
                                                if (!lastLocation.getBuilding().contains(item.getAddress())) {
                                                    continue;
                                                }
                                            }

                                            domains.addAll(item.getDomains());
                                            // Only the first matching special contributes its
                                            // domains.
                                            break;
                                        }
                                    }

                                    if (CollectionUtils2.isNotEmpty(domains)) {
                                        // Starts at index 0. traceRoute walks the rest one at a
                                        // time.
                                        traceRoute(domains, 0);
                                    }
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Runs traceroutes one after another: the next index starts only from the previous result
     * callback, and the chain ends when index equals the list size. Entries containing "http" are
     * reduced to their URL host. If parsing or the call throws, the exception is printed and the
     * remaining domains are not traced on this tick.
     */
    private void traceRoute(List<String> domains, int index) {
        if (index == domains.size()) {
            return;
        }
        try {
            String domain = domains.get(index);
            NetUtil.traceroute(domain.contains("http") ?
                    new URL(domains.get(index)).getHost() : domain, new NetUtil.OnResultListener() {
                @Override
                public void onResult(@org.jetbrains.annotations.Nullable Object result) {
                    reportDiagnostic("SQBTraceRoute", result);
                    traceRoute(domains, index + 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key decides which result type the object is cast to. The last cached location's building
     * and coordinates are added when one exists. A FastJson round trip turns the result into a Map
     * for LogReporter. Any other key is ignored.
     */
    private void reportDiagnostic(String key, Object result) {
        MyAMapLocation lastLocation = LocationCache.getInstance().getLastLocation();

        if ("SQBPing".equals(key)) {
            PingResult ping = (PingResult) result;
            if (lastLocation != null) {
                ping.setAddress(lastLocation.getBuilding());
                ping.setLatitude(String.valueOf(lastLocation.getLatitude()));
                ping.setLongitutde(String.valueOf(lastLocation.getLongitude()));
            }
            Map<String, Object> map = FastJsonUtils.parseObjectType(FastJsonUtils.toJson(ping), new TypeReference<Map<String, Object>>() {
            }.getType());
            LogReporter.logSuccess(key, map);
            return;
        } else if ("SQBTraceRoute".equals(key)) {
            TracerouteResult traceroute = (TracerouteResult) result;
            if (lastLocation != null) {
                traceroute.setAddress(lastLocation.getBuilding());
                traceroute.setLatitude(String.valueOf(lastLocation.getLatitude()));
                traceroute.setLongitutde(String.valueOf(lastLocation.getLongitude()));
            }
            Map<String, Object> traceRouteMap = FastJsonUtils.parseObjectType(FastJsonUtils.toJson(traceroute), new TypeReference<Map<String, Object>>() {
            }.getType());
            LogReporter.logSuccess(key, traceRouteMap);
        }
    }

    /**
     * An empty serial number shows the activation dialog at once. Otherwise the server check
     * decides, and a false result shows the dialog. A failed check only prints the error, and no
     * dialog appears.
     */
    public void checkBindingDialog() {
        String deviceSN = DeviceInfo2.getDeviceSn();
        if (TextUtils.isEmpty(deviceSN)) {
            ActivateDialog dialog = new ActivateDialog(activity);
            dialog.show();
        } else {
            UseCaseHandler.getMainInstance().execute(new DeviceSnCheckUseCase(), new DeviceSnCheckUseCase.DeviceSnCheckRequestValues(deviceSN), new ErrorHandlingObserver<DeviceSnCheckUseCase.DeviceSnCheckResponse>() {
                @Override
                public void onSuccess(DeviceSnCheckUseCase.DeviceSnCheckResponse response2) {
                    if (!response2.getResult()) {
                        ActivateDialog dialog = new ActivateDialog(getActivity());
                        dialog.show();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }

    }

    //记录埋点信息
    private void announceSound(boolean needPersonSound, String id) {
        if (needPersonSound) {
            PersonSound personSound = SoundPreferences.getInstance().getPersonSound(id);
            EventTracker.trackUsingAudioPackage(personSound != null ? personSound.getPackage_name() : "null", 1);
        } else {
            if (SoundPreferences.getInstance().isDefaultDialectId(id)) {
                EventTracker.trackUsingAudioPackage("普通话女生", 0);
            } else {
                EventTracker.trackUsingAudioPackage(SoundPreferences.getInstance().getDialect(id).getName(), 0);
            }
        }
    }

    /**
     * Registers the "pop_page_home" page with PopupManager. The version dialog and the sound
     * dialog are later queued under that key. The sound list is observed with the activity as
     * lifecycle owner.
     */
    private void observeSoundList() {
        PopupManager.getInstance().registerPage("pop_page_home");

        mainViewModel.getNonTradeSounds().observe(activity, sounds -> onSoundListChanged(sounds));
    }

    /**
     * Starts one install per sound that SoundPreferences reports as updated. The installs run
     * independently, with setNeedCheck(false). A null or empty list does nothing.
     */
    private void syncNonTradeSounds(List<NonTradeSound> sounds) {
        if (sounds == null || sounds.isEmpty()) {
            return;
        }

        for (NonTradeSound sound : sounds) {
            //判断数据是否需要更新
            if (SoundPreferences.getInstance().isNonTradeSoundUpdated(sound)) {
                UseCaseHandler.getMainInstance().execute(new SoundInstallUseCase(), new SoundInstallUseCase.SoundInstallRequest(sound).setNeedCheck(false), new ErrorHandlingObserver<SoundInstallUseCase.SoundInstallResponse>() {
                    @Override
                    public void onSuccess(SoundInstallUseCase.SoundInstallResponse response) {
                    }
                });
            }
        }
    }

    public void initMaskOrHome() {
        MainActivity mainActivity = (MainActivity) activity;
        // initMask reports whether a mask was shown. If so, the AOP flow waits for the dismiss
        // callback; otherwise it starts right away below.
        boolean shown = mainActivity.initMask(() -> {
            // 遮罩关闭时回调
            onMaskDismissed(mainActivity);
        });
        if (!shown) {
            observeAopDialog();
        }
    }

    /**
     * On every emitted Version, the update dialog is queued under "pop_page_home" when available.
     * initMaskOrHome runs even for a null or unavailable version, so the mask and AOP flow start
     * once the version check answers, whatever its result.
     */
    public void observeVersion() {

        versionViewModel = ViewModelProviders.of(activity).get(VersionViewModel.class);

        versionViewModel.fetchVersion().observe(activity, new Observer<Version>() {
            @Override
            public void onChanged(Version version) {
                if (version != null && version.isAvailable()) {
                    versionViewModel.showUpdateDialog(version, getActivity(), "pop_page_home");
                }
                initMaskOrHome();
            }
        });

    }

    /**
     * Needs both session user data and a user, plus UserProfileCache agreeing that collection is
     * due. Model, OS version and brand are sent, and today's date is stored in UserProfileCache on
     * success.
     */
    public void uploadClientInfo() {
        if (UserSessionCache.getInstance().getUserData() == null) {
            return;
        }

        User user = UserSessionCache.getInstance().getUser();
        if (user == null || !UserProfileCache.getInstance().shouldCollectUserProfile()) {
            return;
        }

        UsersRepository.getInstance().drawPersonas(DeviceUtils.getModel(), DeviceUtils.getAndroidVersion(), DeviceUtils.getBrand()).subscribeWith(new LoadingObserver<StringResponse>(activity) {

            @Override
            public void onNext(@io.reactivex.annotations.NonNull StringResponse stringResponse) {
                UserProfileCache.getInstance().setCollectUserProfileDate(DateUtils.today());
            }
        });
    }

    /**
     * Shown only when SoundOptimizer says optimization is needed and the shown flag is not set
     * yet; the flag is saved on confirm. Group super admins and department managers get a
     * different title and tip. The dialog is queued with PopupManager under the home page key,
     * then the body view is attached.
     */
    private void showSoundBroadcastDialog() {
        if (!SoundOptimizer.getInstance().isNeedOptimize()) {
            return;
        }
        // 弹窗已展示过则不再展示
        boolean need = !SoundSettingCache.getShowSoundOptimizationDialog();
        if (!need) {
            return;
        }
        BaseDialog dialog = new BaseDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_sound_broadcast, null);
        ImageView iconView = contentView.findViewById(R.id.icon);
        TextView contentView1 = contentView.findViewById(R.id.content);
        Button optimize = contentView.findViewById(R.id.sound_optimize);
        TextView notMatterView = contentView.findViewById(R.id.not_matter);

        if (user.isGroupSuperAdmin() || user.isDepartmentManager()) {
            TextView titleTv = contentView.findViewById(R.id.tv_title);
            titleTv.setText("实时推送通知检测");
            TextView tipTv = contentView.findViewById(R.id.tv_tip);
            tipTv.setText("当前你的实时推送接收(状态)");
        }

        Glide.with(activity).asGif().load(R.mipmap.voice_broadcast_check)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A loop count of 1 plays the check animation once, so onAnimationEnd
                        // fires once. Only then is the result text shown, both buttons enabled and
                        // the end icon set.
                        resource.setLoopCount(1);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                contentView1.setText("可能会漏单");
                                optimize.setEnabled(true);
                                notMatterView.setEnabled(true);
                                iconView.setImageResource(R.mipmap.ic_voice_broadcast_check_end);
                            }

                            @Override
                            public void onAnimationStart(Drawable drawable) {
                                super.onAnimationStart(drawable);
                            }
                        });
                        return false;
                    }
                }).into(iconView);


        // The optimize button opens the sound diagnosis page through this manager's activity.
        optimize.setOnClickListener(new SoundDiagnosisClickListener(this));

        // The dismiss button gets the dialog so it can close it.
        notMatterView.setOnClickListener(new NotMatterClickListener(this, dialog));

        dialog.setOnConfirmListener(new DialogCallbacks.ConfirmListener() {
            @Override
            public void onConfirm() {
                SoundSettingCache.saveShowSoundOptimizationDialog(true);
                EventTracker.trackNamedEvent("Voice_home_alert");
            }
        });
        dialog.setOnDismissListener(new DialogCallbacks.DismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        PopupManager.getInstance().addDialog("pop_page_home", dialog, true);
        dialog.setBodyView(contentView);
    }

    /**
     * Refreshes the local badge state first, then requests the server copy.
     */
    public void refreshBadges() {
        badgeViewModel.refreshBadges();
        badgeViewModel.loadBadgesFromServer();
    }

    /**
     * Exposed so the click listeners can navigate from the host activity.
     */
    public BaseRenneVelActivity getActivity() {
        return activity;
    }
}
