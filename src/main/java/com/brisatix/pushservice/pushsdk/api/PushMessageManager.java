/*
 * Runs an Android push client: it registers or restores a client id with the push HTTP API, binds
 * third-party channel ids to that id, keeps an MQTT service running, and turns incoming push
 * messages into logged, stored and delivered app messages. One process-wide instance is set up
 * through init, which stores the context and preferences, completes the static initSubject and
 * then handles the bundle it was given. Once a client id is stored, a 5-second heartbeat retries
 * the MQTT start and a 5-second bind stream posts queued channel ids for about two minutes.
 * Received messages are checked against their expiry using a stored server clock offset, then
 * saved. They are then routed to an app-supplied callback class, an intent service or a local
 * broadcast, in that order of preference.
 */
package com.brisatix.pushservice.pushsdk.api;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.IntentService;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.sls.android.sdk.model.Log;
import com.brisatix.pushservice.mqtt.utils.Config;
import com.brisatix.pushservice.pushsdk.common.PushChannel;
import com.brisatix.pushservice.pushsdk.http.BaseResponse;
import com.brisatix.pushservice.pushsdk.http.ClientIdResponse;
import com.brisatix.pushservice.pushsdk.http.BrisatixPushHttpApi;
import com.brisatix.pushservice.pushsdk.http.core.BrisatixHttpClient;
import com.brisatix.pushservice.pushsdk.model.ClientIdBindRequest;
import com.brisatix.pushservice.pushsdk.model.DeviceInfo;
import com.brisatix.pushservice.pushsdk.model.MessageModel;
import com.brisatix.pushservice.pushsdk.model.MessageStorage;
import com.brisatix.pushservice.pushsdk.model.SnowflakeUUID;
import com.brisatix.pushservice.pushsdk.model.StringMessage;
import com.brisatix.pushservice.pushsdk.model.BrisatixPushSDKMsg;
import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;

import app.push.actions.ActionRunner;
import app.push.actions.LogUploader;
import app.push.actions.Action;
import app.push.actions.PushUtils;

import device.DeviceTokenProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import mqtt.binding.MqttServiceBinder;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import app.push.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.Preference;

import app.push3.PushTokenManager;

public class PushMessageManager {
    public static final String TAG = "PushMessageManager";


    public Class<? extends IntentService> intentServiceClass;
    public Class<? extends JobIntentService> jobIntentServiceClass;
    public Class<? extends PushCallback> pushCallbackClass;
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * object visible to threads that skip the lock.
     */
    public static volatile PushMessageManager instance;
    /**
     * Static and completed by initPreferences. A completed BehaviorSubject replays onComplete to
     * each new subscriber, so every init subscription made after setup runs its bundle handler at
     * once; nothing here emits onNext values.
     */
    public static io.reactivex.subjects.BehaviorSubject<Boolean> initSubject = io.reactivex.subjects.BehaviorSubject.create();
    public Context context;
    public ActivityManager activityManager;
    public boolean initialized;
    public JobInfo jobInfo;
    public JobScheduler jobScheduler;


    //preferences should only be init after context is available
    public Preference<String> clientIdPref;
    public Preference<String> traceIdPref;
    public Preference<String> intentServicePref;
    public Preference<String> jobIntentServicePref;
    public Preference<String> pushCallbackPref;
    public Preference<String> extraLogsPref;
    public Preference<Boolean> useGetuiPref;
    public Preference<Boolean> useMqttPref;
    /**
     * Milliseconds to add to the local clock to get server time, saved at registration; read with
     * 0 as the default before any registration.
     */
    public Preference<Long> timeIntervalPref;
    /**
     * Device UUID read in initClientId and sent as the device token when a client id is
     * registered.
     */
    public String deviceToken;

    public Disposable heartbeatDisposable;
    public Disposable bindDisposable;

    public PushNotificationInterface pushNotificationInterface;

    public Messenger clientMessenger;
    public Messenger serviceMessenger;

    public LogUploader logger;

    /**
     * Third-party channel ids waiting to be bound. The bind stream reads the queue without
     * removing entries and relies on distinct to send each id once per subscription; onDestroy
     * empties it.
     */
    public final LinkedBlockingQueue<ClientIdBindRequest> pendingRequests = new LinkedBlockingQueue<>();

    /**
     * Latest third-party client id per channel, used to tag receive logs and to skip ids that were
     * already recorded.
     */
    public final ConcurrentHashMap<PushChannel, String> channelClientIds = new ConcurrentHashMap<>();

    public String alias;

    public MqttServiceBinder mqttClient;
    public boolean isAwaken;

    public CopyOnWriteArraySet<String> clientIdSet;

    /**
     * True from first-time init until the first message is handled, so only that message's log
     * shows isAwakenFirst as true.
     */
    public AtomicBoolean awakenFirst = new AtomicBoolean(false);

    public int retryCount = 0;
    public int failureCount = 0;
    /**
     * Set on the first "no device found" bind reply and not cleared here, so the re-registration
     * it triggers runs once per manager instance.
     */
    public boolean noDeviceFound = false;

