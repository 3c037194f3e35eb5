/*
 * Sets up and runs the push SDK for a host app. A builder collects environment, logs, providers
 * and trace id, and the constructor sets up MMKV storage, the HTTP base URL and the shared
 * PushMessageManager, whose client Messenger points back at ManagerHandler. start binds the MQTT
 * service binder and creates other providers by reflection. Events come back as Handler messages:
 * a third-party client id triggers MQTT registration or reuse of saved credentials, a token check
 * refreshes a token near expiry, and connect results go to the current listener. A background
 * check waits for the network and reconnects, and stopService stops everything.
 */
package com.brisatix.pushservice.pushsdk.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import com.aliyun.sls.android.sdk.model.Log;
import com.tencent.mmkv.MMKV;
import com.brisatix.push.mqtt.IMqttConnectListener;
import com.brisatix.pushservice.mqtt.utils.Config;
import com.brisatix.pushservice.pushsdk.common.PushChannel;
import com.brisatix.pushservice.pushsdk.http.BrisatixPushConfig;
import com.brisatix.pushservice.pushsdk.http.BrisatixPushHttpApi;
import text.StringUtils;
import com.brisatix.pushservice.pushsdk.model.MessageStorage;
import com.brisatix.pushservice.pushsdk.model.RegisterMqttResponse;
import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;

import io.reactivex.observers.DisposableObserver;

import scheduler.IoScheduler;

import logging.Logger;

import app.push.NetworkUtil;

import nativelib.NativeLibraryLoader;

import utils.PushCredentials;
import app.push.actions.PushUtils;

import com.google.common.base.Preconditions;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import mqtt.binding.MqttServiceBinder;

import io.reactivex.Observable;

/**
 * 推送包SDK的主入口
 */
@SuppressWarnings("WeakerAccess")
public class BrisatixPushManager implements BrisatixPushContextual, LifecycleObserver {

    public static final String TAG = BrisatixPushManager.class.getSimpleName();

    /**
     * Message what codes for ManagerHandler; RECV_MSG shares the value 3 with the connect-callback
     * case, and the handler also uses literal codes 10, 11, 12 and 14.
     */
    public static final int RECV_MSG = 3;
    public static final int RECV_CLIENT_ID = 4;
    public static final int RECV_3RD_CLIENT_ID = 5;
    public static final int RECV_START_MQTT = 6;
    public static final int RECV_STOP_MQTT = 7;
    public static final String SDK_VER = "2.4.4-google";
    /**
     * With SDK_VER "2.4.4-google" the lowercase string contains neither "snapshot" nor "rc", so
     * SDK_ENV is "prod".
     */
    public static final String SDK_ENV = SDK_VER.toLowerCase().contains("snapshot") || SDK_VER.toLowerCase().contains("rc") ? "dev" : "prod";

    /**
     * Set by start only when MqttServiceBinder is among the providers; startMqtt and the token
     * response callbacks need it set.
     */
    public MqttServiceBinder conn;
    /**
     * Static, so it is shared by every manager in the process and overwritten by each constructor;
     * the start-first checks read it.
     */
    public static String BrisatixAppKey;

    /**
     * Values for BrisatixPushBuilder.env; any value other than PROD, including STAGING and the -1
     * set by setServerBaseUrl, maps to Config.ConfigEnv.DEV when MQTT starts.
     */
    public static final int PROD = 0;
    public static final int STAGING = 1;


    /**
     * Lifecycle providers created in start; copy-on-write, so stopService and onResume iterate
     * over a snapshot even if startMqtt adds conn meanwhile.
     */
    public final List<common.Lifecycle> pushServices;
    public final Handler mHandler;
    public final BrisatixPushBuilder builder;
    public final Context mContext;

    public PushInitCallback cb;
    public PushMessageManager pushMessageManager;

    /**
     * Gates onResume forwarding; volatile, so a write from one thread is seen by lifecycle
     * callbacks on another.
     */
    public volatile boolean enabled;
    public IMqttConnectListener mqttConnectListener;

    /**
     * Class names from the register* methods, or an empty string when null was passed; start
     * copies them into the bundle for PushMessageManager, so they must be registered before start.
     */
    public String intentServiceName;
    public String jobIntentServiceName;
    public String pushCallbackName;
    public final String traceId;

