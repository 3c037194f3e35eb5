/*
 * Wraps a Paho MqttAndroidClient as a push connection that logs in with a username and password,
 * keeps a set of topics to subscribe again after every successful connect, and hands each incoming
 * payload to a newly built callback instance. Paho's own automatic reconnect is switched off.
 * Instead, lost links and network changes enqueue delayed items on a reconnect timer, and its
 * listener reconnects with the last stored options, doubling a shared static delay after each
 * failure. The connected flag, set only by a successful connect(), gates all rescheduling.
 * connect() must run first, since it stores the options and restarts what disconnect() tears down.
 */
package app.push;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.brisatix.push.mqtt.ConnectionChangeReceiver;
import com.brisatix.push.mqtt.IMqttConnectListener;
import com.brisatix.push.mqtt.IMqttPushCallback;
import com.brisatix.push.mqtt.BrisatixMqttBuilder;
import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;
import scheduler.IoScheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttPushClient implements MqttCallbackExtended {

    public static final String TAG = "BrisatixMqttClient";

    /**
     * Passed to MqttConnectOptions as the MQTT keep-alive, in seconds, so the client pings the
     * broker when the link has been idle for this long.
     */
    public static final int KEEP_ALIVE_INTERVAL_SECONDS = 60;

    public BrisatixMqttBuilder builder;
    public MqttAndroidClient client;
    public MqttConnectOptions connectOptions;
    /**
     * Holds ExpiringDelayed items; when one comes due, the listener built in the constructor runs
     * and tries to reconnect.
     */
    public DelayQueueManager<ExpiringDelayed> reconnectTimer;
    public BroadcastReceiver connectivityReceiver;
    public Context context;
    public Class<? extends IMqttPushCallback> pushCallbackClass;
    public IMqttConnectListener connectListener;
    /**
     * Changed only by the network poll in startNetworkMonitor, so it reacts only when the state
     * flips between online and offline and not on every poll.
     */
    public AtomicBoolean networkOffline = new AtomicBoolean(false);
    /**
     * Set true only by a successful connect() and cleared in disconnect() and close(). Reconnects
     * are gated on it, so they run only for a session that has connected once and not been
     * disconnected or closed since.
     */
    public AtomicBoolean connected = new AtomicBoolean(false);

    /**
     * Compared with the doubled delay in retryConnectWithBackoff; a retry is scheduled only when
     * the new delay is at least this many milliseconds.
     */
    public static long RECONNECT_DELAY_LIMIT_MS = 500L;
    /**
     * Static, so every instance shares it. Each failed reconnect doubles it (500, 1000, 2000, 4000
     * ms and so on), and a successful connect sets it back to 500 ms.
     */
    public static long reconnectDelayMs = 500L;
    /**
     * Kept so that connect() can attach the same listener to a new timer after
     * cancelReconnectTimer has shut the old one down.
     */
    private DelayQueueManager.ItemListener<ExpiringDelayed> reconnectListener;
    /**
     * Set by cancelReconnectTimer and read by connect(), which then builds and starts a new timer.
     */
    private boolean reconnectTimerStopped;
    /**
     * Tells connectionLost whether a dropped link was asked for, so that it does not reconnect, or
     * was lost, so that it schedules a reconnect.
     */
    public boolean manuallyDisconnected;
    public Disposable networkCheckDisposable;

    /**
     * Filled only from the list passed to connect() and shrunk only by a successful unsubscribe.
     * Being a set, a topic passed twice is subscribed once per resubscribe.
     */
    public HashSet<String> topics;


    /**
     * Still waits 500 ms rather than reconnecting at once, and like every scheduled reconnect it
     * does nothing while the connected flag is false.
     */
    public void reconnectImmediately() {
        scheduleReconnectAfter(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Each call enqueues a separate item, so several quick calls can queue several attempts; the
     * timer listener returns early once the client reports connected.
     */
    public void scheduleReconnectAfter(long interval, TimeUnit unit) {
        if (connected.get()) {
            reconnectTimer.enqueue(ExpiringDelayed.afterDelay(interval, unit));
        }
    }

    public void setConnectListener(IMqttConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    // polls network availability every 30 seconds
    public final void startNetworkMonitor() {
        if (networkCheckDisposable != null && !networkCheckDisposable.isDisposed()) {
            networkCheckDisposable.dispose();
        }
        networkCheckDisposable = Observable.interval(30, TimeUnit.SECONDS)
                .map(new Function<Long, Boolean>() {

                    @Override
                    public Boolean apply(Long aLong) throws Exception {
                        return NetworkUtil.isNetworkAvailable(context);
                    }
                })
                .subscribeOn(IoScheduler.io())
                .subscribe(new Consumer<Boolean>() {

                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(Boolean aLong) throws Exception {
                        Logger.tag(TAG).debug("network online: %s", aLong);
                        if (!aLong) {
                            if (!networkOffline.get()) {
                                networkOffline.set(true);
                                // Only the step from online to offline is handled, and only while
                                // the client still reports connected; going back online just
                                // clears the flag.
                                if (isConnected()) {
                                    onConnectivityChanged();
                                }
                            }
                        } else if (networkOffline.get()) {
                            networkOffline.set(false);
                        }
                    }
                });
    }

    /**
     * A null timer is skipped. Otherwise the flag lets the next connect() replace the timer that
     * was shut down.
     */
    public void cancelReconnectTimer() {
        if (reconnectTimer != null) {
            reconnectTimer.shutdown();
            reconnectTimerStopped = true;
        }
    }

    /**
     * The application context is kept rather than the builder's context, so the client and the
     * runtime broadcast receiver do not hold on to a shorter-lived context.
     */
    public MqttPushClient(BrisatixMqttBuilder builder) {
        this.context = builder.context.getApplicationContext();
        this.builder = builder;
        topics = new HashSet<>();
        reconnectTimer = new DelayQueueManager<>(null);
        reconnectTimer.start(reconnectListener = new DelayQueueManager.ItemListener<ExpiringDelayed>() {

            @Override
            public void onItemReady(Context ctx, ExpiringDelayed t) {
                // Several queued items can come due in a row; once one attempt has connected, the
                // rest return here.
                if (isConnected()) {
                    return;
                }
                if (connectListener != null) {
                    connectListener.onConnect("reconnect");
                }
                // Uses the connectOptions stored by the last connect(); before any connect() this
                // call does nothing.
                connectWithListener(new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Logger.tag(TAG).debug("reconnect success");
                        reconnectDelayMs = 500L;
                        resubscribeTopics();
                        if (connectListener != null) {
                            connectListener.onSuccess("reconnect success");
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Logger.tag(TAG).debug("reconnect failure");
                        if (exception != null) {
                            Logger.tag(TAG).error(exception, "reconnect failure");
                        }
                        if (connectListener != null) {
                            connectListener.onFailure("reconnect failure: " + (exception != null ? exception.getMessage() : ""));
                        }
                        // Reason code 4 is Paho's failed-authentication code. Retrying with the
                        // same credentials cannot succeed, so the backoff chain ends here until
                        // connect() is called again.
                        if (exception instanceof MqttException && ((MqttException)exception).getReasonCode() == 4) {
                            // 用户名或者密码错误
                            Logger.tag(TAG).debug("terminate mqtt due to authentication error");
                            return;
                        }
                        retryConnectWithBackoff();
                    }
                });
            }
        });
        // The client must exist before the receiver is registered, because onConnectivityChanged
        // does nothing while client is null.
        createClient();
        registerConnectivityReceiver();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread. The 50 ms delay gives the asynchronous disconnect a moment
     * before the service resources are released.
     */
    public void destroy(final ConnectionStateListener listener) {
        disconnect(listener);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                client.unregisterResources();
            }
        }, 50);
    }

    /**
     * Runs after each successful connect and reconnect, so topics given to connect() come back
     * after a dropped link.
     */
    public final void resubscribeTopics() {
        for (String topic : topics) {
            subscribe2(topic);
        }
    }

    public void subscribe2(String topic) {
        subscribeTopic(topic, null);
    }

    /**
     * Subscribes at QoS 1. Any failure, including not being connected or a thrown MqttException,
     * is reported to the listener as onConnecting, and the topic is not added to the topics set
     * here.
     */
    public void subscribeTopic(final String topic, final ConnectionStateListener listener) {
        try {
            if (!isConnected()) {
                if (listener != null) {
                    listener.onConnecting();
                }
                Logger.tag(TAG).debug("subscribe topic fail, mqtt not connected");
                return;
            }
            client.subscribe(topic, 1, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logger.tag(TAG).debug("subscribe success");
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger.tag(TAG).error(exception, "subscribe failure");
                    if (listener != null) {
                        listener.onConnecting();
                    }
                }
            });
        } catch (MqttException e) {
            Logger.tag(TAG).error(e, "Exception whilst subscribing");
            if (listener != null) {
                listener.onConnecting();
            }
        }
    }

    public final void checkConnectivity() {
        Logger.tag(TAG).debug("network/status change, check connectivity");
        if (!isConnected()) {
            reconnectImmediately();
        }
    }

    /**
     * The delay is logged, then doubled, and the doubled value is used. Example: after a success
     * the delay is 500, so the first failure schedules 1000 ms, the next one 2000 ms, then 4000
     * ms.
     */
    public final void retryConnectWithBackoff() {
        Logger.tag(TAG).debug("reconnect connection, do again after %s ms", String.valueOf(reconnectDelayMs));
        if (doubleReconnectDelay() >= RECONNECT_DELAY_LIMIT_MS) {
            scheduleReconnectAfter(reconnectDelayMs, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Changes the static field in place and returns the new value, so all instances share one
     * backoff.
     */
    public static long doubleReconnectDelay() {
        return reconnectDelayMs *= 2;
    }

    /**
     * The topic leaves the set only when the broker confirms, so a failed unsubscribe still has it
     * subscribed again on the next reconnect.
     */
    public void unsubscribe(final String topic, final ConnectionStateListener listener) {

        if (!isConnected()) {
            if (listener != null) {
                listener.onConnecting();
            }
            Logger.tag(TAG).debug("unsubscribe topic fail, mqtt not connected");
            return;
        }
        try {
            client.unsubscribe(topic, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logger.tag(TAG).debug("unsubscribe success");
                    topics.remove(topic);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger.tag(TAG).error(exception, "unsubscribe failed");
                    if (listener != null) {
                        listener.onConnecting();
                    }
                }
            });
        } catch (MqttException e) {
            Logger.tag(TAG).warn("unsubscribe failed");
            if (listener != null) {
                listener.onConnecting();
            }
        }
    }


    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        Logger.tag(TAG).debug("mqtt connectComplete: reconnect = %s, serverURI = %s", reconnect, serverURI);
    }

    /**
     * Paho calls this when an established link drops. A requested disconnect is only logged, while
     * an unplanned loss schedules a reconnect, which depends on the connected flag still being
     * true.
     */
    @Override
    public void connectionLost(Throwable exception) {
        if (manuallyDisconnected) {
            Logger.tag(TAG).error(exception, "mqtt disconnect");
        } else {
            Logger.tag(TAG).error(exception, "mqtt connection lost");
            reconnectImmediately();
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        Logger.tag(TAG).debug("mqtt delivery complete");
    }

    /**
     * Automatic reconnect is off because reconnection is handled by the timer and backoff in this
     * class. password must not be null, since toCharArray is called on it.
     */
    public final MqttConnectOptions buildConnectOptions(String userName, String password) {
        MqttConnectOptions connectOptions = new MqttConnectOptions();
        connectOptions.setAutomaticReconnect(false);
        connectOptions.setCleanSession(builder.cleanSession);
        connectOptions.setKeepAliveInterval(KEEP_ALIVE_INTERVAL_SECONDS);
        connectOptions.setUserName(userName);
        connectOptions.setPassword(password.toCharArray());
        return connectOptions;
    }


    /**
     * Up to 100 messages published while offline are held in memory only, because persistence is
     * off. With deleteOldest false, a full buffer refuses new messages instead of dropping old
     * ones. Applied in connect() once the first connect succeeds.
     */
    public final DisconnectedBufferOptions createBufferOptions() {
        DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
        disconnectedBufferOptions.setBufferEnabled(true);
        disconnectedBufferOptions.setBufferSize(100);
        disconnectedBufferOptions.setPersistBuffer(false);
        disconnectedBufferOptions.setDeleteOldestMessages(false);
        return disconnectedBufferOptions;
    }


    public void onConnectivityChanged() {
        if (client != null) {
            Logger.tag(TAG).debug("trigger connectivity change");
            checkConnectivity();
        } else {
            Logger.log("mqttClient null whilst checking connectivity");
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // new String(byte[]) decodes with the platform default charset, and the same charset
        // encodes the payload in publish.
        String msg = new String(message.getPayload());
        Logger.tag(TAG).debug("message arrived: topic = %s , message = %s", topic, msg);
        // The topic is only logged on the way through; dispatchMessage passes only the message
        // text to the callback.
        dispatchMessage(topic, msg);
    }

    public final boolean hasPushCallback() {
        return pushCallbackClass != null;
    }

    /**
     * Acts only while the client reports connected and no manual disconnect is in progress.
     * Clearing the flag stops connectionLost and the timer from scheduling further reconnects.
     */
    public void close() {
        if (!isConnected()) {
            Logger.tag(TAG).debug("close fail, mqtt not connected");
        } else {
            if (manuallyDisconnected) {
                return;
            }
            manuallyDisconnected = true;
            connected.set(false);
            client.close();
            Logger.tag(TAG).debug("close success");
        }
    }

    /**
     * Topics are added before connecting so the resubscribe in onSuccess covers them. The listener
     * first hears onDisconnected as a starting state, then onSuccess or onConnecting. The result
     * of the service check is only logged.
     */
    public void connect(List<String> topic, String username, String password, final ConnectionStateListener listener) {

        if (client == null) {
            return;
        }
        boolean mqttServiceWork = ServiceUtils.isServiceRunningInProcess(context, MqttService.class, true);
        if (mqttServiceWork) {
            Logger.tag(TAG).debug("mqtt service work");
        }
        if (topic != null) {
            topics.addAll(topic);
        }
        Logger.tag(TAG).debug("connect");
        if (connectListener != null) {
            connectListener.onConnect("connect");
        }
        if (listener != null) {
            listener.onDisconnected();
        }
        startNetworkMonitor();
        // disconnect() unregisters the receiver and shuts down the timer, so both are rebuilt here
        // to allow connecting again after a disconnect.
        if (connectivityReceiver == null) {
            registerConnectivityReceiver();
        }
        if (reconnectTimerStopped) {
            reconnectTimer = new DelayQueueManager<>(null);
            reconnectTimer.start(reconnectListener);
            reconnectTimerStopped = false;
        }

        // Stored in the field so that reconnects from the timer reuse the same username and
        // password.
        this.connectOptions = buildConnectOptions(username, password);
        try {
            // Cleared before the attempt so that a later connectionLost is treated as unplanned
            // and schedules a reconnect.
            manuallyDisconnected = false;
            client.connect(connectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logger.tag(TAG).debug("connect success");
                    // Set before anything else in the handler, because scheduleReconnectAfter
                    // checks this flag, so reconnects only become possible from this point.
                    connected.set(true);
                    reconnectDelayMs = 500L;
                    try {
                        client.setBufferOpts(createBufferOptions());
                        resubscribeTopics();
                        if (connectListener != null) {
                            connectListener.onSuccess("connect success");
                        }
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (exception != null) {
                        Logger.tag(TAG).error(exception, "connect failure");
                    }
                    if (connectListener != null) {
                        connectListener.onFailure("connect failure: " + (exception != null ? exception.getMessage() : ""));
                    }
                    if (listener != null) {
                        listener.onConnecting();
                    }
                }
            });
        } catch (MqttException e) {
            Logger.tag(TAG).error(e, "mqtt connect failure");
        }
    }

    /**
     * Does nothing until connect() has stored options; a thrown MqttException is only logged, so
     * the backoff chain does not continue from that path.
     */
    public final void connectWithListener(IMqttActionListener listener) {
        if (connectOptions == null) {
        	return;
        }
        try {
            client.connect(connectOptions, null, listener);
        } catch (MqttException e) {
            Logger.tag(TAG).error(e, "connect failed");
        }
    }


    /**
     * If the client is not connected, local state is still torn down: the timer, the receiver and
     * the network poll are stopped and the session is marked as manually disconnected. That leaves
     * a later connect() able to rebuild everything.
     */
    public void disconnect(final ConnectionStateListener listener) {
        if (!isConnected()) {
            if (listener != null) {
                listener.onConnecting();
            }
            Logger.tag(TAG).debug("disconnect fail, mqtt not connected");
            manuallyDisconnected = true;
            connected.set(false);
            cancelReconnectTimer();
            if (connectivityReceiver != null) {
                context.unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
            if (networkCheckDisposable != null) {
                networkCheckDisposable.dispose();
            }
            return;
        }
        // A second call during a manual disconnect returns here without touching the listener.
        if (manuallyDisconnected) {
            return;
        }
        manuallyDisconnected = true;
        try {
            // Shuts down the reconnect timer; the next connect() starts a new one.
            cancelReconnectTimer();
            if (connectivityReceiver != null) {
                context.unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
            // The broker disconnect and the stop of the network poll happen only if the flag
            // actually flips from true to false, so two callers cannot both send a disconnect.
            if (connected.compareAndSet(true, false)) {
                if (networkCheckDisposable != null) {
                    networkCheckDisposable.dispose();
                }
                Logger.tag(TAG).debug("disconnect start");
                client.disconnect(null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Logger.tag(TAG).debug("disconnect success");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Logger.tag(TAG).error(exception, "disconnect failed");
                        if (listener != null) {
                            listener.onConnecting();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "mqtt disconnect failed");
        }
    }

    /**
     * When no callback class is set, the message is logged and dropped.
     */
    public void dispatchMessage(String topic, String message) {
        if (hasPushCallback()) {
            Logger.tag(TAG).debug("do send message by mqtt push callback");
            createPushCallback().onMessageArrived(context, message);
        } else {
            Logger.tag(TAG).debug("do send message failure, mqtt push callback is null");
        }
    }

    /**
     * Registered at runtime on the application context for the connectivity-change broadcast. It
     * is called from the constructor and again from connect() after disconnect() has cleared it.
     */
    public final void registerConnectivityReceiver() {
        connectivityReceiver = new ConnectionChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * AUTO_ACK lets the Android service acknowledge each message once messageArrived returns.
     * setCallback routes connectionLost, messageArrived and deliveryComplete to this object.
     */
    public void createClient() {
        client = new MqttAndroidClient(context.getApplicationContext(), builder.serverUri,
                builder.clientId, null, MqttAndroidClient.Ack.AUTO_ACK);
        client.setCallback(this);
    }

    /**
     * Builds a new instance for every message through the no-argument constructor, so the class
     * must have an accessible one. If reflection fails, the error is logged and null is returned.
     */
    public final IMqttPushCallback createPushCallback() {
        try {
            return pushCallbackClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "initializeMqttPushCallback: ");
        }
        return null;
    }


    /**
     * A missing client and any exception thrown by the client are both treated as not connected.
     */
    public boolean isConnected() {
        if (client != null) {
            try {
                return client.isConnected();
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The class is stored only if Class.forName can load it by name; on failure the previous
     * callback class stays in place.
     */
    public void setPushCallbackClass(Class<? extends IMqttPushCallback> callbackCls) {
        try {
            Class.forName(callbackCls.getName());
            this.pushCallbackClass = callbackCls;
            Logger.tag(TAG).debug("load class %s", callbackCls.getName());
        } catch (ClassNotFoundException | ClassCastException e) {
            Logger.tag(TAG).error(e, "cannot find class or cast class fail");
        }
    }

    /**
     * With no listener, the publish is sent without a completion callback. With one, delivery
     * failure is reported as onConnecting.
     */
    public void publish(String topic, String message, int qos, final ConnectionStateListener listener) {
        if (!isConnected()) {
            if (listener != null) {
                listener.onConnecting();
            }
            Logger.tag(TAG).debug("publish message fail, mqtt not connected");
            return;
        }

        try {
            MqttMessage mqttMessage = new MqttMessage();
            mqttMessage.setPayload(message.getBytes());
            mqttMessage.setQos(qos);
            if (listener == null) {
                client.publish(topic, mqttMessage);
            } else {
                client.publish(topic, mqttMessage, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        listener.onConnecting();
                    }
                });
            }
            Logger.tag(TAG).debug("publish message: %s", message);
            // If the client is no longer connected after publishing, the message waits in the
            // disconnected buffer set up in connect(), and the count shows how many are held
            // there.
            if (!client.isConnected()) {
                Logger.tag(TAG).debug("%s messages in buffer.", client.getBufferedMessageCount());
            }
        } catch (MqttException e) {
            Logger.tag(TAG).error(e, "Error Publishing");
        }

    }
}
