/*
 * Records whether the device has a network each time a broadcast arrives. It builds an IMNetwork
 * from the connected flag (1 or 0) and the subtype reported by DeviceUtils2, then stores false in
 * WidgetPrefs only when the resulting type is "none". Any other type, including an unrecognised
 * one, is stored as available.
 */
package com.brisatix.rennevel.appwidget;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brisatix.imservice.model.IMNetwork;

import app.widget.WidgetPrefs;

import app.image.gif.DeviceUtils2;

/**
 * 手机网络切换的监听
 */
public class AppWidgetNetWorkChangReceiver extends BroadcastReceiver {

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        int isExist = DeviceUtils2.isNetworkConnected(context) ? 1 : 0;
        int networCSubtype = DeviceUtils2.getNetworkSubtype(context);
        IMNetwork state = new IMNetwork(isExist, networCSubtype);
        String network = state.getNetworkType();
        if ("none".equals(network)) {
            WidgetPrefs.getInstance().setNetworkAvailable(false);
        } else {
            WidgetPrefs.getInstance().setNetworkAvailable(true);
        }

    }

}
