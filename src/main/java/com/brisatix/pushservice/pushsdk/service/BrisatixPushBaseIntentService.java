/*
 * A base for an IntentService whose worker thread handles start intents one at a time, in arrival
 * order. For each intent it reads the command from the extras and passes the command's values to
 * one of two abstract hooks that subclasses implement.
 */
package com.brisatix.pushservice.pushsdk.service;

import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.ACTION_GET_CLIENTID;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.ACTION_GET_MESSAGE;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.CMD_ACTION;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_CLIENT_ID;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_EXPIRY;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_MESSAGE_ID;
import static com.brisatix.pushservice.pushsdk.utils.PushSdkConsts.KEY_PAYLOAD;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * IntentService counterpart of BrisatixPushBaseJobIntentService: PushMessageManager starts the
 * registered subclass with the CMD_ACTION extras of a client id or a message.
 */
public abstract class BrisatixPushBaseIntentService extends IntentService {

    public BrisatixPushBaseIntentService() {
        super("BrisatixPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // An intent whose CMD_ACTION matches neither constant, including one without the extra, is
        // dropped without calling either hook.
        if (bundle.getInt(CMD_ACTION) == ACTION_GET_CLIENTID) {
            // A missing client id arrives as "" rather than null.
            onReceiveClientId(this, bundle.getString(KEY_CLIENT_ID, ""));
        } else if (bundle.getInt(CMD_ACTION) == ACTION_GET_MESSAGE) {
            // The message id and payload are null when absent, and a missing expiry reads as 0L.
            onReceiveMessageData(this, bundle.getString(KEY_MESSAGE_ID), bundle.getString(KEY_PAYLOAD), bundle.getLong(KEY_EXPIRY));
        }
    }

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, String messageId, String payload, long expiry);
}
