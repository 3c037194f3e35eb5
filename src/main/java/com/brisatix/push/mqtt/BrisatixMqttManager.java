/*
 * Wraps a single MqttPushClient, created from the builder, behind a chainable facade. Each public
 * operation delegates to that client, and the shorter overloads fill in a null listener, a null
 * topic list or QoS 1. The startMqtt variants log any exception from connect and swallow it rather
 * than rethrowing. A private heartbeat routine checks the network after five seconds; if the
 * network is down, it polls every five seconds until it is back and then forces an immediate
 * reconnect.
 */
package com.brisatix.push.mqtt;

import android.annotation.SuppressLint;
import android.content.Context;

import logging.Logger;

import app.push.ConnectionStateListener;
import app.push.MqttPushClient;
import app.push.NetworkUtil;

import scheduler.IoScheduler;

import io.reactivex.observers.DisposableObserver;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 事件推送客户端
 */
public class BrisatixMqttManager {

    /**
     * Created once in the constructor and never reassigned, so all calls share the same client
     * state.
     */
    private final MqttPushClient mqttClient;

    public BrisatixMqttManager(BrisatixMqttBuilder builder) {
        mqttClient = new MqttPushClient(builder);
    }

    public static BrisatixMqttBuilder newBuilder() {
        return new BrisatixMqttBuilder();
    }

    @SuppressLint("CheckResult")
    private void startHeartbeat(Context context) {
        // This timer fires once, five seconds after the call; if the network is available at that
        // moment, nothing else is scheduled.
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(IoScheduler.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!NetworkUtil.isNetworkAvailable(context)) {
                            // Polling runs on its own subscription, separate from the outer timer,
                            // and continues until dispose is called.
                            Observable.interval(5, TimeUnit.SECONDS)
                                    .map(new Function<Long, Boolean>() {
                                        @Override
                                        public Boolean apply(Long aLong) throws Exception {
                                            return NetworkUtil.isNetworkAvailable(context);
                                        }
                                    })
                                    .subscribeOn(IoScheduler.io())
                                    .subscribe(new DisposableObserver<Boolean>() {
                                        @Override
                                        public void onNext(Boolean isOnline) {
                                            Logger.tag(TAG).debug("network online: " + isOnline);
                                            // Disposing after the first online tick stops the
                                            // polling, so reconnectImmediately runs once per
                                            // detected outage. For example, offline, offline,
                                            // online gives three ticks and one reconnect.
                                            if (isOnline) {
                                                mqttClient.reconnectImmediately();
                                                dispose();
                                            }
                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable throwable) {

                                        }
                                    });
                        }
                    }
                });
    }

    private static final String TAG = "BrisatixMqttManager";

    /**
     * This no-argument form goes through stopService, which means the client's destroy, not
     * mqttClient.disconnect as the listener overload does.
     */
    public void disconnect() {
        stopService(null);
    }

    public boolean isConnected() {
        return mqttClient.isConnected();
    }

    public void publishMessage(String topic, String message) {
        // Uses no listener, and the three-argument overload then applies QoS 1.
        publishMessage(topic, message, (ConnectionStateListener) null);
    }

    /**
     * 设置事件处理 Receiver
     *
     * @param callbackClass 实现 {@link IMqttPushCallback} 接口的业务线类
     */
    public <T extends IMqttPushCallback> BrisatixMqttManager registerMqttPushCallback(Class<T> callbackClass) {
        // A null class leaves the client's current callback untouched and only logs a debug line.
        if (callbackClass != null) {
            try {
                // Class.forName resolves the name through this class's loader. If that fails, the
                // callback is not set and the manager is returned unchanged.
                Class.forName(callbackClass.getName());
            } catch (ClassNotFoundException e) {
                Logger.tag(TAG).warn("mqtt push callback class not found");
                return this;
            }
            mqttClient.setPushCallbackClass(callbackClass);
        } else {
            Logger.tag(TAG).debug("use default receiver");
        }
        return this;
    }

    /**
     * 是否开启日志
     */
    public BrisatixMqttManager setLogEnabled(boolean enabled) {
        // Installs a writer only when none exists, so repeated calls add no duplicates; passing
        // false never removes a writer.
        if (enabled && Logger.installedCount() == 0) {
            Logger.install(new Logger.LogWriter());
        }
        return this;
    }

    public BrisatixMqttManager setMqttConnectListener(IMqttConnectListener listener) {
        mqttClient.setConnectListener(listener);
        return this;
    }

    public void startMqtt(String url, String clientId) {
        try {
            // Connects with no topic list and no listener; a thrown failure appears only in the
            // log.
            mqttClient.connect(null, url, clientId, null);
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "mqtt connect fail %s", e.getMessage());
        }

    }

    public void stopService() {
        stopService(null);
    }

    public void subscribeTopic(String topic) {
        subscribeTopic(topic, null);
    }

    public void unsubscribeTopic(String topic) {
        unsubscribeTopic(topic, null);
    }

    public void disconnect(ConnectionStateListener listener) {
        mqttClient.disconnect(listener);
    }

    public void publishMessage(String topic, String message, ConnectionStateListener listener) {
        // QoS defaults to 1 for this overload and the two-argument one above.
        publishMessage(topic, message, 1, listener);
    }

    public void stopService(ConnectionStateListener listener) {
        mqttClient.destroy(listener);
    }

    public void subscribeTopic(String topic, ConnectionStateListener listener) {
        mqttClient.subscribeTopic(topic, listener);
    }

    public void unsubscribeTopic(String topic, ConnectionStateListener listener) {
        mqttClient.unsubscribe(topic, listener);
    }

    public void publishMessage(String topic, String message, int qos, ConnectionStateListener listener) {
        mqttClient.publish(topic, message, qos, listener);
    }

    public void startMqtt(String url, String clientId, ConnectionStateListener listener) {
        try {
            // Same as the two-argument startMqtt, but the listener is passed through to connect.
            mqttClient.connect(null, url, clientId, listener);
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "mqtt connect fail %s", e.getMessage());
        }
    }

    public void startMqtt(String topic, String url, String clientId) {
        // Wraps the topic in an immutable one-element list, so a null topic becomes a list holding
        // null.
        startMqtt(Collections.singletonList(topic), url, clientId);
    }

    public void startMqtt(List<String> subscriptionTopic, String url, String clientId) {
        try {
            mqttClient.connect(subscriptionTopic, url, clientId, null);
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "mqtt connect fail %s", e.getMessage());
        }
    }
}
