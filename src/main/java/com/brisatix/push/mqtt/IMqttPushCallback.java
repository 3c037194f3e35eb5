/*
 * Receives each arriving message payload together with a Context.
 */
package com.brisatix.push.mqtt;

import android.content.Context;

public interface IMqttPushCallback {

    /**
     * 消息到达
     */
    void onMessageArrived(Context context, String payload);
}
