/*
 * Forwards every broadcast it receives to its MqttPushClient through onConnectivityChanged. It
 * never reads the intent's action, so which events reach it depends on how it is registered.
 */
package com.brisatix.push.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

import app.push.MqttPushClient;

/**
 * 监听手机网络或断开连接
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    public static final String TAG = ConnectionChangeReceiver.class.getSimpleName();
    public final MqttPushClient mqttClient;

    public ConnectionChangeReceiver(MqttPushClient mqttClient) {
        this.mqttClient = mqttClient;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.tag(TAG).debug("detect network change");
        // With a null client, broadcasts are logged and otherwise ignored.
        if (mqttClient != null) {
            mqttClient.onConnectivityChanged();
        }
    }
}
