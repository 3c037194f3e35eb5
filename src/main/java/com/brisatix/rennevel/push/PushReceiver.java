/*
 * Older broadcast path for push events. It reads an integer action code from the intent extras,
 * sends 10002 to client-id registration and 10001 to message handling, and uses the same
 * PushMessageHandler calls as the other push entry points. Intents without extras, and any other
 * code, are ignored.
 */
package com.brisatix.rennevel.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import logging.Logger;

import app.notify.PushMessageHandler;

@Deprecated
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null)
            return;

        // A missing action extra reads as 0 and matches neither branch. A missing clientId is
        // passed on as "".
        if (intent.getExtras().getInt("brisatix.push.action") == 10002) {
            Logger.debug("获取推送信息","-----》 PushReceiver-----" + intent.getExtras().getString("clientId", ""));
            PushMessageHandler.registerPushReceiver(context, intent.getExtras().getString("clientId", ""));
        } else if (intent.getExtras().getInt("brisatix.push.action") == 10001) {
            Bundle bundle = intent.getExtras();
            // A missing messageId or payload reads as null and a missing expiry as 0, and they are
            // passed on unchanged.
            PushMessageHandler.handlePushMessage(context, bundle.getString("messageId"), bundle.getString("payload"), bundle.getLong("expiry"));
        }
    }
}
