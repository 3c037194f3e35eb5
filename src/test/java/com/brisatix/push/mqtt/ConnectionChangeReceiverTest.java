package com.brisatix.push.mqtt;

import static app.notify.SignedInStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brisatix.imservice.service.IMMqttService;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.imservice.manager.IMServiceManager;
import app.notify.SignedInStart;
import server.MqttBroker;
import server.MqttBrokerRunner;

/**
 * The IM transport of the signed-in main screen (IMMqttService over mosquitto): when its link is
 * down, a message published is kept in the pending queue; the system's connectivity broadcast
 * reaches the client's registered ConnectionChangeReceiver, which reconnects, and the pending
 * message goes out once the connection is back.
 */
@RunWith(MqttBrokerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConnectionChangeReceiverTest {

    @Test
    public void aMessageSentOfflineGoesOutWhenTheNetworkChangeReconnects() throws Exception {
        MqttService paho = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        await(() -> IMServiceManager.getInstance().getMqttService() != null
                && IMServiceManager.getInstance().getMqttService().isConnected());
        IMMqttService im = IMServiceManager.getInstance().getMqttService();

        List<String> received = new CopyOnWriteArrayList<>();
        MqttClient server = new MqttClient(System.getProperty(MqttBroker.PROPERTY), "im-server-1", new MemoryPersistence());
        server.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
            }

            public void messageArrived(String topic, MqttMessage message) {
                received.add(new String(message.getPayload()));
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        server.connect();
        server.subscribe("im/server/inbox");

        // the link goes down without a lost-connection report (as when the network is gone: the
        // client's callback is away while it drops)
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        ConnectionChangeReceiver receiver = null;
        for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change)) {
            if (r instanceof ConnectionChangeReceiver) {
                receiver = (ConnectionChangeReceiver) r;
            }
        }
        receiver.mqttClient.client.setCallback(null);
        receiver.mqttClient.client.disconnect();
        await(() -> !im.isConnected());
        im.publish("im/server/inbox", "sent while offline", 1, null);
        SignedInStart.idleFor(2000);
        assertFalse(im.isConnected());
        assertEquals(0, received.size());
        receiver.mqttClient.client.setCallback(receiver.mqttClient);

        RuntimeEnvironment.getApplication().sendBroadcast(change);
        await(() -> received.size() == 1);
        assertEquals("sent while offline", received.get(0));
        server.disconnect();
        server.close();
        paho.stopSelf();
    }
}
