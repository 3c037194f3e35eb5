/*
 * Receives SDK events through the SDK's base intent service and forwards them to the same
 * PushMessageHandler entry points that PushCallBackImpl and PushReceiver use. A client id or a
 * message is therefore handled the same way whichever path delivers it.
 */
package com.brisatix.rennevel.push;

import android.content.Context;

import com.brisatix.pushservice.pushsdk.service.BrisatixPushBaseIntentService;

import logging.Logger;

import app.notify.PushMessageHandler;

/**
 * Describe: 接收SDK消息。
 */
public class PushIntentService extends BrisatixPushBaseIntentService {
    public static final String LOG_TAG = PushIntentService.class.getSimpleName();
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Logger.debug("获取推送信息","-----》 PushIntentService-----" + clientId);
        // Passes the service itself as the Context rather than the context parameter.
        PushMessageHandler.registerPushReceiver(this, clientId);
    }



    @Override
    public void onReceiveMessageData(Context context, String messageId, String payload, long expiry) {
        PushMessageHandler.handlePushMessage(this,messageId,payload,expiry);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("PushIntentService onCreate");
    }
}
