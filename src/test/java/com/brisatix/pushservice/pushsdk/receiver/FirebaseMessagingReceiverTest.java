package com.brisatix.pushservice.pushsdk.receiver;

import com.brisatix.pushservice.pushsdk.model.SnowflakeUUID;
import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;
import com.brisatix.rennevel.push.SoundNotificationService;
import com.google.firebase.messaging.RemoteMessage;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.notify.PushManager;
import app.notify.PushMessageHandlerTest;
import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A payment notice that reaches the app through FCM (the message that the test hands to the
 * manifest's FirebaseMessagingReceiver) goes through the push SDK to PushMessageHandler, which
 * acknowledges it.
 */
@RunWith(BackendServerRunner.class)
public class FirebaseMessagingReceiverTest {

    @Test
    public void anFcmMessageReachesThePushHandler() throws Exception {
        // the services that the main screen's IM and push clients bind, as Android would
        MqttService paho = SignedInStart.bind(MqttService.class);
        BrisatixMqttService push = SignedInStart.bind(BrisatixMqttService.class);
        SoundNotificationService voice = SignedInStart.bind(SoundNotificationService.class);
        SignedInStart.openMain();
        SignedInStart.await(() -> PushManager.getPushManager() != null);

        String messageId = String.valueOf((System.currentTimeMillis() - SnowflakeUUID.EPOCH) << SnowflakeUUID.TIME_SHIFT);
        String payload = "{\"audio\":{\"amountKey\":2,\"text\":\"成功收款0.02元\",\"type\":\"2\",\"events\":[\"AUDIO_EVENT\"]}}";
        String sdkMessage = "{\"id\":\"" + messageId + "\",\"payload\":" + JSONObject.quote(payload) + ",\"expiry\":300000}";
        FirebaseMessagingReceiver receiver = Robolectric.setupService(FirebaseMessagingReceiver.class);
        receiver.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .setMessageId(messageId).addData("payload", sdkMessage).build());

        SignedInStart.await(() -> {
            try {
                return PushMessageHandlerTest.acks(messageId) == 1;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
