/*
 * Base for the host's push receiver: doSendMessage reads the action code from a Message's data
 * Bundle and calls onReceiveClientId for 10002 or onReceiveMessageData for 10001 with id, payload
 * and expiry. Other codes, including a missing key read as 0, are ignored.
 */
package com.brisatix.pushservice.pushsdk.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import logging.Logger;

/**
 * 推送消息回调
 */
public abstract class PushCallback {

    public void doSendMessage(Context context, Message message) {
        if (message == null) {
            return;
        }
        Bundle bundle = message.getData();
        // 10002: client id, 10001: 推送消息
        if (bundle.getInt("brisatix.push.action") == 10002) {
            //先处理client id
            onReceiveClientId(context, bundle.getString("clientId", ""));
        } else if (bundle.getInt("brisatix.push.action") == 10001) {
            // A missing payload arrives as null and a missing expiry as 0.
            String messageId = bundle.getString("messageId");
            onReceiveMessageData(context, messageId,
                    bundle.getString("payload"),
                    bundle.getLong("expiry"));
            Logger.withTag("PushCallback").info("do send messageId = %s", messageId);
        }
    }

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, String messageId, String message, long expiry);

    public abstract void onPushNotificationClick(Context context, String title, String summary, String messageBody);
}
