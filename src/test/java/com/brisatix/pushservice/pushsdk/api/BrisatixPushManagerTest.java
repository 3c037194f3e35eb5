package com.brisatix.pushservice.pushsdk.api;

import static app.notify.SignedInStart.await;
import static app.notify.SignedInStart.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.text.TextUtils;

import com.brisatix.pushservice.mqtt.utils.Config;
import com.brisatix.pushservice.pushsdk.model.SnowflakeUUID;
import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;
import com.brisatix.rennevel.audio.AudioManager;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config4.EnvConfig;
import app.notify.PushManager;
import app.notify.SignedInStart;
import kotlin.Unit;
import server.BackendServerRunner;

/**
 * The push client as the program starts it: once the signed-in owner's MainActivity has its
 * permissions, MainPresenter connects (PushManager.initPush). With no device or vendor service the
 * SDK registers the device with the push API of the stand-in server, gets its MQTT login and
 * connects to the broker (mosquitto on localhost). A notice published to the device's topic reaches
 * the app's PushCallBackImpl, and PushMessageHandler queues it to the player (a cancelled order is
 * spoken with its amount), which reports the message id when it has played. The message's action
 * (a notification, for app versions 2.4.0 and up) runs as well.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BrisatixPushManagerTest {

    @Test
    public void mainScreenStartsThePushClientAndANoticeIsQueuedToThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MqttService paho = SignedInStart.bind(MqttService.class);
        BrisatixMqttService service = SignedInStart.bind(BrisatixMqttService.class);
        SignedInStart.openMain();

        // registration: a client id for this device, then the MQTT login on the broker's address
        await(() -> PushManager.getPushManager() != null && !TextUtils.isEmpty(Config.getMqttToken(app)));
        assertEquals(EnvConfig.mqttServer, Config.getMqttServer(app));
        String clientId = PushManager.getPushManager().pushMessageManager.getClientId();

        final List<String> played = new CopyOnWriteArrayList<>();
        AudioManager.Companion.getInstance().addPlayCompleteListener(id -> {
            played.add(id);
            return Unit.INSTANCE;
        });
        String messageId = String.valueOf((System.currentTimeMillis() - SnowflakeUUID.EPOCH) << SnowflakeUUID.TIME_SHIFT);
        String payload = "{\"audio\":{\"amountKey\":202,\"events\":[\"CANCEL_ORDER_EVENT\"]}}";
        // its action: a notification, for app versions 2.4.0 and up
        String action = "{\"version\":\">=2.4.0\",\"actions\":[{\"type\":1,\"name\":\"n\","
                + "\"params\":[\"\",\"活动通知\",\"内容\",\"\",\"\",\"\",\"1\",\"0\",\"\"]}]}";
        String sdkMessage = "{\"id\":\"" + messageId + "\",\"payload\":" + JSONObject.quote(payload)
                + ",\"expiry\":300000,\"action\":" + JSONObject.quote(action) + "}";
        MqttClient sender = new MqttClient(EnvConfig.mqttServer, "sender-push-1", new MemoryPersistence());
        sender.connect();
        // the client subscribes to /device/<client id> once connected; publish until it is there
        for (int i = 0; i < 60 && !played.contains(messageId); i++) {
            sender.publish("/device/" + clientId, new MqttMessage(sdkMessage.getBytes("UTF-8")));
            idleFor(250);
        }
        sender.disconnect();
        sender.close();
        assertTrue(played.contains(messageId));
        boolean notified = false;
        NotificationManager notices = app.getSystemService(NotificationManager.class);
        for (Notification n : Shadows.shadowOf(notices).getAllNotifications()) {
            notified |= "活动通知".equals(n.extras.getString(Notification.EXTRA_TITLE));
        }
        assertTrue(notified);
        PushManager.stopPush();
        service.stopSelf();
        paho.stopSelf();
    }
}
