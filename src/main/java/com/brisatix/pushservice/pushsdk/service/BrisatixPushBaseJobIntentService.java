/*
 * Dispatches queued work by command code to two abstract callbacks, passing the message fields as
 * separate values rather than as a StringMessage. Unlike the receiver, unrecognized codes,
 * including a missing one, are ignored without any logging.
 */
package com.brisatix.pushservice.pushsdk.service;

import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.ACTION_GET_CLIENTID;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.ACTION_GET_MESSAGE;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.CMD_ACTION;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_CLIENT_ID;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_EXPIRY;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_MESSAGE_ID;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_PAYLOAD;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * Work-queue counterpart of BrisatixPushReceiverCompat, reading the same CMD_ACTION extras.
 */
public abstract class BrisatixPushBaseJobIntentService extends JobIntentService {
  @Override public void onHandleWork(@NonNull Intent intent) {
    // Returns quietly when there is no intent or no extras, despite the @NonNull annotation.
    if (intent == null || intent.getExtras() == null) {
      return;
    }
    // A missing command key reads as 0, which matches neither constant and so falls through both
    // branches.
    if (intent.getExtras().getInt(CMD_ACTION) == ACTION_GET_CLIENTID) {
      // The empty-string default means a missing client id arrives as "", not null.
      onClientIdReceived(this, intent.getExtras().getString(KEY_CLIENT_ID, ""));
    } else if (intent.getExtras().getInt(CMD_ACTION) == ACTION_GET_MESSAGE) {
      Bundle bundle = intent.getExtras();
      // Message id and payload may be null and expiry 0 when their keys are absent.
      onMessageReceived(this,bundle.getString(KEY_MESSAGE_ID),bundle.getString(KEY_PAYLOAD),bundle.getLong(KEY_EXPIRY));
    }
  }

  /**
   * onHandleWork runs on JobIntentService's background thread, so both callbacks run there too.
   */
  public abstract void onClientIdReceived(Context context,String clientId);

  public abstract void onMessageReceived(Context context,String messageId,String payload,long expiry);
}
