/*
 * Holds process-wide static state for the push connection, a device-status heartbeat and a sound
 * notification service connection, set up from initPush with an activity. initPush builds the push
 * manager with a trace id, service providers, log extras and a merchant filter, starts it, and
 * begins the heartbeat when a client id is stored. registerPush binds the MQTT target once a
 * client id and session token exist, and the pushRegistered flag keeps overlapping calls from
 * binding again. Heartbeat ticks use the checkingDevice flag to skip reporting while a report is
 * in flight, and the flag is cleared 5 seconds after each reply. stopPush releases the manager,
 * the sound connections and the heartbeat.
 */
package app.notify;

import android.Manifest;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.BindTargetResult;
import com.brisatix.rennevel.data.model.DeviceStatus;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.push.PushCallBackImpl;
import com.brisatix.rennevel.push.PushIntentService;
import com.brisatix.rennevel.push.SoundNotificationService;
import com.brisatix.push.mqtt.IMqttConnectListener;
import com.brisatix.pushservice.pushsdk.api.PushInitCallback;
import com.brisatix.pushservice.pushsdk.api.PushNotificationInterface;
import com.brisatix.pushservice.pushsdk.api.BrisatixPushContextual;
import com.brisatix.pushservice.pushsdk.api.BrisatixPushManager;
import com.brisatix.pushservice.pushsdk.common.PushChannel;
import com.brisatix.pushservice.pushsdk.http.BrisatixPushConfig;
import com.brisatix.service.cache.service.UserSessionPreferences;
import com.brisatix.util.app.BaseApplication;

import api.LoadingObserver;
import api.PushRepository;

import app.base.usecase.ErrorHandlingObserver;
import app.config4.EnvConfig;
import app.log.LogHelper;
import app.log.LogReporter;
import app.network.UseCaseHandler;
import app.permission.PermissionManager;
import app.request.ReportDeviceStatusUseCase;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;

import logging.Logger;

import audio.AudioUtils;

import mqtt.binding.MqttServiceBinder;

import org.json.JSONException;
import org.json.JSONObject;

import app.image.gif.DeviceUtils;
import app.image.gif.DeviceUtils2;

import app.util5.ActivityStack;
import appinfo.AppInfo;

import io.reactivex.annotations.NonNull;

import voice.settings.VoiceSettings;

import text.StringUtils;

/**
 * Every member is static, so state lives as long as the process and is shared by callbacks on the
 * io scheduler and the main thread; appContext and mainHandler stay null until initPush runs, or
 * ensureContext fills appContext.
 */
public class PushManager {
    public static BrisatixPushManager pushManager;
    public static Context appContext;
    /**
     * Keeps registerPush from starting a second bind while one is pending; registerPush shows
     * where it is set and cleared.
     */
    public static boolean pushRegistered = false;
    public static String mqttClientId;
    public static ServiceConnection serviceConnection;
    public static boolean serviceBound;
    public static Disposable heartbeatDisposable;
    public static final String ackOptimizedKey = "ack_optimized";
    public static final String appFlagKey = "app_flag";
    /**
     * One map is passed to the builder in initPush and again through setExtraLogs in
     * updateExtraLogs; its keys are fixed, so later puts overwrite values instead of adding
     * entries.
     */
    public static Map<String, String> logExtras = new HashMap<>();
    public static String clientId;
    /**
     * A heartbeat tick sets this with compareAndSet before reporting, and it is cleared 5 seconds
     * after the reply, so ticks that arrive in between send nothing. startDeviceHeartbeat resets
     * it before subscribing.
     */
    public static AtomicBoolean checkingDevice = new AtomicBoolean(false);
    public static Handler mainHandler;
    /**
     * Records that updateSoundService has already started or notified the sound service, so a
     * running service gets its status once until sound is disabled.
     */
    public static boolean soundActive;
    public static SoundServiceConnection soundPlayer;
    public static String merchantId;

    public static BrisatixPushManager getPushManager() {
        return pushManager;
    }

    /**
     * Returns its argument so the call can be used inside an expression.
     */
    public static boolean setPushRegistered(boolean registered) {
        pushRegistered = registered;
        return registered;
    }

    public static void logMqttMessage(String message) {
        reportMqttEvent(message);
    }

    public static String getClientId() {
        return clientId;
    }

    public static AtomicBoolean getCheckingFlag() {
        return checkingDevice;
    }

    /**
     * Called from both the success and the error path of the status report, so the flag is
     * released after a failed report too.
     */
    public static void onReportFinished() {
        resetCheckingAfterDelay();
    }

