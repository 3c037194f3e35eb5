/*
 * Receives Firebase Cloud Messaging traffic and forwards it through the PushChannelHandler methods
 * to PushUtils under the GOOGLE2 channel. Data messages go from onMessageReceived to
 * onReceiveMessage to sendPushMessage. Refreshed tokens go from onNewToken to onReceiveClientId to
 * sendClientId.
 */
package com.brisatix.pushservice.pushsdk.receiver;

import android.content.Context;
import android.os.Bundle;

import logging.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brisatix.pushservice.pushsdk.common.PushChannel;

import app.push.actions.PushUtils;

import pushcore.PushChannelHandler;

public class FirebaseMessagingReceiver extends FirebaseMessagingService implements PushChannelHandler {
  public final static String simpleClassName = FirebaseMessagingReceiver.class.getSimpleName();
  public final PushChannel pushChannel = PushChannel.GOOGLE2;

  @Override public String TAG() {
    return simpleClassName;
  }

  @Override public String channelName() {
    return pushChannel.name();
  }

  @Override public Bundle getBasicBundleWithAction(int action) {
    return PushUtils.buildBundle(this, action);
  }

  @Override public void onReceiveClientId(Context context, String clientId) {
    PushUtils.sendClientId(this, context, clientId);
  }

  @Override public void onReceiveMessage(Context context, String message, String taskId) {
    PushUtils.sendPushMessage(this, context, message, taskId);
  }

  @Override public void onMessageReceived(RemoteMessage message) {
    // Messages with an empty data map, such as notification-only ones, are ignored; a data map
    // without a payload key passes null as the message.
    if (message.getData().size() > 0) {
      // The Firebase message id is reused as the task id.
      onReceiveMessage(this, message.getData().get("payload"), message.getMessageId());
    }
  }

  /**
   * The registration token serves as this channel's client id.
   */
  @Override public void onNewToken(String s) {
    Logger.tag(simpleClassName).log("onNewToken() token = %s", s);
    onReceiveClientId(this, s);
  }

  @Override public boolean serviceHealthCheck(Context context) {
    return PushUtils.shouldHandle(this, context);
  }
}
