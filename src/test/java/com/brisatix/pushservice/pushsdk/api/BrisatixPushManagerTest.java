package com.brisatix.pushservice.pushsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;

import com.brisatix.pushservice.mqtt.utils.Config;
import com.google.firebase.provider.FirebaseInitProvider;
import com.brisatix.pushservice.pushsdk.http.BrisatixPushConfig;
import com.brisatix.pushservice.pushsdk.model.SnowflakeUUID;
import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import host.HostApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.config4.EnvConfig;
import mqtt.binding.MqttServiceBinder;
import server.BackendServerRunner;
import server.PushApiStandIn;

/**
 * The push client as PushManager.initPush starts it, on a host without a device or a vendor push
 * service: it registers the device with the push API (PushApiStandIn), registers its MQTT channel,
 * connects to the broker (mosquitto on localhost, rennevel.mqtt) and hands a message published to
 * the device's topic to the registered PushCallback.
 */
@RunWith(BackendServerRunner.class)
@org.robolectric.annotation.Config(application = HostApplication.class)
public class BrisatixPushManagerTest {

    public static final List<String> received = new CopyOnWriteArrayList<>();

    public static class RecordingCallback extends PushCallback {
        @Override
        public void onReceiveClientId(Context context, String clientId) {
        }

        @Override
        public void onReceiveMessageData(Context context, String messageId, String message, long expiry) {
            received.add(messageId + " " + message);
        }

        @Override
        public void onPushNotificationClick(Context context, String title, String summary, String messageBody) {
        }
    }

    @Test
    public void startRegistersConnectsToTheBrokerAndDeliversAMessage() throws Exception {
        PushApiStandIn api = PushApiStandIn.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric installs no content provider and binds no service by itself: create Firebase's
        // provider of the manifest as Android does at start, and hand the binders the SDK's MQTT
        // service and the Paho service that its connection uses.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brisatix.rennevel.firebaseinitprovider");
        MqttService paho = Robolectric.setupService(MqttService.class);
        bindServiceTo(app, MqttService.class, paho.onBind(new Intent()));
        BrisatixMqttService service = Robolectric.setupService(BrisatixMqttService.class);
        bindServiceTo(app, BrisatixMqttService.class, service.onBind(new Intent()));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        BrisatixPushManager manager = BrisatixPushManager.newBuilder()
                .setTraceId("trace-1")
                .appendServiceProvider(MqttServiceBinder.class)
                .setServerEnv(EnvConfig.serverEnv)
                .build(activity);
        BrisatixPushConfig.setBaseUrl(activity, api.baseUrl());
        manager.registerPushCallback(RecordingCallback.class).start(new LifecycleRegistry(activity));

        // registration: a client id for this device, then the MQTT login (client id and token)
        await(() -> api.mqttTokens.containsKey(manager.pushMessageManager.getClientId()));
        String clientId = manager.pushMessageManager.getClientId();
        await(() -> api.mqttTokens.get(clientId).equals(Config.getMqttToken(app)));
        assertEquals(EnvConfig.mqttServer, Config.getMqttServer(app));

        // the client subscribes to /device/<client id> once connected; publish until it is there
        String messageId = String.valueOf((System.currentTimeMillis() - SnowflakeUUID.EPOCH) << SnowflakeUUID.TIME_SHIFT);
        String payload = "{\"audio\":{\"amountKey\":202,\"events\":[\"CANCEL_ORDER_EVENT\"]}}";
        String sdkMessage = "{\"id\":\"" + messageId + "\",\"payload\":" + org.json.JSONObject.quote(payload) + ",\"expiry\":300000}";
        MqttClient sender = new MqttClient(EnvConfig.mqttServer, "sender-push-1", new MemoryPersistence());
        sender.connect();
        for (int i = 0; i < 60 && received.isEmpty(); i++) {
            sender.publish("/device/" + clientId, new MqttMessage(sdkMessage.getBytes("UTF-8")));
            idleFor(250);
        }
        sender.disconnect();
        sender.close();
        assertEquals(messageId + " " + payload, received.get(0));

        manager.stopService();
        api.stop();
        idleFor(200);
    }

    private static void bindServiceTo(Application app, Class<?> serviceClass, IBinder binder) {
        ComponentName name = new ComponentName(app, serviceClass);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, binder);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            idleFor(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void idleFor(long millis) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
