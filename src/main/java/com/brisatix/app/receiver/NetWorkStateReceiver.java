/*
 * On each connectivity broadcast, checks whether the device is connected, shows a toast when it is
 * not, and publishes the state and network type to "OnNetChanged" subscribers.
 */
package com.brisatix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.bridge.EventBus2;

import com.brisatix.app.model.Network;

import app.image.gif.DeviceUtils2;

import app.resource.ToastUtil;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnect = DeviceUtils2.isNetworkConnected(context);
        if (!isConnect) {
            ToastUtil.showToast(context, "网络异常，请检查网络");
        }
        // Connected maps to 1, disconnected to 0.
        Network network = new Network(isConnect ? 1 : 0, DeviceUtils2.getNetworkType(context));
        EventBus2.getInstance().dispatchEvent("OnNetChanged", network);
    }
}
