/*
 * Forwards every broadcast it receives to the service's onConnectivityChanged, which passes a
 * connectivity-change event to the MQTT connection, and then logs network details for the action
 * received. The service is held weakly, so after it has been collected the receiver only logs.
 */
package com.brisatix.pushservice.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import logging.Logger;

import java.lang.ref.WeakReference;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String TAG = NetworkChangeReceiver.class.getSimpleName();
    public final WeakReference<BrisatixBaseMqttService> serviceRef;

    public NetworkChangeReceiver(final BrisatixBaseMqttService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.tag(TAG).i("detect network change");
        BrisatixBaseMqttService service = serviceRef.get();
        // The service is notified before the action is inspected, so any delivered intent triggers
        // the event.
        if (service != null) {
            service.onConnectivityChanged();
        }

        // This is the only action the service registers the receiver for.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean hasNet = false;
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo can return null for a network type, so the state is logged only when
            // both are present.
            NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (wifi != null && gprs != null) {
                Logger.tag(TAG).d("网络状态改变:  wifi:" + wifi.isConnected() + " 3g:" + gprs.isConnected());
            }
            // hasNet is read from the broadcast's own extra and is only logged.
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            hasNet = (info != null && info.isConnected());
            Logger.tag(TAG).d("hasNet: " + hasNet);
        }

        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra yields 0, the value of WIFI_STATE_DISABLING, so it is logged as
            // disabling.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            new StringBuilder().append("wifiState-").append(wifiState);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLING:
                    Logger.tag(TAG).d("wifiState-----WIFI_STATE_DISABLING");
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    Logger.tag(TAG).d("wifiState------WIFI_STATE_DISABLED");
                    break;
                default:
                    break;
            }
        }

        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                // Only CONNECTED counts, so CONNECTING or SUSPENDED states are logged as
                // disconnect.
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                new StringBuilder().append("isConnected: ").append(isConnected);
                if (isConnected) {
                    Logger.tag(TAG).d("networkState------connect");
                } else {
                    Logger.tag(TAG).d("networkState------disConnect");
                }
            }
        }
    }
}
