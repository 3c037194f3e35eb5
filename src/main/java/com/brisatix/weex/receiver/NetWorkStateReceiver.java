/*
 * Reacts to connectivity broadcasts by checking the current connection and showing a toast when
 * offline. It then passes a Network snapshot to the bridge of the page that WeexPageHolder
 * currently holds, if there is one.
 */
package com.brisatix.weex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brisatix.weex.model.Network;

import app.image.gif.DeviceUtils2;

import app.resource.ToastUtil;

import app.weex.container.WeexPageHolder;
import app.weex.container.WeexContainer;

public class NetWorkStateReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnect = DeviceUtils2.isNetworkConnected(context);
        if(!isConnect)
            ToastUtil.show(context, "网络异常，请检查网络");
        // The first argument is 1 when connected and 0 otherwise; the second is the network type
        // reported by DeviceUtils2.
        Network network = new Network(isConnect ? 1 : 0, DeviceUtils2.getNetworkType(context));

        WeexContainer control = WeexPageHolder.getInstance().getPage();
        if(control != null)
            control.getBridge().onNetChanged(network);
    }
}
