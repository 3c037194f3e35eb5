/*
 * Binds the MQTT, push and sound services, opens main and waits until PushManager exists. It then
 * sends the push SDK's broadcast action to the app's own package with a message id and a payment
 * payload. The test polls PushMessageHandlerTest.acks for that id until exactly one
 * acknowledgement is recorded, then asserts the count again.
 */
package com.brisatix.rennevel.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;
import com.brisatix.pushservice.pushsdk.model.SnowflakeUUID;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.notify.PushManager;
import app.notify.PushMessageHandlerTest;
import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The push SDK's broadcast (PushReceiver, as the manifest registers it): a payment notice that it
 * carries reaches PushMessageHandler and is acknowledged.
 */
@RunWith(BackendServerRunner.class)
public class PushReceiverTest {

    @Test
    public void broadcastNoticeIsHandled() throws Exception {
        SignedInStart.bind(MqttService.class);
        SignedInStart.bind(BrisatixMqttService.class);
        SignedInStart.bind(SoundNotificationService.class);
        SignedInStart.openMain();
        SignedInStart.await(() -> PushManager.getPushManager() != null);
        // The id is built in snowflake form: milliseconds since SnowflakeUUID.EPOCH, shifted left
        // by TIME_SHIFT. For example, 5 ms with a shift of 22 gives 5 << 22 = 20971520. Because it
        // depends on the current time, each run gets a new id.
        String id = String.valueOf((System.currentTimeMillis() - SnowflakeUUID.EPOCH) << SnowflakeUUID.TIME_SHIFT);

        // setPackage restricts delivery to this app, where the manifest-registered PushReceiver
        // picks it up.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.brisatix.pushservice.pushsdk.action.PUSH_APP_ID")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("brisatix.push.action", 10001)
                .putExtra("messageId", id)
                .putExtra("payload", "{\"audio\":{\"amountKey\":2,\"text\":\"成功收款0.02元\",\"type\":\"2\",\"events\":[\"AUDIO_EVENT\"]},"
                        + "\"msg\":{\"merchantId\":\"m1\"}}"));
        // acks throws the checked JSONException, which the lambda cannot throw, so it is rethrown
        // unchecked.
        SignedInStart.await(() -> {
            try {
                return PushMessageHandlerTest.acks(id) == 1;
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        // Checked again after the wait, so the count must still be exactly one once the await has
        // returned.
        assertEquals(1, PushMessageHandlerTest.acks(id));
    }
}
