/*
 * Forwards every MQTT push payload, including null, to the shared MessageDispatcher and ignores
 * the context.
 */
package com.brisatix.imservice.service

import android.content.Context
import com.brisatix.push.mqtt.IMqttPushCallback

/**
 * MQTT推送回调
 */
class MqttPushReceiver : IMqttPushCallback {
    override fun onMessageArrived(context: Context?, message: String?) {
        // 使用独立的MessageDispatcher处理消息
        MessageDispatcher.getInstance().handleArrivedMessage(message)
    }
}
