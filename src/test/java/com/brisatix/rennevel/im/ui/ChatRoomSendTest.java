/*
 * Sends a chat from ChatRoomActivity and receives a reply, with a plain Paho MqttClient acting as
 * user u7 on the broker that MqttBrokerRunner starts. The steps run in a fixed order: the app's
 * MQTT service is bound and connected, and u7 is subscribed to its own topic, before the send, or
 * the sent message would not reach the callback list. The reply is a JSON chat published to the
 * owner's topic; once the message list holds two rows, the whole window is laid out to check that
 * the reply row is drawn inside the list.
 */
package com.brisatix.rennevel.im.ui;

import static app.notify.SignedInStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.ui.chat.ChatRoomActivity;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.imservice.manager.IMServiceManager;
import app.media2.MediaPaths;
import app.notify.SignedInStart;
import server.MqttBroker;
import server.MqttBrokerRunner;

/**
 * Chatting in a session (ChatRoomActivity): the text typed and sent passes the server's check and
 * goes out over MQTT to the other user's topic; the other user's reply on the owner's topic comes
 * back into the conversation.
 */
@RunWith(MqttBrokerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatRoomSendTest {

    @Test
    public void aSentMessageGoesOutAndTheReplyComesBack() throws Exception {
        MqttService paho = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        // Sending needs a connected service, so the test waits until IMServiceManager reports one
        // that is connected.
        await(() -> IMServiceManager.getInstance().getMqttService() != null
                && IMServiceManager.getInstance().getMqttService().isConnected());
        String me = UserSessionCache.getInstance().getUcUserId();

        // messageArrived runs on Paho's callback thread while the test thread polls the list, so a
        // thread-safe list is used.
        List<String> delivered = new CopyOnWriteArrayList<>();
        // MemoryPersistence keeps u7's in-flight state in memory only, writing no files.
        MqttClient other = new MqttClient(System.getProperty(MqttBroker.PROPERTY), "im-u7", new MemoryPersistence());
        other.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
            }

            public void messageArrived(String topic, MqttMessage message) {
                delivered.add(new String(message.getPayload()));
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        other.connect();
        // The app is expected to publish a chat for target u7 to this topic; the assertion below
        // proves it did.
        other.subscribe("im/user/u7");

        // The session is built in memory, keyed with buildChatKey(me, "u7"), and handed to the
        // room as the im_session extra.
        IMSession session = new IMSession().setUser_id(me).setTarget_user_id("u7").setNick_name("u7")
                .setMerchant_id(UserSessionCache.getInstance().getUser().getMerchant().getId())
                .setSession_id(MediaPaths.buildChatKey(me, "u7"));
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("im_session", session)).setup().get();
        ((EditText) room.findViewById(R.id.editTextMessage)).setText("two apples, please");
        room.findViewById(R.id.send_button).performClick();
        await(() -> !delivered.isEmpty());
        // The payload doubles as the failure message, so a mismatch shows what actually arrived.
        assertTrue(delivered.get(0), delivered.get(0).contains("two apples, please"));

        // Sender u7 and receiver me make this a received chat for the owner, stamped with the
        // current time.
        String reply = "{\"im_type\":0,\"id\":\"r1\",\"type\":0,\"session_type\":0,\"sender\":\"u7\",\"receiver\":\""
                + me + "\",\"content\":\"on their way\",\"created_at\":" + System.currentTimeMillis() + "}";
        other.publish("im/user/" + me, new MqttMessage(reply.getBytes()));
        RecyclerView list = room.findViewById(R.id.messageListView);
        // Two rows are expected: the owner's sent message and u7's reply.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        other.disconnect();
        other.close();
        assertEquals(2, list.getAdapter().getItemCount());
        // the screen as shown: the reply is the list's last row, drawn in its pull-to-refresh layout
        View screen = room.getWindow().getDecorView();
        // Without a measure and layout pass the rows have no size, so isShown and getBottom would
        // say nothing about the screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        View replyRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertSame(room.findViewById(R.id.refresh_layout), list.getParent());
        // A positive list height, a shown row and a bottom within the list's height mean the reply
        // is drawn inside the visible list.
        assertTrue(list.getHeight() > 0 && replyRow.isShown() && replyRow.getBottom() <= list.getHeight());
        assertEquals("on their way", ((TextView) replyRow.findViewById(com.beez.bayarlah.R.id.im_message_item_text_body)).getText().toString());
    }
}
