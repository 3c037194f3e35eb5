/*
 * Runs one MQTT connection inside an Android service that clients drive through Messenger
 * messages, which ServiceHandler turns into calls on the service. A connect message creates the
 * connection on first use from the bundle's host, replays topics already in subscribedChannels,
 * adds device and bundle topics, and connects with options built from the same bundle. Subscribe
 * and unsubscribe messages edit the shared subscribedChannels set and forward each change to the
 * connection once it exists. Connectivity broadcasts and health-check messages both feed a
 * connectivity-change event into the connection's state machine. onStartCommand holds a partial
 * wake lock and foregrounds the service until onDestroy stops the connection and releases the
 * receiver and lock.
 */
package com.brisatix.pushservice.mqtt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import logging.Logger;
import app.push2.PushDatabase;
import com.google.common.collect.ObjectArrays;
import com.ta.utdid2.device.UTDevice;
import com.brisatix.pushservice.mqtt.utils.Config;
import com.brisatix.pushservice.pushsdk.common.GrayService;
import com.brisatix.pushservice.pushsdk.common.PushChannel;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

/**
 * Subclasses supply the device's system topics, delivery of the client id and message replies; T
 * is only passed through to MqttConnectionManager.
 */
public abstract class BrisatixBaseMqttService<T> extends Service {
    public static final String TAG = BrisatixBaseMqttService.class.getSimpleName();
    public static final String PREFIX = "WsP";
    public static final PushChannel CHANNEL = PushChannel.MQTT;
    public static final String KEY_MQTT_CLIENT_ID = "_MQTT_CLIENT_ID";

    /*
     * service相关参数
     */
    public Set<String> subscribedChannels = new HashSet<>();

    /*
     * 当前连接相关参数
     */
    public MqttConnectionManager<T> connection;
    /**
     * Keyed by the messenger's toString so that register and unregister with the same reply
     * messenger address the same entry.
     */
    public Map<String, Messenger> clientMessengers = new HashMap<>();
    public BroadcastReceiver networkReceiver;

    /**
     * 消息传递函数类
     */
    public Messenger serviceMessenger;
    /**
     * Holds the latest replyTo from a register or connect message and is cleared by any
     * unregister, whichever client sends it.
     */
    public Messenger clientMessenger;
    /**
     * Created lazily in onStartCommand and released in onDestroy.
     */
    private WakeLock wakeLock;

    /**
     * 由实现者提供的抽象接口
     */
    public abstract List<String> getMQTTChannelsForDevice(String appKey);

    /**
     * Called by ensureClientId with either the stored id or a newly generated one.
     */
    public abstract void broadcastClientId(String clientId);

    public abstract void replyMessage(String msg);

    public static final String KEY_ACCESS_TOKEN = "key_access_token";

    /*
     * mqtt消息体，包共识，用来启动mqtt连接等
     */
    public static final String BUNDLE_KEY_HOST = "server_host";
    public static final String BUNDLE_KEY_CID = "client_id";
    public static final String BUNDLE_KEY_CHANNEL = "topic_sub";
    public static final String BUNDLE_KEY_MSG = "recv_message";
    public static final String BUNDLE_PAHO_KEEPALIVE = "server_keepalive";
    public static final String BUNDLE_PAHO_USER_ID = "server_user_id";
    /**
     * Read with getCharArray, so a password put into the bundle as a String is ignored.
     */
    public static final String BUNDLE_PAHO_USER_PASSWORD = "server_password";
    public static final String BUNDLE_CONNECT_ACTION = "connect_action";
    public static final String BUNDLE_CONNECT_MSG = "connect_msg";
    /**
     * Read by MSG_UPDATE_TOKEN to replace the connection's user name and password, while
     * buildConnectOptions reads BUNDLE_PAHO_USER_ID and BUNDLE_PAHO_USER_PASSWORD instead.
     */
    public static final String BUNDLE_MQTT_USERNAME = "mqtt_user_name";
    public static final String BUNDLE_MQTT_CLIENTID = "mqtt_clientId";
    public static final String BUNDLE_MQTT_PWD = "mqtt_pwd";


