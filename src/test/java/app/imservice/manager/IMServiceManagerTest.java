package app.imservice.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.brisatix.imservice.config.IMHttpConfig;
import com.brisatix.imservice.config.IMMqttConfig;
import com.brisatix.imservice.model.BaseIMMessage;
import com.brisatix.imservice.model.IMMessageChat;
import com.brisatix.imservice.model.IMNetwork;
import com.brisatix.imservice.model.MessageType;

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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.config4.EnvConfig;
import callback.IMMessageCallback;
import host.HostApplication;
import server.MqttBroker;
import server.MqttBrokerRunner;

/**
 * The IM client as IMUXManager.initImServices sets it up: IMServiceManager.init with an HTTP and
 * an MQTT config, then connect. The MQTT connection goes to the broker named by rennevel.mqtt
 * (mosquitto on localhost), subscribes to the user's topic im/user/<userId>, and a chat message
 * published there reaches the config's callback as a CHAT push.
 */
@RunWith(MqttBrokerRunner.class)
@Config(application = HostApplication.class)
public class IMServiceManagerTest {

    @Test
    public void connectsToTheBrokerAndDeliversAChatMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds no service by itself: hand the client Paho's real MqttService.
        MqttService service = Robolectric.setupService(MqttService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        MqttBroker.start();

        final List<String> events = new CopyOnWriteArrayList<>();
        final List<BaseIMMessage> chats = new CopyOnWriteArrayList<>();
        IMMqttConfig mqttConfig = new IMMqttConfig();
        mqttConfig.setEnv(IMMqttConfig.Env.TEST);
        mqttConfig.setClientId("im-client-1");
        mqttConfig.setUserId("u42");
        mqttConfig.setToken("token-42");
        mqttConfig.setCallback(new IMMessageCallback() {
            @Override
            public void onMqttConnected(boolean success) {
                events.add("connected " + success);
            }

            @Override
            public void onMqttDisconnected(boolean error) {
            }

            @Override
            public void onMqttError(String error) {
                events.add("error " + error);
            }

            @Override
            public void onNetworkChanged(IMNetwork network) {
            }

            @Override
            public void onPushMessage(MessageType type, BaseIMMessage content) {
                if (type == MessageType.CHAT) {
                    chats.add(content);
                }
            }
        });
        IMHttpConfig httpConfig = new IMHttpConfig();
        httpConfig.setHost(EnvConfig.apiHost);

        IMServiceManager manager = IMServiceManager.getInstance();
        manager.init(app, httpConfig, mqttConfig);
        manager.getMqttService().connect();
        await(() -> events.contains("connected true"));
        assertTrue(manager.getMqttService().isConnected());

        // the subscription follows the connect; publish until it is in place
        MqttClient sender = new MqttClient(System.getProperty(MqttBroker.PROPERTY), "im-sender-1", new MemoryPersistence());
        sender.connect();
        String chat = "{\"im_type\":0,\"id\":\"m1\",\"type\":0,\"sender\":\"u7\",\"receiver\":\"u42\",\"content\":\"hello\",\"created_at\":1700000000000}";
        for (int i = 0; i < 50 && chats.isEmpty(); i++) {
            sender.publish("im/user/u42", new MqttMessage(chat.getBytes()));
            idleFor(200);
        }
        sender.disconnect();
        sender.close();
        IMMessageChat received = (IMMessageChat) chats.get(0);
        assertEquals("hello", received.getContent());
        assertEquals("u7", received.getSender());

        manager.release();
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