    public static PushMessageManager getInstance() {
        if (instance == null) {
            synchronized (PushMessageManager.class) {
                if (instance == null) {
                    instance = new PushMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty string, not null, until a client id has been stored.
     */
    public String getClientId() {
        return clientIdPref.get("");
    }

    public Messenger getClientMessenger() {
        return clientMessenger;
    }

    public Messenger getServiceMessenger() {
        return serviceMessenger;
    }

    /**
     * Uses the app-supplied icon only when an interface is set and it returns a non-empty value;
     * otherwise the given default is returned.
     */
    public String getNotificationIcon(String defaultIcon) {
        return (pushNotificationInterface != null && !TextUtils.isEmpty(pushNotificationInterface.getPushNotificationIcon()))
                ? pushNotificationInterface.getPushNotificationIcon() : defaultIcon;
    }

    public long getTimeInterval() {
        return timeIntervalPref.get(0L);
    }

    /**
     * Returns at once for a null bundle. On the first call it builds preferences, the logger and
     * the client messenger and starts client id setup; every call then loads the callback class if
     * none is set and handles the bundle once initSubject has completed.
     */
    public void init(Context context, Bundle bundle) {
        if (bundle == null || initialized) {
            return;
        }
        // First-time setup runs only while no context is stored; onDestroy keeps the context, so a
        // later init goes straight to the callback class and the bundle.
        if(this.context == null){
            clientIdSet = new CopyOnWriteArraySet<>();
            isAwaken = true;
            awakenFirst.set(true);
            BrisatixPushManager.init(context);

            // Must run before loadFromBundle, which reads traceIdPref, clientIdPref and the logger
            // created here.
            initPreferences(context);

            // Wraps a plain main-looper handler; setClientMessenger can replace it, and
            // sendToClientMessenger always uses the current one.
            clientMessenger = new Messenger(new Handler(Looper.getMainLooper()));

            // With a null bundle only the shared tail runs: trace id, HTTP app id and key from
            // manifest metadata, client id setup and token registration.
            loadFromBundle(null);
        }
        if (pushCallbackClass == null) {
            loadPushCallbackFromPrefs();
        }

        // By now initPreferences has completed the subject, so onComplete arrives during this
        // subscribe call and the bundle is handled on the calling thread.
        initSubject.subscribe(new io.reactivex.observers.ResourceObserver<Boolean>() {
            @Override
            public void onComplete() {
                handleThirdPartyBundle(bundle);
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Action 3 carries a message payload that is parsed asynchronously and handled on the main
     * thread; action 4 carries a channel client id that is queued for binding. The channel string
     * goes through PushChannel.valueOf, so it has to match a constant name exactly.
     */
    public final void handleThirdPartyBundle(Bundle bundle) {
        int action = bundle.getInt("actionkey", 0);
        String channel = bundle.getString("channelKey");
        String taskId = bundle.getString("taskIdKey");
        String clientId = bundle.getString("clientIdKey");
        switch (action) {
            case 3:
                String payload = bundle.getString("pushmsgkey");
                // Logs only the payload's byte count, or 0 when it is missing, never its content.
                timber.log.Timber.tag(TAG).d("receive 3rd message FROM %s: byteLength = %d", channel, (payload == null ? 0 : payload.getBytes().length));
                // Parse errors are logged and the message is dropped; parsed messages take the
                // same path as MQTT messages through handleReceivedMessage.
                PushUtils.parseMessage(payload).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(m -> onThirdPartyMessage(channel, taskId, m), e -> timber.log.Timber.tag(TAG).d(e));
                break;
            case 4:
                timber.log.Timber.tag(TAG).d("receive 3rd clientid FROM %s: %s", channel, clientId);
                onThirdPartyClientId(clientId, PushChannel.valueOf(channel));
                break;
            default:
                timber.log.Timber.tag(TAG).d("Unknown action");
                break;
        }
    }

    /**
     * Copies the class names and trace id from a non-null bundle into preferences, leaving the
     * stored value in place when an entry is empty, then runs the shared setup. A stored callback
     * class name is picked up by init only while pushCallbackClass is still null.
     */
    public void loadFromBundle(Bundle bundle) {
        if (bundle!=null) {
            if (!TextUtils.isEmpty(bundle.getString("intentServiceKey"))) {
                intentServicePref.set(bundle.getString("intentServiceKey"));
            } else {
                timber.log.Timber.tag(TAG).w("cannot find BUNDLE_UIS, try to load from backing field");
            }

            if (!TextUtils.isEmpty(bundle.getString("jobIntentServiceKey"))) {
                jobIntentServicePref.set(bundle.getString("jobIntentServiceKey"));
            } else {
                timber.log.Timber.tag(TAG).w("cannot find BUNDLE_UIS_JOB, try to load from backing field");
            }

            if (!TextUtils.isEmpty(bundle.getString("pushCallbackKey"))) {
                pushCallbackPref.set(bundle.getString("pushCallbackKey"));
            } else {
                timber.log.Timber.tag(TAG).w("cannot find BUNDLE_UIS_PUSH_CALLBACK, try to load from backing field");
            }

            if (!TextUtils.isEmpty(bundle.getString("traceIdKey"))) {
                traceIdPref.set(bundle.getString("traceIdKey"));
            }
        }


        // Reads the trace id after the bundle may have replaced it, so the logger source follows
        // the newest value.
        initTraceId();
        BrisatixHttpClient.getInstance().setAppId(PushUtils.getMetaData(context, "WOSAIPUSH_APPID"));
        BrisatixHttpClient.getInstance().setAppKey(PushUtils.getMetaData(context, "WOSAIPUSH_APPKEY"));
        //init client id
        initClientId(null);
        // Runs after initClientId has started, whether or not the client id request has finished.
        PushTokenManager.getInstance().register(context);

    }

    /**
     * Stops the heartbeat and bind streams, drops queued and known channel ids and releases any
     * wake lock. The stored client id and preferences stay, so channel ids have to be reported
     * again before binding can resume.
     */
    public void onDestroy() {
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
            heartbeatDisposable = null;
        }
        disposeBindSubscription();
        pendingRequests.clear();
        channelClientIds.clear();
        timber.log.Timber.tag(TAG).d("PushManager onDestroy");
        releaseWakeLock();
    }

    /**
     * Notifications are shown by default when no interface has been set.
     */
    public boolean shouldShowNotification(String payload) {
        return pushNotificationInterface == null || pushNotificationInterface.isPushNotificationShow(payload);
    }

    /**
     * Sends message code 6 with no data; does nothing when there is no client messenger.
     */
    public final void sendDisconnect(){
        sendToClientMessenger(Message.obtain(null, 6));
    }

    /**
     * Creates a new callback instance for this click; without a callback class the click is only
     * logged.
     */
    public void onNotificationClick(Context context, String title, String content, String payload) {
        if (hasPushCallback()) {
            timber.log.Timber.tag(TAG).d("do notification click by push callback");
            getPushCallbackInstance().onPushNotificationClick(context, title, content, payload);
        } else {
            timber.log.Timber.tag(TAG).d("do notification click fail");
        }
    }

    public final boolean hasPushCallback() {
        return pushCallbackClass != null;
    }

    /**
     * Reads the class name saved by loadFromBundle; a missing name leaves pushCallbackClass
     * unchanged.
     */
    public final void loadPushCallbackFromPrefs() {
        String clsName = pushCallbackPref.get(null);
        loadPushCallbackClass(clsName);
    }

    /**
     * An empty name returns without touching the field; a name that cannot be loaded is logged,
     * and the previous class, if any, stays.
     */
    public void loadPushCallbackClass(String clsName) {
        try {
            if (TextUtils.isEmpty(clsName)) {
                return;
            }
            pushCallbackClass = (Class<? extends PushCallback>) Class.forName(clsName);
            timber.log.Timber.tag(TAG).d("load class %s", clsName);
        } catch (ClassNotFoundException | ClassCastException e) {
            timber.log.Timber.tag(TAG).e(e, "cannot find class or cast class fail");
        }
    }

    /**
     * Builds a fresh instance through the no-argument constructor on each call, so state set on
     * one instance is not seen by the next; reflection failures are logged and null is returned.
     */
    public final PushCallback getPushCallbackInstance() {
        try {
            return pushCallbackClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            timber.log.Timber.tag(TAG).e(e, "initializePushCallback: ");
        }
        return null;
    }

    /**
     * Stores the context, opens every preference in the same store named TAG, builds the log
     * uploader with the saved trace id and extra tags, then completes initSubject so waiting init
     * calls handle their bundles.
     */
    public void initPreferences(Context context) {
        initialized = false;
        this.context = context;
        clientIdPref = Preference.Builder.with(this.context, TAG).create("clientId_229", String.class);
        traceIdPref = Preference.Builder.with(this.context, TAG).create("traceId", String.class);
        intentServicePref = Preference.Builder.with(this.context, TAG).create("intentService", String.class);
        jobIntentServicePref = Preference.Builder.with(this.context, TAG).create("jobIntentService", String.class);
        pushCallbackPref = Preference.Builder.with(this.context, TAG).create("pushCallbackClass", String.class);
        useGetuiPref = Preference.Builder.with(this.context, TAG).create("useGetui", Boolean.class);
        useMqttPref = Preference.Builder.with(this.context, TAG).create("useMqtt", Boolean.class);
        timeIntervalPref = Preference.Builder.with(this.context, TAG).create("timeInterval", Long.class);
        extraLogsPref = Preference.Builder.with(this.context, TAG).create("extraLogs", String.class);

        // "<unset>" marks logs written before any trace id has been saved.
        logger = new LogUploader(this.context.getApplicationContext(), traceIdPref.get("<unset>"));
        String extraLogs = extraLogsPref.get(null);
        // Restores the string-to-string tags that updateExtraLogs saved as JSON.
        Map<String, String> tags = JSON.parseObject(extraLogs, new TypeReference<HashMap<String, String>>() {
        }.getType());
        logger.setTags(tags);
        initSubject.onComplete();
        timber.log.Timber.tag(TAG).d("PushMessageManager init");
    }

    /**
     * Applies the tags to the live logger and persists them as JSON, so the next initPreferences
     * restores them.
     */
    public void updateExtraLogs(Map<String, String> extraLogs) {
        logger.setTags(extraLogs);
        extraLogsPref.set(JSON.toJSONString(extraLogs));
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Points the logger's source at the saved trace id, or "<unset>" when none is saved.
     */
    public final void initTraceId() {
        logger.setSource(traceIdPref.get("<unset>"));
        timber.log.Timber.tag(TAG).d("set traceId %s", traceIdPref.get("<unset>"));
    }

    public final boolean hasIntentService() {
        return intentServiceClass != null;
    }

    /**
     * ConcurrentHashMap.contains tests values, not keys, so an id already recorded under any
     * channel is ignored. A new id replaces the channel's previous one and is queued for the bind
     * stream; receiving the same id twice queues it once.
     */
    public void onThirdPartyClientId(String clientId, PushChannel channel) {
        if (!channelClientIds.contains(clientId)) {
            channelClientIds.put(channel, clientId);
            pendingRequests.offer(new ClientIdBindRequest(clientId, channel));
        }
    }

    /**
     * The channel name must match a PushChannel constant; the message then goes through the common
     * receive path.
     */
    private void onThirdPartyMessage(String channel, String taskId, BrisatixPushSDKMsg msg) throws Exception {
        handleReceivedMessage(msg, PushChannel.valueOf(channel), taskId);
    }

    /**
     * The network is back: a client id that could not be registered while offline is registered now.
     */
    public void onNetworkAvailable(RegisterCallback registerCallback) {
        // Registers only while no client id is stored; an existing id is kept and the callback is
        // not run.
        if (TextUtils.isEmpty(clientIdPref.get(null))) {
            registerClientId2(registerCallback);
        }
    }

    /**
     * Called when client id setup ends, whether or not an id was obtained, as long as the server
     * returned data.
     */
    public interface RegisterCallback {
        void onFinished();
    }

    //每隔5秒检查一次，必要时启动mqtt
    public final void startHeartbeat() {
        // Repeated calls while the timer is live do nothing, so the client id paths can each call
        // it safely.
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            return;
        }
        // The first tick comes after 5 seconds, not at once; ticks are handled on the main thread.
        heartbeatDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        tryStartMqtt();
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
     * Runs on every tick, so while the MQTT preference is true a stopped MQTT service is restarted
     * within about 5 seconds.
     */
    public final void tryStartMqtt() {
        if (useMqttPref.get(false) && !PushUtils.isServiceRunning(context, BrisatixMqttService.class, true)) {
            startMqtt(clientMessenger);
        }
    }

    /**
     * Needs a configured server, a token and a stored client id. Each call that passes creates and
     * binds a new binder and replaces mqttClient.
     */
    public final void startMqtt(Messenger messenger) {
        if (!TextUtils.isEmpty(Config.getMqttServer(context)) && !TextUtils.isEmpty(Config.getMqttToken(context)) && !TextUtils.isEmpty(clientIdPref.get(null))) {
            timber.log.Timber.tag(TAG).d("startMqtt:%s", Thread.currentThread());
            mqttClient = new MqttServiceBinder(context.getApplicationContext(), messenger, BrisatixMqttService.class);
            mqttClient.bind(null);
        }
    }

    /**
     * Builds job 1000 for the job intent service class named in preferences but does not submit
     * it; an override deadline of 0 lets the scheduler run it as soon as it is scheduled.
     */
    public final void initJobScheduler(){
        loadJobIntentServiceClass(jobIntentServicePref.get(null));
        jobInfo = new JobInfo.Builder(1000, new ComponentName(context, jobIntentServiceClass))
                .setOverrideDeadline(0).build();
        jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * aLong is the tick index, emitted at 0, 5, 10 seconds and so on; index 25, 125 seconds after
     * start, disposes the subscription and ends the stream. A tick passes only when a client id is
     * stored and at least one request is queued.
     */
    private boolean shouldStreamClientId(Long aLong) throws Exception {
        timber.log.Timber.tag(TAG).d("thirdPartyClientStream %s", aLong);

        if (aLong > 24) {
            disposeBindSubscription();
        }

        return !TextUtils.isEmpty(clientIdPref.get(null)) && pendingRequests.size() > 0;
    }


    //每5s请求一次，按clientId去重
    public final Observable<ClientIdBindRequest> createBindRequestStream() {
        // Each passing tick re-emits the whole queue, and distinct remembers every client id this
        // subscription has seen. Example: queue [a] at tick 0 and [a, b] at tick 1 emits a, then
        // only b.
        return Observable.interval(0, 5, TimeUnit.SECONDS)
                .filter(this::shouldStreamClientId)
                .flatMap(this::pendingRequestStream)
                .distinct(ClientIdBindRequest::getClientId);
    }

    @SuppressLint("CheckResult")
    public final void startBindSubscription() {
        // Runs on io threads; the stored disposable lets shouldStreamClientId, a bind failure and
        // onDestroy stop it.
        bindDisposable = createBindRequestStream().
                observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::bindRequest);
    }

    /**
     * Nulls the field after disposing, so a repeated call does nothing.
     */
    public final void disposeBindSubscription() {
        if (bindDisposable != null && !bindDisposable.isDisposed()) {
            bindDisposable.dispose();
            bindDisposable = null;
        }
    }

    /**
     * Iterates the live queue; the entries stay queued after they are emitted.
     */
    private ObservableSource<ClientIdBindRequest> pendingRequestStream(Long aLong) throws Exception {
        return Observable.fromIterable(pendingRequests);
    }

    /**
     * MQTT ids are not sent to the server and are reported locally after 200 ms. Other channels
     * are bound over HTTP with this device's client id, the channel name and the third-party id,
     * and the reply is handled on the main thread.
     */
    private void bindRequest(ClientIdBindRequest clientIdBindRequest) throws Exception {
        if (PushChannel.MQTT.equals(clientIdBindRequest.getChannel())) {
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(aLong -> onMqttDelayed(clientIdBindRequest, aLong));
        } else {
            BrisatixPushHttpApi.getInstance(context.getApplicationContext())
                    .bindChannel(clientIdPref.get(null), clientIdBindRequest.getChannel().name(), clientIdBindRequest.getClientId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(clientIdResponse -> onBindChannelResponse(clientIdBindRequest, clientIdResponse), this::logError);
        }
    }


    /**
     * Skipped when no network is available; the result is only logged and there is no retry.
     */
    private void reportDeviceInfo(Long aLong) throws Exception {
        if(NetworkUtil.isNetworkAvailable(context)) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setBrand(Build.BRAND);
            deviceInfo.setModel(Build.MODEL);
            deviceInfo.setSys_version(Build.VERSION.RELEASE);
            deviceInfo.setSdk_version("2.4.4-google");
            // The network type is sent as its decimal string.
            deviceInfo.setNetwork(NetworkUtil.getNetworkType(context) + "");
            BrisatixPushHttpApi.getInstance(context).uploadDeviceInfo(getClientId(), deviceInfo)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new io.reactivex.functions.Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse clientIdResponse) throws Exception {
                            timber.log.Timber.tag(TAG).d("uploadDeviceInfo success!");
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            timber.log.Timber.tag(TAG).d("uploadDeviceInfo fail!");
                        }
                    });
        }
    }

    /**
     * Waits one second before the upload, which runs on an io thread.
     */
    @SuppressLint("CheckResult")
    public final void scheduleDeviceInfoUpload() {
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::reportDeviceInfo);
    }

    /**
     * A success is passed on to the client messenger. A "no device found" reply makes the stored
     * client id stale, so it is cleared and a new one is registered once.
     */
    private void onBindChannelResponse(ClientIdBindRequest clientIdBindRequest, ClientIdResponse clientIdResponse) throws Exception {
        timber.log.Timber.tag(TAG).d("bindThirdPartyChannel code=" + clientIdResponse.code + " channel= " + clientIdBindRequest.getChannel());
        // Only the code "10000" counts as a successful bind.
        if ("10000".equals(clientIdResponse.code)) {
            PushChannel channel = clientIdBindRequest.getChannel();
            String clientId = clientIdBindRequest.getClientId();
            String tip = "initPush complete";
            timber.log.Timber.tag(TAG).d(tip);
            sendBindClientId(clientId, channel);
        } else {
            if ("no device found".equals(clientIdResponse.msg) && !noDeviceFound) {
                noDeviceFound = true;
                // Clearing the id makes startMqtt and the bind stream filter wait until
                // registration stores a new one.
                clientIdPref.set(null);
                disposeBindSubscription();
                // A new id restarts the bind stream, which finds the same queued requests again
                // because they were not removed.
                registerClientId2(null);
            }
        }
    }

    /**
     * After the 200 ms timer the MQTT binding is reported straight to the client messenger.
     */
    private void onMqttDelayed(ClientIdBindRequest clientIdBindRequest, Long aLong) throws Exception {
        PushChannel channel = clientIdBindRequest.getChannel();
        String clientId = clientIdBindRequest.getClientId();
        String tip = "mqtt initPush complete";
        timber.log.Timber.tag(TAG).d(tip);
        sendBindClientId(clientId, channel);
    }

    /**
     * Message code 5 with action 10003 carries the bound id and the channel's enum name.
     */
    public final void sendBindClientId(String clientId, PushChannel pushChannel) {
        Message message = Message.obtain(null, 5);
        Bundle bundle = new Bundle();
        bundle.putInt("brisatix.push.action", 10003);
        bundle.putString("clientId", clientId);
        bundle.putString("channel", pushChannel.name());
        message.setData(bundle);
        sendToClientMessenger(message);
    }

    /**
     * Needs both messengers; replyTo gives the service a messenger to answer on.
     */
    public final void sendMessageWithReplyTo() {
        if (clientMessenger != null && serviceMessenger != null) {
            Message message = Message.obtain(null, 6);
            message.replyTo = clientMessenger;
            sendToService(message);
        }
    }

    /**
     * Uploads a read receipt asynchronously and marks the message read in local storage.
     */
    public void reportMessageRead(String messageId) {
        Log log = new Log();
        log.PutContent("recv_msgId", messageId);
        log.PutContent("recv_clientId", clientIdPref.get("unknown"));
        logger.putLogAsync(log);
        MessageStorage.getInstance().readMessage(messageId);
    }

    /**
     * Each parsed action runs with the application context, not the context passed to init.
     */
    private void attachAppContext(Action action) {
        action.run(context.getApplicationContext());
    }

    /**
     * Returns true once the actions are dispatched; any parse or dispatch exception is logged and
     * gives false.
     */
    public final boolean runAction(String messageId, String payload, String action) {
        timber.log.Timber.tag(TAG).d("recv action: %s", action);
        try {
            ActionRunner actionRunner = new ActionRunner(messageId, payload, action);
            actionRunner.parse();
            actionRunner.dispatch(this::attachAppContext);
            return true;
        } catch (Exception e) {
            timber.log.Timber.tag(TAG).e(e);
        }
        return false;
    }

    /**
     * Starts the app's service as a foreground service; on Android 8 and later that service has to
     * call startForeground promptly.
     */
    public final void sendViaIntentService(Message message) {
        Intent intent = new Intent(context, intentServiceClass);
        intent.putExtras(message.getData());
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * The action name is a fixed prefix plus the app id from manifest metadata;
     * LocalBroadcastManager delivers only inside this process.
     */
    public final void sendViaBroadcast(Message message) {
        Intent intent = new Intent();
        intent.setAction("com.brisatix.pushservice.pushsdk.action."+ PushUtils.getMetaData(context, "WOSAIPUSH_APPID"));
        intent.putExtras(message.getData());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A null argument is ignored, so a set interface cannot be cleared through this method.
     */
    public void setPushNotificationInterface(PushNotificationInterface notificationInterface) {
        if (notificationInterface != null) {
            pushNotificationInterface = notificationInterface;
        }
    }

    /**
     * Sends the device token, platform, OS release and SDK version. The reply and errors are
     * handled on the main thread by onClientIdRegistered and onRegisterError.
     */
    @SuppressLint("CheckResult")
    public final void registerClientId2(RegisterCallback registerCallback) {
        BrisatixPushHttpApi.getInstance(context.getApplicationContext())
                .registerClientId(deviceToken, "ANDROID", Build.VERSION.RELEASE, "2.4.4-google")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(clientIdResponse -> onClientIdRegistered(registerCallback, clientIdResponse),
                        this::onRegisterError, () -> timber.log.Timber.tag(TAG).d("Register Complete"));
    }

    /**
     * Prints the trace and sends the error to the log uploader.
     */
    private void onRegisterError(Throwable e) throws Exception {
        e.printStackTrace();
        logError(e);
    }


    //register client id and report to backend
    public void initClientId(RegisterCallback registerCallback) {
        //获取token
        deviceToken = DeviceTokenProvider.getDeviceUuid(context);

        // A stored id is reused: it is reported to the app, the heartbeat and bind stream start,
        // and the callback runs at once. Otherwise the callback waits for the registration reply.
        if (!TextUtils.isEmpty(clientIdPref.get(null))) {
            reportClientId(clientIdPref.get(null));
            //起一个定时任务，每隔5s检查并唤醒mqtt连接
            startHeartbeat();
            startBindSubscription();
            if (registerCallback != null) {
                registerCallback.onFinished();
            }
        } else {
            registerClientId2(registerCallback);
        }
    }

    /**
     * Message code 4 with action 10002 goes through dispatchMessage to the app, and a device info
     * upload follows one second later.
     */
    public void reportClientId(String clientId) {
        timber.log.Timber.tag(TAG).d("clientId: %s", clientIdPref.get("<unset>"));
        Bundle bundle = new Bundle();
        Message message = Message.obtain(null, 4);
        bundle.putInt("brisatix.push.action", 10002);
        bundle.putString("clientId", clientId);
        message.setData(bundle);
        dispatchMessage(message);
        scheduleDeviceInfoUpload();
    }


    /**
     * Only a reply with data updates state or runs the callback; a reply without data logs its
     * msg, and a null reply is ignored.
     */
    private void onClientIdRegistered(RegisterCallback registerCallback, ClientIdResponse clientIdResponse) throws Exception {
        if (clientIdResponse != null && clientIdResponse.data != null) {
            try {
                // Server minus local time. Example: server 1,000,500 ms and local 1,000,000 ms
                // store 500, which later reads add to the local clock.
                timeIntervalPref.set(clientIdResponse.data.current_time - System.currentTimeMillis());
                // An empty client_id still saves the offset and runs the callback but starts
                // nothing.
                if (!TextUtils.isEmpty(clientIdResponse.data.client_id)) {
                    //save clientId
                    clientIdPref.set(clientIdResponse.data.client_id);
                    reportClientId(clientIdResponse.data.client_id);
                    //起一个定时任务，每隔5s检查并唤醒mqtt连接
                    startHeartbeat();
                    //bind third party channel
                    startBindSubscription();
                }
            } finally {
                // The callback runs even if saving or reporting throws.
                if (registerCallback != null) {
                    registerCallback.onFinished();
                }
            }
            return;
        }
        if (clientIdResponse != null) {
            timber.log.Timber.tag(TAG).d(clientIdResponse.msg);
        }
    }

    /**
     * Same rules as loadPushCallbackClass: an empty name does nothing and load errors leave the
     * field unchanged.
     */
    public void loadIntentServiceClass(String clsName) {
        try {
            if (TextUtils.isEmpty(clsName)) {
                return;
            }
            intentServiceClass = (Class<? extends IntentService>) Class.forName(clsName);
            timber.log.Timber.tag(TAG).d("load class %s", clsName);
        } catch (ClassNotFoundException | ClassCastException e) {
            timber.log.Timber.tag(TAG).e(e, "cannot find class or cast class fail");
        }
    }

    /**
     * initJobScheduler relies on this to fill jobIntentServiceClass before building the job.
     */
    public void loadJobIntentServiceClass(String clsName) {
        try {
            if (TextUtils.isEmpty(clsName)) {
                return;
            }
            jobIntentServiceClass = (Class<? extends JobIntentService>) Class.forName(clsName);
            timber.log.Timber.tag(TAG).d("load class %s", clsName);
        } catch (ClassNotFoundException | ClassCastException e) {
            timber.log.Timber.tag(TAG).e(e, "cannot find class or cast class fail");
        }
    }

    /**
     * Reads the intent service class name saved by loadFromBundle.
     */
    public final void loadIntentServiceFromPrefs() {
        String clsName = intentServicePref.get(null);
        loadIntentServiceClass(clsName);
    }

    public void setClientMessenger(Messenger messenger2) {
        clientMessenger = messenger2;
    }



    /**
     * The route follows a fixed priority: a callback class, then an intent service class, then a
     * local broadcast. The broadcast is the fallback when neither class is set.
     */
    public void dispatchMessage( Message message){
        if (hasPushCallback()) {
            timber.log.Timber.tag(TAG).d("do send message by push callback");
            getPushCallbackInstance().doSendMessage(context, message);
        } else if (hasIntentService()) {
            timber.log.Timber.tag(TAG).d("do send message by intent service");
            sendViaIntentService(message);
        } else {
            timber.log.Timber.tag(TAG).d("do send message by broadcast");
            sendViaBroadcast(message);
        }
    }


    /**
     * Does nothing without a client messenger; a RemoteException is logged and the message is
     * dropped.
     */
    public final void sendToClientMessenger(Message message) {
        if(clientMessenger == null) return;

        try {
            clientMessenger.send(message);
        } catch (RemoteException e){
            timber.log.Timber.tag(TAG).e("send inter-process message fail");
        }
    }

    public void setUseGetui(boolean useGetui) {
        useGetuiPref.set(useGetui);
    }

    public void setUseMqtt(boolean useMqtt) {
        useMqttPref.set(useMqtt);
    }

    /**
     * Sends message code 7 with no data to the client messenger.
     */
    public void sendWakeMessage() {
        sendToClientMessenger(Message.obtain(null, 7));
    }

    public final void logError(Throwable throwable) {
        logger.logError(throwable);
    }

    /**
     * Returns false when no service messenger is set or the send fails.
     */
    public boolean sendToService(Message message) {
        if (serviceMessenger == null) {
            return false;
        }
        try {
            serviceMessenger.send(message);
            return true;
        } catch (RemoteException e) {
            timber.log.Timber.tag(TAG).e(e);
            return false;
        }
    }

    /**
     * Drops messages with a missing or blank id. Otherwise it logs receipt details, drops the
     * message if its age exceeds msg.expiry, saves it, runs its action if one is given, and
     * delivers it to the app.
     */
    @SuppressLint("CheckResult")
    public final void handleReceivedMessage(BrisatixPushSDKMsg msg, PushChannel channel, String taskId) {
        if (msg == null || msg.id == null || TextUtils.isEmpty(msg.id.trim()))
            return;
        String payload = msg.payload;
        String messageId = msg.id;

        timber.log.Timber.tag(TAG).d("onReceive() msg = %s", payload);
        timber.log.Timber.tag(TAG).i("receive message from channel: %s, messageId = %s", channel.name(), messageId);

        Log log = new Log();
        log.PutContent("recv_msgId", messageId);
        // Tags the log with the last third-party id recorded for this channel, or "<unset>".
        if (channelClientIds.get(channel) != null) {
            log.PutContent("recv_3rd_clientId", channelClientIds.get(channel));
        } else {
            log.PutContent("recv_3rd_clientId", "<unset>");
        }
        log.PutContent("recv_3rd_id", taskId);
        log.PutContent("recv_from", channel.name());
        log.PutContent("serv_status", String.valueOf(PushUtils.getServiceStatus(context)));
        log.PutContent("push_serv_status", PushUtils.getPushServiceStatus(context));
        log.PutContent("recv_clientId", clientIdPref.get("<unset>"));
        // Logged before awakenFirst is cleared below, so the first message records true.
        log.PutContent("awaken", "isAwaken: " + isAwaken + ", isAwakenFirst: " + awakenFirst);
        //send device token to log
        log.PutContent("device_token", deviceToken);

        // Copies audio.events into the log when present; a payload that is not JSON, or an audio
        // object without events, leaves that field out.
        try {
            JSONObject jsonObject = new JSONObject(payload);
            if (jsonObject.has("audio")) {
                JSONObject audioJson = jsonObject.getJSONObject("audio");
                JSONArray events = audioJson.getJSONArray("events");
                log.PutContent("push_events", events.toString());
            }
        } catch (JSONException ignored) {
        }
        if (awakenFirst.get()) {
            awakenFirst.set(false);
        }
        // Adds the offset so the logged time is on the server clock.
        log.PutContent("cur_time", String.valueOf(System.currentTimeMillis() + timeIntervalPref.get(0L)));
        // Message age in ms from the time in its snowflake id. Example: id time 1,000, local now
        // 1,800 and offset 200 give 1,000; with an expiry of 500 the message is dropped.
        long interval_time = System.currentTimeMillis() - new SnowflakeUUID(messageId).getTime() + timeIntervalPref.get(0L);
        log.PutContent("interval_time", String.valueOf(interval_time));
        logger.putLog(log);
        timber.log.Timber.tag(TAG).d("The Message Interval Time: %s", interval_time);

        // Expiry is compared with a millisecond age, so it is a lifetime in milliseconds.
        if (interval_time > msg.expiry) {
            timber.log.Timber.tag(TAG).d("The Message Has Expired, Drop it!%s", interval_time);
            return;
        }
        MessageModel msgModel = PushUtils.createMessageModel(msg.id, msg.expiry, msg.payload, false);
        // Action and delivery run only after the save succeeds; a save error is only logged.
        MessageStorage.getInstance().saveMessage(msgModel)
                .subscribe(new io.reactivex.functions.Consumer<MessageModel>() {
                    @Override
                    public void accept(MessageModel messageModel) throws Exception {
                        timber.log.Timber.tag(TAG).d(String.format("Messaged Saved: %s", messageModel.id));
                        String action = msg.action;
                        // A null or empty action skips runAction; the message is delivered in
                        // either case.
                        if (action != null && !"".equals(action)) {
                            runAction(msg.id, msg.payload, msg.action);
                        }

                        // Delivers the saved model's fields and wakes the screen if it is off.
                        deliverAndWake(messageModel.id, messageModel.content, messageModel.expiry);

                    }
                }, e -> timber.log.Timber.tag(TAG).d(e.getMessage()));
    }

    /**
     * Holds at most one lock at a time; acquireWakeLock does nothing while a lock is held.
     */
    public PowerManager.WakeLock wakeLock = null;

    /**
     * Flags passed while a lock is already held are ignored; errors are printed and leave no lock.
     */
    public final void acquireWakeLock(int flags) {
        try {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(flags, TAG);
                if (wakeLock != null) {
                    wakeLock.acquire();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void releaseWakeLockLater() {
        releaseWakeLock();
    }

    private void releaseWakeLockDelayed() {
        releaseWakeLock();
    }

    /**
     * Releases the held lock, if any, and clears the field so a new lock can be taken.
     */
    public final void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                wakeLock.release();
            }
            wakeLock = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the message first, then turns the screen on only when it is off, and releases the lock
     * after 5 seconds.
     */
    public final void deliverAndWake(String messageId, String content, Long expiry) {
        sendStringMessage(new AbstractMessageHandler<StringMessage>() {}.transferMessage(messageId, content, expiry));
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            timber.log.Timber.tag(TAG).d("power isInteractive: %s", pm.isInteractive());
            // Interactive devices get no wake lock.
            if (!pm.isInteractive()) {
                acquireWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK);
                // Posted to the main looper, so the release does not depend on the thread that
                // delivered the message.
                new Handler(Looper.getMainLooper()).postDelayed(this::releaseWakeLockDelayed, 5000);
            }
        } else {
            timber.log.Timber.tag(TAG).d("power isScreenOn: %s", pm.isScreenOn());
            if (!pm.isScreenOn()) {
                acquireWakeLock(268435584);
                new Handler().postDelayed(this::releaseWakeLockLater, 5000);
            }
        }
    }

    /**
     * Re-delivers each unread stored message to the app through the same message path as new
     * messages.
     */
    @SuppressLint("CheckResult")
    public void loadUnreadMessages() {
        MessageStorage.getInstance().getUnreadMessages()
                .subscribe(new io.reactivex.functions.Consumer<MessageModel>() {
                    @Override
                    public void accept(MessageModel messageModel) throws Exception {
                        dispatchMessageModel(messageModel);
                    }
                });
    }

    /**
     * Re-sends a stored message unchanged, with no expiry check or wake lock.
     */
    public final void dispatchMessageModel(MessageModel messageModel) {
        sendStringMessage(new StringMessage(messageModel.id, messageModel.content, messageModel.expiry));
    }

    /**
     * Message code 3 with action 10001 carries messageId, expiry and payload, and goes through
     * dispatchMessage's route.
     */
    public final void sendStringMessage(StringMessage msg) {
        Message message = Message.obtain(null, 3);
        Bundle bundle = new Bundle();
        bundle.putInt("brisatix.push.action", 10001);
        bundle.putString("messageId", msg.getMessageId());
        bundle.putLong("expiry", msg.getExpiry());
        bundle.putString("payload", msg.getContent());
        message.setData(bundle);
        dispatchMessage(message);
    }
}
