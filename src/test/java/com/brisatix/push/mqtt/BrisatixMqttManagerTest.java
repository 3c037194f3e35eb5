package com.brisatix.push.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import host.HostApplication;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.config4.EnvConfig;
import server.MqttBroker;
import server.MqttBrokerRunner;

/**
 * The POS printer channel (PrinterMqtt builds the manager this way): the client connects to the
 * broker named by EnvConfig.mqttServer (mosquitto on localhost), subscribes to the device's down
 * topic, and hands a message published there to the registered IMqttPushCallback.
 */
@RunWith(MqttBrokerRunner.class)
@Config(application = HostApplication.class)
public class BrisatixMqttManagerTest {

    public static final List<String> received = new CopyOnWriteArrayList<>();

    public static class RecordingCallback implements IMqttPushCallback {
        @Override
        public void onMessageArrived(Context context, String payload) {
            received.add(payload);
        }
    }

    @Test
    public void connectsToTheBrokerAndDeliversADownMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds no service by itself: hand the client Paho's real MqttService.
        MqttService service = Robolectric.setupService(MqttService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        assertEquals(MqttBroker.start(), EnvConfig.mqttServer);

        final List<String> events = new CopyOnWriteArrayList<>();
        BrisatixMqttManager manager = BrisatixMqttManager.newBuilder()
                .setServerUri(EnvConfig.mqttServer)
                .setClientId("SN-TEST-1")
                .setCleanSession(true)
                .build(app);
        manager.setMqttConnectListener(new IMqttConnectListener() {
            @Override
            public void onConnect(String message) {
                events.add(message);
            }

            @Override
            public void onFailure(String message) {
                events.add(message);
            }

            @Override
            public void onSuccess(String message) {
                events.add(message);
            }
        }).registerMqttPushCallback(RecordingCallback.class);
        manager.startMqtt(Collections.singletonList("/printer/down/SN-TEST-1"), "SN-TEST-1", "secret");

        await(() -> events.contains("connect success"));
        assertTrue(manager.isConnected());

        // the subscription is made after the connect; publish until it is in place
        MqttClient sender = new MqttClient(EnvConfig.mqttServer, "sender-1", new MemoryPersistence());
        sender.connect();
        for (int i = 0; i < 50 && received.isEmpty(); i++) {
            sender.publish("/printer/down/SN-TEST-1", new MqttMessage("{\"version\":\"1.0.0\"}".getBytes()));
            idleFor(200);
        }
        sender.disconnect();
        sender.close();
        assertEquals("{\"version\":\"1.0.0\"}", received.get(0));

        manager.disconnect();
        idleFor(300);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idleFor(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void idleFor(long millis) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