    /**
     * Only logs when either the stored push client id or the session token is empty. Otherwise it
     * reads the app credentials as a two-element array and, if no bind is pending, binds the MQTT
     * target through the repository on the io scheduler. When the bind returns a password, MQTT
     * starts with the configured host, the client id and that password.
     */
    public static void registerPush() {
        String[] credentials = null;
        try {
            if (!TextUtils.isEmpty(UserSessionPreferences.getPushClientId())
                    && !TextUtils.isEmpty(UserSessionCache.getInstance().getToken())) {
                // A NameNotFoundException thrown here skips the bind but still reaches the log
                // below, with credentials left null.
                credentials = VoiceSettings.getAppCredentials(BaseApplication.getInstance());
                // bind the push target only once until the MQTT connection reports back
                if (!pushRegistered) {
                    // Set before the asynchronous bind so that a second call during the request
                    // does not bind again. onConnect, stopPush and a failed bind clear it.
                    pushRegistered = true;
                    PushRepository.getInstance().bindMqtt(credentials[0], credentials[1],
                            UserSessionPreferences.getPushClientId(), DeviceUtils.getDeviceId())
                            .subscribeOn(Schedulers.io())
                            .subscribeWith(new LoadingObserver<BindTargetResult>(appContext) {
                                @Override
                                public void onNext(@NonNull BindTargetResult result) {
                                    // An empty password leaves nothing to connect with, so the
                                    // flag is cleared and the next call can retry.
                                    if (StringUtils.isNotEmpty(result.getMqtt_pwd())) {
                                        getPushManager().setMqttConnectListener(new IMqttConnectListener() {
                                            @Override
                                            public void onConnect(String message) {
                                                // Only a successful connect clears the flag here;
                                                // onFailure and onSuccess only log.
                                                setPushRegistered(false);
                                                logMqttMessage(message);
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                logMqttMessage(message);
                                            }

                                            @Override
                                            public void onSuccess(String message) {
                                                logMqttMessage(message);
                                            }
                                        }).startMqtt(EnvConfig.mqttHost, UserSessionPreferences.getPushClientId(),
                                                result.getMqtt_pwd());
                                    } else {
                                        setPushRegistered(false);
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // The flag is cleared first, and then the error goes on to
                                    // LoadingObserver's own handling.
                                    setPushRegistered(false);
                                    super.onError(e);
                                }
                            });
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The push_receiver log is sent on every call, including calls that skipped the bind, and
        // it carries credentials only when they were read.
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("clientId", UserSessionPreferences.getPushClientId());
        logMap.put("where", "main");
        if (credentials != null) {
            logMap.put("push_id", credentials[0]);
            logMap.put("push_key", credentials[1]);
        }
        LogReporter.logSuccess("push_receiver", VoiceSettings.addCommonParams(appContext, logMap));
    }

    /**
     * Asks for fine and coarse location with request code 6; both the grant and the denial
     * callbacks do nothing.
     */
    public static void requestLocationPermission() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionManager.getInstance().requestPermissions(appContext, permissions, 6, new PermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(String[] permissions) {
            }
        });
    }

    public static void onPushEmpty() {
    }

    public static String getNetworkDbm() {
        return "";
    }

    /**
     * The fixed -1 is sent as signal_level in heartbeats and as signalLevel in MQTT logs.
     */
    public static int getSignalLevel() {
        return -1;
    }

    public static SoundServiceConnection getSoundPlayer() {
        return soundPlayer;
    }

    /**
     * Must run before the members that use appContext or mainHandler. A failure while building or
     * starting the push manager is printed and logged but does not stop the heartbeat step below.
     */
    public static void initPush(final AppCompatActivity activity) {
        appContext = activity.getApplicationContext();
        mainHandler = new Handler();
        LifecycleRegistry registry = new LifecycleRegistry(activity);
        try {
            User user = UserSessionCache.getInstance().getUser();
            // The trace id is a fresh random UUID unless the cached user has an admin id; a user
            // whose admin.id is set reuses that id on every launch.
            String uid = UUID.randomUUID().toString();
            if (user != null && user.admin != null && user.admin.id != null) {
                uid = user.admin.id;
            }
            // The MQTT binder class is added as a service provider only when the config enables
            // it; otherwise an empty array is passed.
            ArrayList connectionService = new ArrayList<>();
            if (EnvConfig.mqttProviderEnabled) {
                connectionService.add(MqttServiceBinder.class);
            }

            logExtras.put(ackOptimizedKey, VoiceSettings.isSoundOptimized() ? "1" : "0");
            logExtras.put(appFlagKey, "PayApp");

            // Group or department users get an empty merchant id, which makes isMerchantMatched
            // accept every push.
            merchantId = user != null && user.isGroupOrDepartment() ? "" : UserSessionCache.getInstance().getMerchantOrGroupId();

            pushManager = BrisatixPushManager.newBuilder()
                    .setTraceId(uid)
                    .appendServiceProvider((Class[]) connectionService.toArray(new Class[]{}))
                    .setServerEnv(EnvConfig.serverEnv)
                    .addLogs(logExtras)
                    .setMerchantId(merchantId)
                    .setPushNotification(new PushNotificationInterface() {
                        @Override
                        public boolean isPushNotificationShow(String s) {
                            try {
                                JSONObject pushJson = new JSONObject(s);
                                if (pushJson.has("msg")) {
                                    String pushMerchantId = pushJson.getJSONObject("msg").optString("merchantId");
                                    return isMerchantMatched(pushMerchantId);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return true;
                        }

                        @Override
                        public String getPushNotificationIcon() {
                            return "ic_contact_logo";
                        }
                    })
                    .build(activity);
            BrisatixPushConfig.setBaseUrl(activity, EnvConfig.host("https://mapi.payment.example", "https://mapi.payment.example", "https://mapi.payment.example"));
            pushManager.setLogEnabled(EnvConfig.logEnabled)
                    .registerPushCallback(PushCallBackImpl.class)
                    .registerPushIntentService(PushIntentService.class)
                    .setCallback(new PushInitCallback() {
                        @Override
                        public void onChannelReady(BrisatixPushContextual brisatixPushContextual, PushChannel pushChannel, String s) {
                            Logger.info("channel %s ready with cid %s", pushChannel.name(), s);
                            // The manager's interval is stored only while the cached timestamp is
                            // still 0, so later channel events keep the first stored value.
                            if (VoiceSettings.getCacheTimestamp() == 0 && getPushManager() != null) {
                                VoiceSettings.setCacheTimestamp(getPushManager().getTimeInterval());
                            }
                        }

                        @Override
                        public void onServiceReady(BrisatixPushContextual brisatixPushContextual) {
                        }
                    })
                    .start(registry);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.logException(e);
        }
        try {
            // The heartbeat starts only when a client id is stored; any exception in this step is
            // swallowed.
            clientId = UserSessionPreferences.getPushClientId();
            if (StringUtils.isNotEmpty(clientId)) {
                startDeviceHeartbeat();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * True when either id is empty or both are equal; for example merchantId "A" with a push for
     * "B" gives false, and "A" with "A" gives true.
     */
    public static boolean isMerchantMatched(String pushMerchantId) {
        return TextUtils.isEmpty(merchantId) || TextUtils.isEmpty(pushMerchantId) || TextUtils.equals(merchantId, pushMerchantId);
    }

    // reports the device status every 300 seconds
    public static void startDeviceHeartbeat() {
        // A live subscription makes this call a no-op, so repeated calls do not stack heartbeats.
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            return;
        }
        // Clears a flag left behind by a heartbeat that was stopped during a report; otherwise no
        // report would run until the delayed reset.
        checkingDevice.set(false);

        // The initial delay of 0 sends the first report at once, and ticks are handled on the io
        // scheduler.
        heartbeatDisposable = Observable.interval(0, 300L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long l) {
                        // When the client id is empty the tick sends nothing, but the timer keeps
                        // running.
                        if (StringUtils.isEmpty(getClientId())) {
                            return;
                        }
                        // Only the tick that wins compareAndSet builds and sends a report; a tick
                        // that finds the flag set is dropped, not queued.
                        if (getCheckingFlag().compareAndSet(false, true)) {
                            // Both statuses are the negations of the AppInfo checks and are sent
                            // as 1 or 0.
                            boolean appStatus = !AppInfo.checkAppState();
                            boolean screenStatus = !AppInfo.checkScreenState();
                            DeviceStatus deviceStatus = new DeviceStatus()
                                    .setClient_id(getClientId())
                                    .setNetwork_type(DeviceUtils2.getNetworkTypeCode(BaseApplication.getInstance()))
                                    .setSignal_level(getSignalLevel())
                                    .setApp_status(appStatus ? 1 : 0)
                                    .setScreen_status(screenStatus ? 1 : 0);
                            UseCaseHandler.getMainInstance().execute(new ReportDeviceStatusUseCase(),
                                    new ReportDeviceStatusUseCase.RequestValues(deviceStatus),
                                    new ErrorHandlingObserver<ReportDeviceStatusUseCase.Response>() {
                                        @Override
                                        public void onSuccess(ReportDeviceStatusUseCase.Response response) {
                                            onReportFinished();
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            onReportFinished();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ignored when no sound connection exists.
     */
    public static void updateSoundStatus(int status) {
        if (soundPlayer != null) {
            soundPlayer.sendStatus(status);
        }
    }

    public static void setClientId(String clientId) {
        PushManager.clientId = clientId;
    }

    /**
     * Fills appContext with the top activity only when pushStatus is true and no context is held
     * yet; an existing context is kept.
     */
    public static void ensureContext(boolean pushStatus) {
        if (pushStatus && appContext == null) {
            appContext = ActivityStack.getInstance().getTopActivity();
        }
    }

    /**
     * Does nothing until initPush creates mainHandler; in that case the flag stays set and later
     * heartbeat ticks keep skipping.
     */
    public static void resetCheckingAfterDelay() {
        if (mainHandler != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCheckingFlag().set(false);
                }
            }, 5000);
        }
    }

    /**
     * With the sound service enabled, a running service whose held connection has not been
     * notified yet gets status 3 when the volume is below 50 percent and 1 otherwise. A service
     * that is not running gets a new connection, bound with that status, unless one is already
     * held. For example volume 40 gives 3 and volume 50 gives 1. Disabling the setting clears
     * soundActive, so the next enabled call sends the status again.
     */
    public static void updateSoundService() {
        if (AppInfo.isSoundServiceEnabled(appContext)) {
            if (AppInfo.isServiceRunning(appContext, SoundNotificationService.class)) {
                if (soundPlayer != null && !soundActive) {
                    float volume = AudioUtils.getVolumePercent(appContext);
                    int status = volume < 50 ? 3 : 1;
                    soundPlayer.sendStatus(status);
                    soundActive = true;
                }
            } else {
                if (soundPlayer == null) {
                    float volume = AudioUtils.getVolumePercent(appContext);
                    int status = volume < 50 ? 3 : 1;
                    soundPlayer = new SoundServiceConnection(appContext.getApplicationContext(), SoundNotificationService.class, status);
                    soundPlayer.bindSoundService();
                }
                soundActive = true;
            }
        } else {
            soundActive = false;
        }
    }

    /**
     * Clears the bind flag only when a manager existed, then tears down the sound connections and
     * the heartbeat.
     */
    public static void stopPush() {
        if (pushManager != null) {
            pushManager.stopService();
            pushManager = null;
            pushRegistered = false;
        }
        stopSoundPlayer();
        unbindSoundService();
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
            // Setting it to null lets a later startDeviceHeartbeat subscribe again.
            heartbeatDisposable = null;
        }
    }

    public static void unbindSoundService() {
        if (serviceBound && serviceConnection != null) {
            // The flag is cleared before unbindService is called, so a repeated call does not
            // unbind a second time.
            serviceBound = false;
            appContext.unbindService(serviceConnection);
        }
    }

    public static void stopSoundPlayer() {
        if (soundPlayer != null) {
            soundPlayer.disconnect();
            soundPlayer = null;
        }
    }

    /**
     * Sets ack_optimized to "1" in the shared map and sends all extras again; before initPush
     * builds the manager, nothing changes.
     */
    public static void updateExtraLogs() {
        if (pushManager != null) {
            logExtras.put(PushManager.ackOptimizedKey, "1");
            pushManager.setExtraLogs(logExtras);
        }
    }

    /**
     * Sends an mqtt log with ids, credentials and network details. Any exception while gathering
     * these values is printed, and the event is dropped.
     */
    public static void reportMqttEvent(String message) {
        try {
            String[] credentials = VoiceSettings.getAppCredentials(BaseApplication.getInstance());
            Map<String, Object> logMap = new HashMap<String, Object>();
            logMap.put("clientId", UserSessionPreferences.getPushClientId());
            logMap.put("mqttClientId", mqttClientId);
            logMap.put("push_id", credentials[0]);
            logMap.put("push_key", credentials[1]);
            logMap.put("networkOperator", DeviceUtils2.getNetworkOperator(appContext));
            logMap.put("networkType", DeviceUtils2.getNetworkTypeName(appContext));
            logMap.put("networkDbm", getNetworkDbm());
            logMap.put("signalLevel", getSignalLevel());
            logMap.put("message", message);
            LogReporter.logSuccess("mqtt", logMap);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
