/*
 * Acts as the MQTT-based push channel by overriding hooks of BrisatixBaseMqttService. Incoming
 * text and client ids are forwarded to PushUtils as a PushChannelHandler. The client id is also
 * sent to clientMessenger when one is set. getMQTTChannelsForDevice supplies a one-element topic
 * list for the device.
 */
package com.brisatix.pushservice.pushsdk.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import logging.Logger;

import com.brisatix.pushservice.mqtt.BrisatixBaseMqttService;
import com.brisatix.pushservice.pushsdk.model.BrisatixPushSDKMsg;

import app.push.actions.PushUtils;

import com.google.common.base.Preconditions;
import pushcore.PushChannelHandler;

import java.util.Collections;
import java.util.List;

public class BrisatixMqttService extends BrisatixBaseMqttService<BrisatixPushSDKMsg>
    implements PushChannelHandler {

  public BrisatixMqttService() {
    super();
  }

  @Override public String TAG() {
    return TAG;
  }

  @Override public void replyMessage(String msg) {
    // A null message is logged and dropped before reaching PushUtils.
    if (msg == null) {
      Logger.log("receive null data");
      return;
    }

    // MQTT messages carry no task id here, so PushUtils receives null.
    String taskId = null;
    onReceiveMessage(this, msg, taskId);
  }

  @Override public void broadcastClientId(String clientId) {
    onReceiveClientId(this, clientId);

    // When clientMessenger is null the id goes out only through PushUtils; a RemoteException from
    // send is logged and not rethrown, so the PushUtils delivery above still stands.
    if (null != clientMessenger) {
      try {
        Message msg = Message.obtain(null, 8);
        Bundle bundle = new Bundle();
        // The key is "client_id", not the "clientId" of KEY_CLIENT_ID, so the receiving side must
        // read this exact key.
        bundle.putString("client_id", clientId);
        msg.setData(bundle);
        clientMessenger.send(msg);
      } catch (RemoteException e) {
        Logger.tag(TAG).error(e);
      }
    }
  }

  @Override public void onReceiveMessage(Context context, String message, String taskId) {
    PushUtils.sendPushMessage(this, context, message, taskId);
  }

  @Override public void onReceiveClientId(Context context, String clientId) {
    PushUtils.sendClientId(this, context, clientId);
  }

  @Override public boolean serviceHealthCheck(Context context) {
    return PushUtils.shouldHandle(this, context);
  }

  @Override public String channelName() {
    return CHANNEL.name();
  }

  @Override public Bundle getBasicBundleWithAction(int action) {
    return PushUtils.buildBundle(this, action);
  }

  @Override public List<String> getMQTTChannelsForDevice(String deviceId)
      throws IllegalArgumentException {
    // A null app id returns null before deviceId is checked at all.
    String appId = PushUtils.readAppId(TAG(), this);
    if (appId == null) {
      return null;
    }
    // TextUtils.isEmpty treats null as empty, so a null or empty id throws
    // IllegalArgumentException; deviceId "abc" yields the list ["/device/abc"].
    Preconditions.checkArgument(!TextUtils.isEmpty(deviceId));
    String deviceChannel = String.format("/device/%s", deviceId);
    return Collections.singletonList(deviceChannel);
  }
}
