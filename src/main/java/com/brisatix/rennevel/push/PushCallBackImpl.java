/*
 * Bridges push SDK callbacks into the app. Message data and client ids go unchanged to
 * PushMessageHandler. A tapped push notification becomes a launch of SchemeFilterActivity, whose
 * data URI is the notification's click action and whose extras mark the launch as coming from
 * push.
 */
package com.brisatix.rennevel.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brisatix.rennevel.core.SchemeFilterActivity;
import com.brisatix.pushservice.pushsdk.api.PushCallback;

import app.notify.PushMessageHandler;

/**
 * Describe: 接收SDK -> PushCallBack 消息
 */
public class PushCallBackImpl extends PushCallback {

    @Override
    public void onReceiveMessageData(Context context, String messageid, String payload, long expiry) {
        PushMessageHandler.handlePushMessage(context,messageid,payload,expiry);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        PushMessageHandler.registerPushReceiver(context, clientid);

    }

    @Override
    public void onPushNotificationClick(Context context, String messageId, String payload, String clickAction) {

        // The click action string is parsed and becomes the intent's data, so whatever URI the
        // push carried decides what SchemeFilterActivity receives.
        Uri uri = Uri.parse(clickAction);
        Intent intent = new Intent(context, SchemeFilterActivity.class);
        intent.setData(uri);
        // NEW_TASK is needed because the supplied context is not guaranteed to be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The extras let the target recognise a push launch ("from" = "PUSH") and carry the
        // original message id and payload along with it.
        Bundle bundle = new Bundle();
        bundle.putString("from", "PUSH");
        bundle.putString("push_message_id", messageId);
        bundle.putString("push_payload", payload);
        intent.putExtras(bundle);

        context.startActivity(intent);

    }

}
