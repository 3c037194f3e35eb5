/*
 * Turns each network-change broadcast into an IMNetwork value, a 1/0 connectivity flag plus the
 * current network type string, and forwards it to the shared MessageDispatcher instance.
 */
package com.brisatix.imservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.image.gif.DeviceUtils2
import com.brisatix.imservice.model.IMNetwork
import com.brisatix.imservice.service.MessageDispatcher
import logging.Logger

class IMNetWorkStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.log("IMNetWorkStateReceiver >>> 网络状态发生变化")
        // 1 when connected, 0 otherwise
        val isConnected = if (DeviceUtils2.isNetworkConnected(context)) 1 else 0
        val networkType: String = DeviceUtils2.getCurrentNetworkType(context)
        val network = IMNetwork(isConnected, networkType)
        // Forwards every broadcast it receives without comparing it to the previous state, so the
        // dispatcher may see the same state twice.
        MessageDispatcher.getInstance().onNetworkChanged(network)
    }

}