    /**
     * Initializes MMKV once per process: the empty-root check skips later calls, and synchronized
     * keeps two managers from initializing at once. Native libraries load through
     * NativeLibraryLoader with the application context.
     */
    public static synchronized <T extends Service> void init(final Context context) {
        if (TextUtils.isEmpty(MMKV.getRootDir())){
            MMKV.initialize(context.getApplicationContext().getFilesDir().getAbsolutePath() + "/mmkv",
                new MMKV.LibLoader() {
                    @Override
                    public void loadLibrary(String libName) {
                        NativeLibraryLoader.loadLibrary(context.getApplicationContext(), libName);
                    }
                });
        }
    }

    /**
     * 使用Builder模式构建推送包SDK的Manager实例
     *
     * @return builder instance
     */
    public static BrisatixPushBuilder newBuilder() {
        return new BrisatixPushBuilder();
    }

    /**
     * 创建推送包SDK的主入口<br/>
     * 请使用{@link #newBuilder()}创建实例
     *
     * @param builder Push Builder
     */
    public BrisatixPushManager(BrisatixPushBuilder builder) {
        Logger.withTag(TAG).info("Init SDK with ENV %s", builder.env);
        this.builder = builder;
        this.traceId = builder.traceId;
        pushServices = new CopyOnWriteArrayList<>();
        // ManagerHandler uses the no-argument Handler constructor, so it binds to this thread's
        // Looper; constructing on a thread without a Looper throws.
        mHandler = new ManagerHandler(this);
        mContext = builder.context.getApplicationContext();
        init(mContext);
        // setServerBaseUrl sets env to -1; when setBaseUrl reports false for env, the explicit
        // baseUrl from the builder is applied instead.
        if (!BrisatixPushConfig.setBaseUrl(mContext, builder.env)) {
            BrisatixPushConfig.setBaseUrl(mContext, builder.baseUrl);
        }
        BrisatixAppKey = PushUtils.readAppId(TAG, mContext);
        pushMessageManager = PushMessageManager.getInstance();
        pushMessageManager.initPreferences(mContext);
        pushMessageManager.updateExtraLogs(builder.extraLogs);
        pushMessageManager.setAlias(builder.merchantId);
        pushMessageManager.setPushNotificationInterface(builder.pushNotification);
        // Replies from the service side arrive through this Messenger at mHandler, which routes
        // them to ManagerHandler.handleMessage.
        pushMessageManager.setClientMessenger(new Messenger(mHandler));
    }


    @SuppressLint("CheckResult")
    private void startHeartbeat() {
        // One-shot: 5 seconds after start it runs a single network check and does not repeat by
        // itself.
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(IoScheduler.io())
                .subscribe(this::scheduleOnlineRetry);
    }

    private Boolean isNetworkOnline(Long tick) throws Exception {
        return NetworkUtil.isNetworkAvailable(mContext);
    }

