/*
 * Turns push broadcasts into typed callbacks. onReceive reads an integer command code from the
 * intent extras. It then hands either a StringMessage (message id, payload and expiry) or a client
 * id string to the abstract methods a subclass implements. A missing or zero code returns at once;
 * any other unrecognized code is only logged.
 */
package com.brisatix.pushservice.pushsdk.receiver;

import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.ACTION_GET_CLIENTID;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.ACTION_GET_MESSAGE;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.CMD_ACTION;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_CLIENT_ID;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_EXPIRY;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_MESSAGE_ID;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_PAYLOAD;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import logging.Logger;

import com.brisatix.pushservice.pushsdk.model.StringMessage;

public abstract class BrisatixPushReceiverCompat extends BroadcastReceiver {

  public static final String logTag = BrisatixPushReceiverCompat.class.getSimpleName();

  public BrisatixPushReceiverCompat() {
  }

  @Override public void onReceive(Context ctx, Intent intent) {
    // Every branch below reads from this bundle, so extras are expected on each intent that
    // reaches this receiver.
    final Bundle messageBundle = intent.getExtras();
    assert null != messageBundle;

    // Bundle.getInt returns 0 when the key is absent, so intents without a command end here.
    if (0 == messageBundle.getInt(CMD_ACTION)) {
      return;
    }

    switch (messageBundle.getInt(CMD_ACTION)) {
      case ACTION_GET_MESSAGE:
        // Absent string keys give null and an absent expiry gives 0, so the message may carry
        // those values.
        StringMessage brisatixPushMessage = new StringMessage(
            messageBundle.getString(KEY_MESSAGE_ID),
            messageBundle.getString(KEY_PAYLOAD),
            messageBundle.getLong(KEY_EXPIRY));
        onMessageReceived(ctx, brisatixPushMessage);
        break;
      case ACTION_GET_CLIENTID:
        onClientIdReceived(ctx,
            messageBundle.getString(KEY_CLIENT_ID));
        break;
      // Reached by any other nonzero code, for example ACTION_GET_3RD_CLIENTID (10003), which is
      // dropped after logging.
      default:
        Logger.tag(logTag).log("Default CMD, Abandon");
        break;
    }
  }

  public abstract void onMessageReceived(Context ctx, StringMessage brisatixPushMessage);

  public abstract void onClientIdReceived(Context ctx, String clientId);

}
