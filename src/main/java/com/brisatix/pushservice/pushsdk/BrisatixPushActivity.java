/*
 * Trampoline activity for notification taps: forwards the URL, message id and payload extras from
 * createContentIntent to PushMessageManager when a URL is present, then finishes at once.
 */
package com.brisatix.pushservice.pushsdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.brisatix.pushservice.pushsdk.api.PushMessageManager;

public class BrisatixPushActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = this.getIntent().getStringExtra("openurl");
        String messageId = getIntent().getStringExtra("push_message_id");
        String payload = getIntent().getStringExtra("push_payload");

        // Taps from notifications built without a URL carry no extras, so they only close the
        // activity.
        if (!TextUtils.isEmpty(url))
            PushMessageManager.getInstance().onNotificationClick(this, messageId, payload, url);
        this.finish();
    }
}