    // 离线时每5秒检测一次网络，恢复后重新连接
    private void scheduleOnlineRetry(Long tick) throws Exception {
        // Online at the first check means nothing is scheduled. Otherwise, e.g. started at t=0 and
        // offline at t=5s, polling runs at t=10s, 15s and so on; the first true reports the
        // network to PushMessageManager, reconnects conn if it is bound, and disposes the poll.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            Observable.interval(5L, TimeUnit.SECONDS)
                    .map(this::isNetworkOnline)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(IoScheduler.io())
                    .subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean online) {
                            Logger.withTag(TAG).info("network online: " + online);
                            if (online) {
                                pushMessageManager.onNetworkAvailable(null);
                                if (conn != null) {
                                    conn.reconnect();
                                }
                                dispose();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        // An error in the poll ends it silently, with no further reconnect
                        // attempt.
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Any exception while collecting the record is printed and swallowed, so the connect listener
     * callbacks that call this never throw from it.
     */
    private void uploadMqttLog(String message, String mqttClientId) {
        try {
            Log logGroup = new Log();

            String[] credentials = PushCredentials.loadCredentials(mContext);
            logGroup.PutContent("recv_clientId", pushMessageManager.getClientId());
            logGroup.PutContent("mqttClientId", mqttClientId);
            logGroup.PutContent("push_id", credentials[0]);
            logGroup.PutContent("push_key", credentials[1]);
            logGroup.PutContent("message", message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the MQTT token over HTTP only when a client id exists and either the stored expiry
     * is near or forceRefresh is set. The request sends the stored password, runs on the IO
     * scheduler, and failures are only logged.
     */
    private void checkAndRefreshMqttToken(boolean forceRefresh) {
        if (pushMessageManager == null) {
            return;
        }
        if (TextUtils.isEmpty(pushMessageManager.getClientId())) {
            return;
        }
        String mqttPwd = Config.loadPassword(mContext);
        boolean checkMqttToken = checkMqttExpireTime(forceRefresh);
        if (checkMqttToken) {
            Logger.withTag(TAG).info("refresh mqtt token begin!");
            String[] credentials = PushCredentials.loadCredentials(mContext);
            BrisatixPushHttpApi.getInstance(mContext).refreshMQTTToken(credentials[0], credentials[1], pushMessageManager.getClientId(), mqttPwd)
                    .subscribeOn(IoScheduler.io())
                    .subscribe(res -> onRefreshMqttResponse(res), e -> {
                        e.printStackTrace();
                        Logger.withTag(TAG).info("refresh mqtt token fail!");
                    });
        }
    }

    /**
     * Applies the new token to conn and stores its expiry; a missing data block or an empty token
     * leaves everything unchanged.
     */
    private void onRefreshMqttResponse(RegisterMqttResponse res) throws Exception {
        if (res.getData() != null && StringUtils.isNotEmpty(res.getData().getMqtt_token())) {
            Config.ConfigEnv e = builder.env == PROD ? Config.ConfigEnv.PROD : Config.ConfigEnv.DEV;
            conn.setEnvWithCredentials(e, res.getData().getClient_id(), res.getData().getMqtt_token());
            Config.saveExpireTime(mContext, res.getData().getExpire_time());
            Logger.withTag(TAG).info("refresh mqtt token success!");
        }
    }

    /**
     * True when the stored expiry falls within two minutes of now. Example: now = 1,000,000 ms and
     * expiry = 1,100,000 give a limit of 1,120,000, and 1,100,000 < 1,120,000, so a refresh is
     * due; with an expiry of 1,200,000 it is not.
     */
    private boolean checkMqttExpireTime(boolean forceRefresh) {
        if (forceRefresh) return true;
        long expiresTime = Config.loadExpireTime(mContext);
        long areadyReqestTime = System.currentTimeMillis() + 2 * 60 * 1000;
        return expiresTime < areadyReqestTime;
    }

    /**
     * Connects MQTT for the current client id, and nothing connects when PushMessageManager has no
     * client id. A stored password with an expiry more than two minutes away reuses the saved
     * credentials; forceReg, an empty password or a near expiry registers over HTTP instead. The
     * clientId argument only tags the connect listener's logs, while the HTTP call uses
     * PushMessageManager's id.
     */
    private void registerMqtt(String clientId, boolean forceReg) {
        if (pushMessageManager == null) {
            return;
        }
        String[] credentials = PushCredentials.loadCredentials(mContext);
        if (!TextUtils.isEmpty(pushMessageManager.getClientId())) {
            if (!TextUtils.isEmpty(Config.loadPassword(mContext)) && !checkMqttExpireTime(forceReg)) {
                //如果用户之前注册了mqtt，则用保存的用户名mqtt密码登录，不用再注册
                Logger.withTag(TAG).info("checkMqttToken is true, goToStartMqtt");
                goToStartMqtt(Config.loadUsername(mContext), Config.loadPassword(mContext), clientId);
            } else {
                Logger.withTag(TAG).info("registerMQTT begin!");
                BrisatixPushHttpApi.getInstance(mContext).registerMQTT(credentials[0], credentials[1], pushMessageManager.getClientId())
                        .subscribeOn(IoScheduler.io())
                        .subscribe(res -> onRegisterMqttResponse(clientId, res), e -> {
                            e.printStackTrace();
                            Logger.withTag(TAG).info("registerMQTT fail " + e.getMessage());
                        });
            }
        }

        // log info
        Log logGroup = new Log();
        // The record and log line below are built on every call, including when there is no client
        // id and nothing was started.
        logGroup.PutContent("recv_clientId", pushMessageManager.getClientId());
        logGroup.PutContent("where", "pushSDK");
        if (credentials != null) {
            logGroup.PutContent("push_id", credentials[0]);
            logGroup.PutContent("push_key", credentials[1]);
        }

        // log string
        String logString = "clientId= " + pushMessageManager.getClientId() + " where =push sdk";
        if (credentials != null) {
            logString += " push_id=" + credentials[0];
        }
        Logger.withTag(TAG).info(logString);
    }

    /**
     * On a usable token, the response's client_id becomes the MQTT username and mqtt_token the
     * password, the expiry is saved for later checks, and MQTT starts; startMqtt sets the same
     * credentials on conn again.
     */
    private void onRegisterMqttResponse(String clientId, RegisterMqttResponse res) throws Exception {
        if (res.getData() != null && StringUtils.isNotEmpty(res.getData().getMqtt_token())) {
            Config.ConfigEnv e = builder.env == PROD ? Config.ConfigEnv.PROD : Config.ConfigEnv.DEV;
            conn.setEnvWithCredentials(e, res.getData().getClient_id(), res.getData().getMqtt_token());
            Config.saveExpireTime(mContext, res.getData().getExpire_time());
            goToStartMqtt(res.getData().getClient_id(), res.getData().getMqtt_token(), clientId);
            Logger.withTag(TAG).info("registerMQTT success!");
        }
    }

    /**
     * Installs the listener before starting, so handler codes 3, 10 and 11 for this connection
     * reach uploadMqttLog tagged with clientId; PROD maps to ConfigEnv.PROD and any other env to
     * DEV.
     */
    private void goToStartMqtt(String username, String pwd, String clientId) {
        Config.ConfigEnv env = builder.env == PROD ? Config.ConfigEnv.PROD : Config.ConfigEnv.DEV;
        setMqttConnectListener(new IMqttConnectListener() {
            @Override
            public void onConnect(String message) {
                uploadMqttLog(message, clientId);
            }

            @Override
            public void onFailure(String message) {
                uploadMqttLog(message, clientId);
            }

            @Override
            public void onSuccess(String message) {
                uploadMqttLog(message, clientId);
            }
        }).startMqtt(env, username, pwd);
    }

    /**
     * Clearing enabled first stops onResume from resuming providers. conn is stopped here directly
     * only when startMqtt never added it to pushServices, so it is stopped once either way.
     */
    public void stopService() {
        enabled = false;
        for (final common.Lifecycle lifecycle : pushServices) {
            lifecycle.stop();
        }
        if (conn != null && !pushServices.contains(conn)) {
            conn.stop();
        }
        if (pushMessageManager != null) {
            pushMessageManager.onDestroy();
        }

    }

    @Override
    public BrisatixPushManager getManager() {
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Logger.verbose("life " + "cycle onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {

    }

    /**
     * Forwards resume to every provider only after start registered with a LifecycleRegistry or
     * setLifecycleEnable(true) was called.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (enabled) {
            for (common.Lifecycle lifecycle : pushServices) {
                lifecycle.onResume();
            }
        }
    }

    public BrisatixPushManager setLogEnabled(boolean enabled) {
        // Installs the default printer only when enabling and the logger level is 0; passing false
        // changes nothing.
        if (enabled && Logger.getLevel() == 0) {
            // 设置默认的log打印实现
            Logger.DefaultPrinter printer = new Logger.DefaultPrinter();
            Logger.setPrinter(printer);
        }
        return this;
    }

    public BrisatixPushManager setCallback(PushInitCallback cb) {
        this.cb = cb;
        return this;
    }

    /**
     * Replacing the listener changes where ManagerHandler sends connect, success and failure
     * events; goToStartMqtt replaces it on each start.
     */
    public BrisatixPushManager setMqttConnectListener(IMqttConnectListener mqttConnectListener) {
        this.mqttConnectListener = mqttConnectListener;
        return this;
    }

    public void setLifecycleEnable(boolean enable) {
        this.enabled = enable;
    }

    /**
     * {@link #start()}
     */
    public void start() throws Exception {
        start(null);
    }

    /**
     * 初始化消息推送服务<br/>
     * @param registry registry
     * @throws Exception Exception
     */
    public void start(@Nullable LifecycleRegistry registry) throws Exception {
        Logger.withTag(TAG).info("Start SDK Service");
        // Starts the network watcher first, so it runs even if provider setup below fails.
        startHeartbeat();

        // 存入对象
        Bundle bundle = new Bundle();
        // The bundle carries the register* class names and traceId to PushMessageManager; names
        // registered after this point are not in it.
        bundle.putString("intentServiceKey", intentServiceName);
        bundle.putString("jobIntentServiceKey", jobIntentServiceName);
        bundle.putString("pushCallbackKey", pushCallbackName);
        bundle.putString("traceIdKey", traceId);
        pushMessageManager.loadFromBundle(bundle);

        try {
            for (final Class<?> pushServiceClazz : builder.pushServiceClazzs) {
                // MqttServiceBinder is not created through getInstance: it is built with the
                // client Messenger and bound to BrisatixMqttService, and joins pushServices only
                // when startMqtt runs.
                if (pushServiceClazz == MqttServiceBinder.class) {
                    pushMessageManager.setUseMqtt(true);
                    Logger.withTag(TAG).info("MqttServiceConnection found...");
                    conn = new MqttServiceBinder(mContext.getApplicationContext(), pushMessageManager.getClientMessenger(), BrisatixMqttService.class);
                    conn.bind();
                    continue;
                }
                // Every other provider needs a public static getInstance(Context) returning
                // common.Lifecycle. A failure exits the loop, so later providers, the lifecycle observer
                // and onServiceReady are all skipped.
                Method getInstanceMethod = pushServiceClazz.getMethod("getInstance", Context.class);
                common.Lifecycle service = (common.Lifecycle) getInstanceMethod.invoke(null, mContext);
                pushServices.add(service);
            }
            // Without a registry, enabled keeps whatever setLifecycleEnable last set, so onResume
            // may forward nothing.
            if (registry != null) {
                setLifecycleEnable(true);
                registry.addObserver(this);
            }
            if (cb != null) {
                // Old messages are cleared before onServiceReady; if BrisatixAppKey is null, this
                // throws, the catch below logs it, and onServiceReady is never called.
                deleteMessageBefore(3600000);
                cb.onServiceReady(this);
            }
        } catch (Exception e) {
            // Provider, registry and callback failures are all swallowed here, so callers of start
            // see no exception from this block.
            e.printStackTrace();
            Logger.withTag(TAG).debug("RECV_REGISTER_SIGNAL fail %s", e.getMessage());
        }
    }

    /**
     * 获取用户未读消息
     *
     * @throws Exception E
     */
    public void getUnreadMessages() throws Exception {
        // BrisatixAppKey is static, so a key set by any earlier manager also satisfies this check.
        if (BrisatixAppKey == null || mContext == null) {
            throw new Exception("please start SDK first");
        }
        pushMessageManager.loadUnreadMessages();
    }

    /**
     * 设置消息为已阅读
     *
     * @param messageId message id
     * @throws Exception E
     */
    public void readMessageAsync(String messageId) throws Exception {
        if (BrisatixAppKey == null || mContext == null) {
            throw new Exception("please start SDK first");
        }
        pushMessageManager.reportMessageRead(messageId);
    }

    /**
     * 清空消息表，删除早于指定时间的消息
     *
     * @param timeOffset timestamp in ms
     * @throws Exception E
     */
    public void deleteMessageBefore(int timeOffset) throws Exception {
        // Throws before touching storage when no app key was read, so nothing is deleted in that
        // case.
        if (BrisatixAppKey == null || mContext == null) {
            throw new Exception("please start SDK first");
        }
        Logger.withTag(TAG).info("clear message table before %d", timeOffset);
        MessageStorage.getInstance().deleteAllMessagesBefore(timeOffset);
    }

    /**
     * Returns 0 when there is no PushMessageManager, otherwise its interval.
     */
    public long getTimeInterval() {
        long r = 0;
        if (pushMessageManager != null) {
            r = pushMessageManager.getTimeInterval();
        }
        return r;
    }

    /**
     * Class.forName on the class's own name loads and initializes it; on success the name is
     * stored and handed to PushMessageManager, while a ClassNotFoundException only logs and keeps
     * the previous name. Null stores an empty string, which start passes on in the bundle.
     */
    public <T extends IntentService> BrisatixPushManager registerPushIntentService(Class<T> pushServiceClazz) {
        if (pushServiceClazz != null) {
            try {
                Class.forName(pushServiceClazz.getName());
                intentServiceName = pushServiceClazz.getName();
                pushMessageManager.loadIntentServiceClass(intentServiceName);
            } catch (ClassNotFoundException e) {
                Logger.withTag(TAG).warn("intent service class not found");
            }

        } else {
            //默认receiver
            Logger.withTag(TAG).info("use default receiver");
            intentServiceName = "";
        }
        return this;
    }

    /**
     * Same pattern as registerPushIntentService, for a JobIntentService subclass.
     */
    public <T extends JobIntentService> BrisatixPushManager registerPushJobIntentService(Class<T> pushServiceClazz) {
        if (pushServiceClazz != null) {
            try {
                Class.forName(pushServiceClazz.getName());
                jobIntentServiceName = pushServiceClazz.getName();
                pushMessageManager.loadJobIntentServiceClass(jobIntentServiceName);
            } catch (ClassNotFoundException e) {
                Logger.withTag(TAG).warn("job intent service class not found");
            }

        } else {
            //默认receiver
            Logger.withTag(TAG).info("use default receiver");
            jobIntentServiceName = "";
        }
        return this;
    }

    /**
     * Same pattern again, for the PushCallback subclass that receives client ids and messages.
     */
    public <T extends PushCallback> BrisatixPushManager registerPushCallback(Class<T> pushCallbackClazz) {
        if (pushCallbackClazz != null) {
            try {
                Class.forName(pushCallbackClazz.getName());
                pushCallbackName = pushCallbackClazz.getName();
                pushMessageManager.loadPushCallbackClass(pushCallbackName);
            } catch (ClassNotFoundException e) {
                Logger.withTag(TAG).warn("push callback class not found");
            }

        } else {
            //默认receiver
            Logger.withTag(TAG).info("use default receiver");
            pushCallbackName = "";
        }
        return this;
    }

    /**
     * Ignored when there is no PushMessageManager; otherwise the map goes to updateExtraLogs.
     */
    public void setExtraLogs(Map<String, String> logs) {
        if (pushMessageManager != null) {
            pushMessageManager.updateExtraLogs(logs);
        }
    }

    /**
     * 启动MQTT服务
     */
    public MqttServiceBinder startMqtt(Config.ConfigEnv env, String userId, String mqttPwd) {
        // Requires conn from start(). A null mqttPwd fails at toCharArray. conn is added to
        // pushServices only once, so stopService stops it once.
        Preconditions.checkArgument(env != null, "env should be not null!");
        Preconditions.checkState(conn != null, "error state of MqttServiceConnection");
        // Credentials are set on conn, then the same pair goes to the service in a Bundle, with
        // the password as a char array.
        conn.setEnvWithCredentials(env, userId, mqttPwd);
        Logger.withTag(TAG).info("startMqtt userName= " + userId);
        Bundle data = new Bundle();
        data.putString("server_user_id", userId);
        data.putCharArray("server_password", mqttPwd.toCharArray());
        conn.sendData(data);
        if (!pushServices.contains(conn)) {
            pushServices.add(conn);
        }
        return conn;
    }

    public void startBeacon(String appId, String appKey) {
    }

    /**
     * Static, with a weak reference, so the Messenger holding this handler does not keep the
     * manager alive; once the manager is collected, messages are dropped.
     */
    public static class ManagerHandler extends Handler {

        public WeakReference<BrisatixPushManager> managerRef;

        public ManagerHandler(BrisatixPushManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            BrisatixPushManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            // connect_msg is read for every message but used only by codes 3, 10 and 11.
            Bundle data = msg.getData();
            String connectMsg = data.getString("connect_msg");
            switch (msg.what) {
                // Code 12 checks the stored expiry and refreshes the token only when it is due.
                case 12:
                    manager.checkAndRefreshMqttToken(false);
                    break;
                case RECV_3RD_CLIENT_ID:
                    // Enum.valueOf throws for a missing or unknown channel name, so onChannelReady
                    // and registration are skipped then.
                    PushChannel channel = PushChannel.valueOf(data.getString("channel"));
                    String clientId = data.getString("clientId");
                    if (manager.cb != null) {
                        manager.cb.onChannelReady(
                                manager,
                                channel,
                                clientId);
                    }
                    //当前只有Mqtt启用
                    if (channel.equals(PushChannel.MQTT)) {
                        manager.registerMqtt(clientId, false);
                    }
                    break;
                case RECV_STOP_MQTT:
                    if (manager.conn != null) {
                        manager.conn.stop();
                    }
                    break;
                case 14:
                    // Code 14 forces HTTP registration regardless of expiry; the " " argument only
                    // tags the connect logs.
                    manager.registerMqtt(" ", true);
                    break;
                // Code 3 also equals RECV_MSG, so such messages reach onConnect.
                case 3:
                    if (manager.mqttConnectListener != null) {
                        manager.mqttConnectListener.onConnect(connectMsg);
                    }
                    break;

                case 10:
                    if (manager.mqttConnectListener != null) {
                        manager.mqttConnectListener.onSuccess(connectMsg);
                    }
                    break;

                case 11:
                    if (manager.mqttConnectListener != null) {
                        manager.mqttConnectListener.onFailure(connectMsg);
                    }
                    break;
                // Other codes, including RECV_CLIENT_ID (4) and RECV_START_MQTT (6), are ignored
                // here.
                default:
                    break;
            }

        }
    }

    /**
     * Collects settings for the manager; env defaults to STAGING, extraLogs and providers start
     * empty, and traceId must be set before build.
     */
    public static class BrisatixPushBuilder {

        public Context context;
        public Map<String, String> extraLogs;
        public Integer env;
        public String baseUrl;
        public String merchantId;
        public List<Class<?>> pushServiceClazzs;
        public PushNotificationInterface pushNotification;
        public String traceId;

        public BrisatixPushBuilder() {
            extraLogs = new HashMap<>();
            //默认预发
            env = STAGING;
            pushServiceClazzs = new ArrayList<>();
        }

        public BrisatixPushBuilder addLogs(Map<String, String> logs) {
            extraLogs.putAll(logs);
            return this;
        }

        public BrisatixPushBuilder addLog(String key, String value) {
            extraLogs.put(key, value);
            return this;
        }

        public BrisatixPushBuilder setServerEnv(int env) {
            this.env = env;
            return this;
        }

        /**
         * 手动指定sdk使用环境的base url
         *
         * @param serverBaseUrl base url
         * @return builder
         */
        public BrisatixPushBuilder setServerBaseUrl(String serverBaseUrl) {
            // -1 matches neither PROD nor STAGING, so the constructor falls back to baseUrl when
            // setBaseUrl rejects it, and MQTT uses DEV.
            this.env = -1;
            this.baseUrl = serverBaseUrl;
            return this;
        }

        public BrisatixPushBuilder setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        /**
         * Providers keep insertion order, which is the order start creates them in; duplicates are
         * kept.
         */
        public BrisatixPushBuilder appendServiceProvider(Class<?>... cls) {
            pushServiceClazzs.addAll(Arrays.asList(cls));
            return this;
        }

        public BrisatixPushBuilder setPushNotification(PushNotificationInterface pushNotification) {
            this.pushNotification = pushNotification;
            return this;
        }

        /**
         * 设置SDK的 traceId，必填
         *
         * @param traceId 不可为空
         * @return builder
         */
        public BrisatixPushBuilder setTraceId(String traceId) {
            Preconditions.checkArgument(!TextUtils.isEmpty(traceId), "trace id invalid");
            this.traceId = traceId;
            return this;
        }

        /**
         * 创建推送实例
         *
         * @param context activity context
         * @return BrisatixPushManager
         */
        public BrisatixPushManager build(Context context) {
            Preconditions.checkArgument(context != null, "context could not be null");
            // An Activity is required here, though the manager keeps only its application context.
            Preconditions.checkArgument(context instanceof Activity, "context must be an instance of Activity");
            Preconditions.checkArgument(!TextUtils.isEmpty(traceId), "traceId must be set");
            this.context = context;
            return new BrisatixPushManager(this);
        }

    }

}