    /**
     * Values of Message.what; a code with no case in ServiceHandler falls through the switch and
     * does nothing.
     */
    public static final int MSG_REGISTER = 1;
    public static final int MSG_UNREGISTER = 2;
    public static final int MSG_CONNECT = 3;
    public static final int MSG_DISCONNECT = 4;
    public static final int MSG_SUB = 5;
    public static final int MSG_UNSUB = 6;
    public static final int MSG_RECV = 7;
    public static final int MSG_CID = 8;
    public static final int MSG_HEALTH_CHECK = 9;
    public static final int MSG_CONNECT_SUCC = 10;
    public static final int MSG_CONNECT_FAIL = 11;
    public static final int MSG_CHECK_TOKEN = 12;
    public static final int MSG_UPDATE_TOKEN = 13;
    public static final int MSG_TOKEN_INVALID = 14;
    /**
     * Used unless the connect bundle carries a non-negative BUNDLE_PAHO_KEEPALIVE.
     */
    public static final int DEFAULT_KEEPALIVE_SECONDS = 275;

    /**
     * Static and holding the service weakly, so queued messages do not keep a destroyed service
     * reachable.
     */
    public static class ServiceHandler extends Handler {
        public final WeakReference<BrisatixBaseMqttService> serviceRef;

        public ServiceHandler(final BrisatixBaseMqttService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            final BrisatixBaseMqttService service = serviceRef.get();
            // Once the service has been collected, messages are dropped.
            if (service == null)
                return;
            switch (msg.what) {
                case MSG_REGISTER:
                    if (msg.replyTo != null) {
                        service.getClientMessengers().put(msg.replyTo.toString(), msg.replyTo);
                        service.clientMessenger = msg.replyTo;
                    }
                    // The client id is published even when the register message has no replyTo.
                    service.ensureClientId();
                    break;
                case MSG_UNREGISTER:
                    if (msg.replyTo != null) {
                        service.getClientMessengers().remove(msg.replyTo.toString());
                    }
                    service.clientMessenger = null;
                    break;
                case MSG_CONNECT:
                    if (msg.replyTo != null) {
                        service.clientMessenger = msg.replyTo;
                    }
                    // Throws IllegalStateException when the bundle has no host.
                    service.connectFromBundle(msg.getData());
                    break;
                case MSG_DISCONNECT:
                    service.disconnectService();
                    break;
                case MSG_SUB:
                    // Only topics not already in the set are subscribed on the connection.
                    service.subscribeChannels(msg.getData().getStringArray(BUNDLE_KEY_CHANNEL), null);
                    break;
                case MSG_UNSUB:
                    service.unsubscribeChannels(msg.getData().getStringArray(BUNDLE_KEY_CHANNEL));
                    break;
                case MSG_HEALTH_CHECK:
                    // A health check reuses the same event as a network broadcast.
                    service.onConnectivityChanged();
                    break;
                case MSG_CHECK_TOKEN:
                    break;
                case MSG_UPDATE_TOKEN:
                    // 更新mqtt的用户名和密码
                    if (service.getConnection() != null) {
                        Bundle bundle = msg.getData();
                        service.getConnection().updateOptions(bundle.getString(BUNDLE_MQTT_USERNAME), bundle.getString(BUNDLE_MQTT_PWD));
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        networkReceiver = new NetworkChangeReceiver(this);
        serviceMessenger = new Messenger(new ServiceHandler(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Only CONNECTIVITY_ACTION is registered; the receiver is removed in onDestroy.
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder, so all clients post to one handler.
        return serviceMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        if (connection != null) {
            connection.stop();
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    /**
     * 在服务（service）层面保持唤醒锁
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A partial wake lock keeps the CPU running while the screen is off. It is held until the
        // service is destroyed.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "mqtt service start");
            // Not reference counted, so the acquire on every start command is undone by the single
            // release in onDestroy.
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();
        String key = KEY_ACCESS_TOKEN;
        if (intent != null) {
            intent.getStringExtra(key);
        }
        bringToForeground();
        // START_STICKY lets the system restart the service with a null intent, which is why the
        // intent is null-checked.
        return START_STICKY;
    }

    /*
     * 保证服务在前端运行，防止进程被轻易kill掉
     */
    public void bringToForeground() {
        // Below API 18 a blank notification is passed to startForeground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(-1001, new Notification());
        } else {
            startService(new Intent(this, GrayService.class));
            Notification notification = new Notification();
            // From API 26 the system rejects a foreground notification without a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // IMPORTANCE_LOW keeps the notification silent.
                manager.createNotificationChannel(new NotificationChannel("mqtt service", "mqtt service", NotificationManager.IMPORTANCE_LOW));
                notification = new Notification.Builder(this, "mqtt service").build();
            }
            startForeground(-1001, notification);
        }
    }

    public final String getAppKey() {
        // The app key picks the device topics in connectFromBundle and is handed to the connection
        // as its client info.
        return Config.loadUsername(this);
    }

    private Map getClientMessengers() {
        return clientMessengers;
    }

    public final Set<String> getSubscribedChannels() {
        return subscribedChannels;
    }

    public void subscribeAllChannel() {
        if (getSubscribedChannels().isEmpty()) {
            return;
        }
        subscribeChannels(getSubscribedChannels().toArray(new String[]{}), null);
    }

    /**
     * The set's add is the dedup check: with an empty set, ["a","a","b"] subscribes "a" once and
     * "b" once. The callback goes to each newly added topic's subscribe call, so it may be passed
     * several times or not at all. Without a connection a topic is only recorded, and
     * connectFromBundle subscribes it once the connection is created.
     */
    public void subscribeChannels(String[] channels, Runnable afterChannelsMarked) {
        for (int i = 0; i < channels.length; i++) {
            if (subscribedChannels.add(channels[i])) {
                subscribeChannel(channels[i], afterChannelsMarked);
            }
        }
    }

    /**
     * Without a connection, topics are only removed from the set. Each topic is unsubscribed on
     * the connection before it is removed from the set.
     */
    public void unsubscribeChannels(String... topics) {
        for (int i = 0; i < topics.length; i++) {
            if (connection != null) {
                connection.unsubscribeChannel(topics[i]);
            }
            subscribedChannels.remove(topics[i]);
        }
    }

    public final void connectFromBundle(Bundle data) {
        String host = data.getString(BUNDLE_KEY_HOST);
        if (TextUtils.isEmpty(host)) {
            // Null or empty hosts are both rejected by TextUtils.isEmpty.
            throw new IllegalStateException("key host in bundle cannot be null");
        }
        if (connection == null) {
            // The connection is created once; later connect messages reuse it and their host is
            // ignored.
            initConnection(URI.create(host));
            for (String channel : subscribedChannels) {
                subscribeChannel(channel, null);
            }
        }
        // When already connected, the bundle's topics and options are not applied.
        if (connection.isConnected()) {
            // 已连接，无需处理
        } else {
            try {
                String[] subTopics = data.getStringArray(BUNDLE_KEY_CHANNEL);
                if (subTopics == null) {
                    subTopics = new String[0];
                }
                // A null list from the subclass is treated as no system topics.
                List<String> channels = getMQTTChannelsForDevice(getAppKey());
                if (channels == null) {
                    channels = new ArrayList<>();
                }
                // 订阅系统通道
                String[] sysChannels = channels.toArray(new String[]{});
                // System topics come first, then bundle topics. With system ["s"] and bundle
                // ["t","s"], "s" and then "t" are subscribed, and the second "s" is skipped by the
                // set.
                subscribeChannels(ObjectArrays.concat(sysChannels, subTopics, String.class), null);
                connection.connect(
                        buildConnectOptions(data));
            } catch (Exception e) {
                // Failures in topic lookup, subscription or connect are logged and not rethrown,
                // so the handler keeps running.
                Logger.tag(TAG).e(e);
            }
        }
    }

    public final String getStoredClientId() {
        // The empty-string default tells ensureClientId that no id has been stored yet.
        return PushDatabase.getInstance(BrisatixBaseMqttService.this).getString(KEY_MQTT_CLIENT_ID, "");
    }

    public void ensureClientId() {
        String _id = getStoredClientId();
        if (TextUtils.isEmpty(_id)) {
            // The id is the 32-character MD5 hex of the prefix, the device id and the current
            // nanoTime; once stored, later registrations reuse it.
            _id = md5(PREFIX + UTDevice.getUtdid(this) + System.nanoTime());
            Logger.e("mqtt third clientId is " + _id);
            PushDatabase.getInstance(this).put(KEY_MQTT_CLIENT_ID, _id);
        }
        broadcastClientId(_id);
    }


    public final void subscribeChannel(String channel, Runnable afterChannelMarked) {
        if (connection != null) {
            connection.subscribeChannel(channel, afterChannelMarked);
        }
    }

    public void onConnectivityChanged() {
        if (connection != null) {
            Logger.tag(TAG).i("trigger connectivity change");
            connection.handleEvent(MqttStateMachine.MqttEvent.connectivity_change);
        } else {
            Logger.w("connection context null whilst checking connectivity");
        }
    }


    public final void initConnection(URI uri) {
        createConnection(uri);
    }

    public static String md5(String src) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            messageDigest.reset();
            // getBytes uses the platform default charset.
            byte[] bts = messageDigest.digest(src.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte bt : bts) {
                // Masking with 0xff gives the unsigned value: byte -1 becomes 255, printed "ff",
                // and byte 0x0a prints "a" and is padded to "0a".
                int tmp = bt & 0xff;
                if (Integer.toHexString(tmp).length() == 1) {
                    builder.append("0").append(Integer.toHexString(tmp));
                } else {
                    builder.append(Integer.toHexString(tmp));
                }
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.tag(TAG).e(e);
        }
        // Reached only when no MD5 provider exists; the result is then a 36-character random UUID,
        // not a hash.
        return UUID.randomUUID().toString();
    }

    public final void createConnection(URI uri) {
        String clientInfo = getAppKey();
        // Assigning replaces the field; the state machine is started on the new manager right
        // away.
        connection = new MqttConnectionManager<>(this, uri.toString(), clientInfo);
        MqttStateMachine.start(connection);
    }

    /**
     * MSG_DISCONNECT before any connect does nothing, as there is no connection yet.
     */
    public final void disconnect() {
        Logger.tag(TAG).i("try to disconnect");
        // A connection that exists but is not connected is left alone.
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
    }

    public final MqttConnectOptions buildConnectOptions(Bundle bundle) {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(false);
        options.setKeepAliveInterval(DEFAULT_KEEPALIVE_SECONDS);
        // With cleanSession false the broker keeps session state and subscriptions across
        // reconnects.
        options.setCleanSession(false);
        if (bundle != null) {
            // -1 marks a missing key, keeping 275. A value of 0 is accepted, and with MQTT
            // keepalive 0 the ping is turned off.
            if (bundle.getInt(BUNDLE_PAHO_KEEPALIVE, -1) >= 0) {
                options.setKeepAliveInterval(bundle.getInt(BUNDLE_PAHO_KEEPALIVE));
            }

            // A null or empty user id leaves the user name unset.
            if (!TextUtils.isEmpty(bundle.getString(BUNDLE_PAHO_USER_ID))) {
                options.setUserName(bundle.getString(BUNDLE_PAHO_USER_ID));
            }

            if (bundle.getCharArray(BUNDLE_PAHO_USER_PASSWORD) != null) {
                options.setPassword(bundle.getCharArray(BUNDLE_PAHO_USER_PASSWORD));
            }

        }
        return options;

    }

    private void disconnectService() {
        disconnect();
    }

    private MqttConnectionManager<T> getConnection() {
        return connection;
    }

}
