package com.brisatix.pushservice.mqtt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.notify.PushManager;
import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The push service's own MQTT channel (started by the main screen's push client) reconnects on a
 * network change: when the link is down, the system's connectivity broadcast reaches the service's
 * NetworkChangeReceiver, which has the connection reconnect. Started, the service goes to the
 * foreground with a notification on a channel the system knows.
 */
@RunWith(BackendServerRunner.class)
public class NetworkChangeReceiverTest {

    @Test
    public void aNetworkChangeReconnectsTheChannel() throws Exception {
        // the services that the main screen binds, kept while bound
        MqttService paho = SignedInStart.bind(MqttService.class);
        BrisatixMqttService service = SignedInStart.bind(BrisatixMqttService.class);
        SignedInStart.openMain();
        SignedInStart.await(() -> service.connection != null && service.connection.isConnected());

        // the link goes down; isConnected turns false at once, so wait until the disconnect has
        // completed and its lost-connection report has moved the flow to DISCONNECTED
        service.connection.client.disconnect();
        SignedInStart.await(() -> service.connection.getState() == MqttStateMachine.MqttState.DISCONNECTED);
        // the retry that report queued is dropped (as when it failed while the network was gone),
        // so only the network's return can reconnect
        service.connection.reconnectScheduler.queue.clear();
        // the system's connectivity broadcast reaches the service's receiver, which has it check the link
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).stream()
                .anyMatch(r -> r instanceof NetworkChangeReceiver && ((NetworkChangeReceiver) r).serviceRef.get() == service));
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        SignedInStart.await(() -> service.connection.isConnected());
        PushManager.stopPush();
        service.stopSelf();
        paho.stopSelf();
    }

    @Test
    public void aStartedServiceShowsItsNotificationOnAChannel() {
        ServiceController<BrisatixMqttService> started = Robolectric.buildService(BrisatixMqttService.class).create().startCommand(0, 1);
        String channel = shadowOf(started.get()).getLastForegroundNotification().getChannelId();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(channel != null && manager.getNotificationChannel(channel) != null);
        started.destroy();
    }
}
