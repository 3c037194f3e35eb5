/*
 * Owns one Paho Android MQTT client and keeps its connection alive. Connect and reconnect results
 * become events: some it handles itself, and the rest go to the shared `MqttStateMachine` flow
 * through `safeTrigger`. A reconnect is a `ReconnectTask` put on a `DelayTaskScheduler`, whose
 * worker thread calls `reconnect` when the task is due. Status and token requests go to the
 * hosting service as `Message`s that carry the client id. A 30-second heartbeat asks for a token
 * check. `connect` must run before `updateOptions` or `reconnect`, since it supplies
 * `connectOptions`.
 */
package com.brisatix.pushservice.mqtt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import au.com.ds.ef.StatefulContext;

import com.google.common.primitives.Ints;

import java.util.HashSet;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;

import logging.Logger;

import io.reactivex.Observable;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttConnectionManager<T> extends StatefulContext {
    public static final String TAG = MqttConnectionManager.class.getSimpleName();
    public final String serverUri;
    public final String clientId;
    /**
     * Every topic ever requested, whether or not it was subscribed at the time. Entering CONNECTED
     * resubscribes them all.
     */
    public final HashSet<String> subscribedTopics;
    /**
     * Once set, no further reconnects are queued; `connect` clears it.
     */
    public final AtomicBoolean disconnectRequested = new AtomicBoolean(false);
    public final DelayTaskScheduler<ReconnectTask> reconnectScheduler;
    public final BrisatixBaseMqttService<T> service;
    /**
     * Static, so every instance shares one backoff value. It grows by 500 ms per failed reconnect
     * and goes back to 500 ms on network change or reestablished connection.
     */
    public static long reconnectDelay = 500;
    public Disposable heartbeatSubscription;
    public MqttAndroidClient client;
    public MqttConnectOptions connectOptions;
    /**
     * Counts consecutive connect or reconnect failures with reason code 4. Any success resets it
     * to 0.
     */
    public int retryCount=0;

    public static String getTag() {
        return TAG;
    }

    public static int getRetryCount(MqttConnectionManager mqttConnectionManager) {
        return mqttConnectionManager.retryCount;
    }

    /**
     * Post-increment, so it returns the count from before the increment.
     */
    public static int incrementRetryCount(MqttConnectionManager mqttConnectionManager) {
        return mqttConnectionManager.retryCount++;
    }

    public static void requestTokenRefresh(MqttConnectionManager mqttConnectionManager) {
        mqttConnectionManager.sendRefreshTokenRequest();
    }

    public static HashSet getSubscribedTopics(MqttConnectionManager mqttConnectionManager) {
        return mqttConnectionManager.subscribedTopics;
    }

    public static long getReconnectDelay() {
        return reconnectDelay;
    }

    public static void resetReconnectDelay() {
        reconnectDelay = 500;
    }

    public static int setRetryCount(MqttConnectionManager mqttConnectionManager, int retryCount) {
        mqttConnectionManager.retryCount = retryCount;
        return retryCount;
    }

    public MqttConnectionManager(BrisatixBaseMqttService<T> service, String serverUri, String clientId) {
        this.service = service;
        this.serverUri = serverUri;
        this.clientId = clientId;
        this.subscribedTopics = new HashSet<>();
        this.reconnectScheduler = new DelayTaskScheduler<>(null);
        // The worker thread starts here, before any connect. The scheduler's context is null, and
        // `reconnect` does not use it.
        this.reconnectScheduler.start((c, task) -> reconnect(c, task));
        this.initClient();
    }


    public void connect(MqttConnectOptions connectOptions) {
        this.connectOptions = connectOptions;
        this.disconnectRequested.set(false);
        // Sent before the connect attempt so the service sees the attempt begin. Results follow as
        // message 10 on success or 11 on failure.
        sendMessage(3, "connect");
        startHeartbeat();
        connectClient(new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                Logger.i("connect success");
                handleEvent(MqttStateMachine.MqttEvent.connection_established);
                notifyService(MqttConnectionManager.this, 10, "connect success");
                MqttConnectionManager.this.setRetryCount(MqttConnectionManager.this,0);
            }
            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                Logger.tag(getTag()).error(throwable, "connect failed");
                notifyService(MqttConnectionManager.this, 11, "connect failed: " + throwable.getMessage());
                // With retryCount starting at 0, the first through fifth reason-code-4 failures
                // leave it at 1 to 5 (≤5). Each of those queues a backoff reconnect and asks the
                // service for a token refresh. The sixth makes it 6 and terminates the flow, which
                // disconnects.
                if (throwable instanceof MqttException && ((MqttException) throwable).getReasonCode() == 4) {
                    Logger.tag(getTag()).log("terminate mqtt due to authentication error");
                    MqttConnectionManager.this.incrementRetryCount(MqttConnectionManager.this);
                    // `getRetryCount` is read after the increment, so this sees the new value.
                    if (MqttConnectionManager.this.getRetryCount(MqttConnectionManager.this) <= 5) {
                        handleEvent(MqttStateMachine.MqttEvent.connection_reconnect_fail);
                        MqttConnectionManager.this.requestTokenRefresh(MqttConnectionManager.this);

                    } else {
                        handleEvent(MqttStateMachine.MqttEvent.terminate);
                    }

                } else {
                    handleEvent(MqttStateMachine.MqttEvent.connection_reconnect_fail);
                }
            }
        });
    }

    public final void requestTokenCheck() {
        sendMessage(12, "check and refresh token request");
    }

    public final void sendRefreshTokenRequest() {
        sendMessage(14, "refresh token request");
    }

    public void scheduleReconnect() {
        scheduleDelayedReconnect(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Any exception from the client counts as not connected.
     */
    public boolean isConnected() {
        try {
            return client != null && client.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("CheckResult")
    public final void startHeartbeat() {
        // Disposes any earlier timer first, so repeated `connect` calls leave only one heartbeat
        // running.
        if (heartbeatSubscription != null && !heartbeatSubscription.isDisposed()) {
            heartbeatSubscription.dispose();
        }
        heartbeatSubscription = Observable.interval(30L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::onTokenCheckTick);
    }

    public void resubscribeAll() {
        for (String topic : this.subscribedTopics) {
            // A null callback means no follow-up runs after a resubscribe.
            subscribeChannel(topic, null);
        }
    }

    public final void onNetworkChanged() {
        Logger.tag(TAG).log("network/status change, check connectivity");
        // A network change restarts backoff: the next retry waits 500 ms instead of the grown
        // delay.
        resetReconnectDelay();
        if (!isConnected()) {
            scheduleReconnect();
        }
    }

    /**
     * The log shows the delay before it grows, while the task uses the grown value. For example,
     * at 500 it logs 500 and schedules 1000 ms, and the next failure schedules 1500.
     */
    public final void scheduleReconnectAfterDelay() {
        Logger.tag(TAG).log("reconnect connection, do again after %s ms", String.valueOf(reconnectDelay));
        scheduleDelayedReconnect(increaseReconnectDelay(), TimeUnit.MILLISECONDS);
    }

    public void resetClient() {
        this.client = null;
    }
    /**
     * Stops queued reconnects and the heartbeat first, so neither can act on the client while it
     * shuts down.
     */
    @SuppressLint("CheckResult")
    public void stop() {
        if (this.reconnectScheduler != null) {
            this.reconnectScheduler.stop2();
        }
        if (this.heartbeatSubscription != null && !this.heartbeatSubscription.isDisposed()) {
            this.heartbeatSubscription.dispose();
        }
        // `terminate` reaches the flow's final state, and that handler disconnects the client.
        if (isRunning()) {
            safeTrigger(MqttStateMachine.MqttEvent.terminate);
        }
        // Client resources are unregistered 100 ms later on an Rx timer thread, after terminate
        // has been triggered.
        Observable.timer(100L,TimeUnit.MILLISECONDS)
                .subscribe(this::releaseResources);
    }
    private void releaseResources(Long aLong) throws Exception {
        try {
            this.client.unregisterResources();
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "unregisterResources failed");
        }
    }
    public void unsubscribeChannel(final String topic) {
        try {
            this.client.unsubscribe(topic, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    // The topic is removed only once the broker confirms. After a failed
                    // unsubscribe it stays in the set and is resubscribed on the next CONNECTED.
                    getSubscribedTopics(MqttConnectionManager.this).remove(topic);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    Logger.tag(getTag()).error(exception, "unsubscribe failed");
                }
            });
        } catch (MqttException e) {
            Logger.tag(TAG).d("unsubscribe failed");
        }
    }
    /**
     * A null or empty argument keeps the current value. The new values take effect on the next
     * connect or reconnect, which reuse these options.
     */
    public void updateOptions(String userName, String password) {
        Logger.tag(TAG).log("updateOptions userName= " + userName);
        if (!TextUtils.isEmpty(userName)) {
            connectOptions.setUserName(userName);
        }
        if (!TextUtils.isEmpty(password)) {
            connectOptions.setPassword(password.toCharArray());
        }
    }

    public static BrisatixBaseMqttService getService(MqttConnectionManager mqttConnectionManager) {
        return mqttConnectionManager.service;
    }

    public static long increaseReconnectDelay() {
        return reconnectDelay += 500;
    }
    /**
     * Fired every 30 s on an io thread. It only sends a request to the service and does not touch
     * the client.
     */
    private void onTokenCheckTick(Long aLong) throws Exception {
        Logger.tag(TAG).log("checkAndRefreshToken begin");
        requestTokenCheck();
    }
    /**
     * Runs on the scheduler's worker thread when a `ReconnectTask` is due. Several tasks can be
     * queued, so once one succeeds the rest return here without a second connect.
     */
    private void reconnect(Context context, ReconnectTask task) {
        if (isConnected()) {
            return;
        }
        sendMessage(3, "reconnect");
        connectClient(new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                Logger.tag(getTag()).log("reconnect succeed");
                // The flow resets the shared backoff on this event. From DISCONNECTED it also
                // enters CONNECTED, which resubscribes all topics.
                handleEvent(MqttStateMachine.MqttEvent.connection_reestablished);
                notifyService(MqttConnectionManager.this, 10, "reconnect success");
                MqttConnectionManager.this.setRetryCount(MqttConnectionManager.this,0);
            }
            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                Logger.tag(getTag()).log("reconnect failed");
                Logger.tag(getTag()).error(throwable, "reconnect failed");
                notifyService(MqttConnectionManager.this, 11, "reconnect failed: " + throwable.getMessage());
                // Handles reason code 4 exactly as the failure path in `connect` does, sharing the
                // same retryCount.
                if (throwable instanceof MqttException && ((MqttException) throwable).getReasonCode() == 4) {
                    Logger.tag(getTag()).log("terminate mqtt due to authentication error");
                    MqttConnectionManager.this.incrementRetryCount(MqttConnectionManager.this);
                    if (MqttConnectionManager.this.getRetryCount(MqttConnectionManager.this) <= 5) {
                        handleEvent(MqttStateMachine.MqttEvent.connection_reconnect_fail);
                        MqttConnectionManager.this.requestTokenRefresh(MqttConnectionManager.this);
                    } else {
                        handleEvent(MqttStateMachine.MqttEvent.terminate);
                    }
                } else {
                    handleEvent(MqttStateMachine.MqttEvent.connection_reconnect_fail);
                }
            }
        });
    }
    /**
     * The service is the Android context for the client. Messages are acknowledged automatically.
     */
    public final void initClient() {
        MqttCallback callback = new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                Logger.tag(getTag()).error(cause, "mqtt connection lost");
                // In the flow this moves CONNECTED to DISCONNECTED and queues a fixed 500 ms
                // reconnect.
                handleEvent(MqttStateMachine.MqttEvent.connection_lost);
            }
            @Override
            public void messageArrived(String topic, MqttMessage message) {
                if (message != null && message.getPayload() != null) {
                    // Decodes the payload with the platform default charset and hands the text to
                    // the service.
                    String payLoad = new String(message.getPayload());
                    Logger.tag(getTag()).log("receive from topic %s:  payLoad= %s", topic, payLoad);
                    getService(MqttConnectionManager.this).replyMessage(payLoad);
                }
            }
            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

            }
        };
        this.client = new MqttAndroidClient(this.service, this.serverUri, this.clientId, null, MqttAndroidClient.Ack.AUTO_ACK);
        this.client.setCallback(callback);
    }
    public void disconnect() {
        try {
            // Only the first call after a `connect` reaches the client. Later calls do nothing
            // until `connect` clears the flag.
            if (this.disconnectRequested.compareAndSet(false, true)) {
                this.client.disconnect();
            }
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "disconnect failed");
        }

    }

    public static void notifyService(MqttConnectionManager mqttConnectionManager, int messageClientId, String connect_msg) {
        mqttConnectionManager.sendMessage(messageClientId, connect_msg);
    }

    /**
     * Builds a message whose `what` is the given code and whose bundle holds the client id and the
     * text. If the service has no client messenger, it does nothing. A failed send is only
     * printed.
     */
    public final void sendMessage(int msgTokenRefresh, String msg) {
        try {
            Message msgBody = Message.obtain(null, msgTokenRefresh);
            Bundle data = new Bundle();
            data.putString("mqtt_clientId", this.clientId);
            data.putString("connect_msg", msg);
            msgBody.setData(data);
            if (this.service.clientMessenger != null) {
                this.service.clientMessenger.send(msgBody);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }


    }
    public final void connectClient(IMqttActionListener listener) {
        try {
            // Failures that throw here are only logged, so the listener is not called and no
            // reconnect is queued for them.
            this.client.connect(this.connectOptions, null, listener);
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "connect failed");
        }
    }

    public void subscribeChannel(final String topic, final Runnable onSubscribed) {
        // The topic is recorded before the connection check, so a topic requested while offline is
        // subscribed when CONNECTED is next entered. In that case `onSubscribed` is not run.
        this.subscribedTopics.add(topic);
        if (this.client != null && this.client.isConnected()) {
            try {
                // QoS 1. On failure it only logs and does not retry.
                this.client.subscribe(topic, 1, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        Logger.tag(getTag()).log("subscribe %s success", topic);
                        if (onSubscribed != null) {
                            onSubscribed.run();
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                        Logger.tag(getTag()).log("subscribe %s failed", topic);
                    }
                });
            } catch (MqttException e) {
                Logger.tag(TAG).error(e, "subscribe failed");
            }
        }
    }

    public void scheduleDelayedReconnect(long delay, TimeUnit timeUnit) {
        // After `disconnect`, requested reconnects are dropped until `connect` runs again.
        if (!this.disconnectRequested.get()) {
            this.reconnectScheduler.enqueue(ReconnectTask.after(delay, timeUnit));
        }
    }

    /**
     * `connectivity_change` and `connection_reconnect_fail` are handled here and never reach the
     * flow, which defines no transitions for them. Every other event goes to the flow, and its
     * result is returned.
     */
    public boolean handleEvent(MqttStateMachine.MqttEvent mqttEvent) {
        switch (mqttEvent) {
            case connectivity_change:
                onNetworkChanged();
                return true;
            case connection_reconnect_fail:
                scheduleReconnectAfterDelay();
                return true;
            default:
                return safeTrigger(mqttEvent);
        }
    }

    // Reconnect request that becomes due at a fixed point in time.
    public static final class ReconnectTask implements Delayed {
        /**
         * Absolute due time in wall-clock milliseconds, from `System.currentTimeMillis`.
         */
        public final long deadline;

        public ReconnectTask(long deadline) {
            this.deadline = deadline;
        }

        public static ReconnectTask after(long delay, TimeUnit timeUnit) {
            long n = System.currentTimeMillis() + timeUnit.toMillis(delay);
            return new ReconnectTask(n);
        }

        @Override
        public long getDelay(@NonNull TimeUnit timeUnit) {
            // Positive until the deadline and zero or negative after it. The `DelayQueue` releases
            // the task at that point.
            return timeUnit.convert(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(@NonNull Delayed delayed) {
            // Orders tasks by earliest deadline. The long difference is clamped to int range so
            // huge gaps keep the right sign. The argument must be a `ReconnectTask`, or the cast
            // throws.
            return Ints.saturatedCast(deadline - ((ReconnectTask) delayed).deadline);
        }
    }
}
