package im.session;

import static app.notify.SignedInStart.await;
import static app.notify.SignedInStart.idleFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.ui.chat.ChatRoomActivity;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;


import app.im.db.ImRepository;
import app.notify.SignedInStart;
import app.media2.MediaPaths;
import app.imservice.manager.IMServiceManager;
import io.reactivex.schedulers.Schedulers;
import server.MqttBroker;
import server.MqttBrokerRunner;

/**
 * The IM start as the program runs it: the demo owner logs in, MainActivity.init starts
 * IMUXManager, whose client connects its MQTT to the broker named by rennevel.mqtt (mosquitto on
 * localhost) with the user's id; a chat published to the user's topic im/user/<ucUserId> is
 * stored in the user's IM database, and opening its conversation shows it.
 */
@RunWith(MqttBrokerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IMUXManagerTest {

    @Test
    public void mainActivityConnectsTheImClientAndAPushedChatShowsInItsConversation() throws Exception {
        // The program's start as a user goes through it; Paho's MqttService is bound (and kept) as Android would.
        MqttService service = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();

        await(() -> IMServiceManager.getInstance().getMqttService() != null
                && IMServiceManager.getInstance().getMqttService().isConnected());
        String ucUserId = UserSessionCache.getInstance().getUcUserId();

        MqttClient sender = new MqttClient(System.getProperty(MqttBroker.PROPERTY), "im-sender-1", new MemoryPersistence());
        sender.connect();
        String chat = "{\"im_type\":0,\"id\":\"m1\",\"type\":0,\"session_type\":0,\"sender\":\"u7\",\"receiver\":\""
                + ucUserId + "\",\"content\":\"hello\",\"created_at\":1700000000000}";
        // the subscription follows the connect; publish until the message is stored
        for (int i = 0; i < 50 && stored("m1") == 0; i++) {
            sender.publish("im/user/" + ucUserId, new MqttMessage(chat.getBytes()));
            idleFor(200);
        }
        sender.disconnect();
        sender.close();
        assertEquals(1, stored("m1"));

        // Opening the conversation (the "im_session" extra, as the conversation list opens it) shows the chat.
        IMSession session = new IMSession().setUser_id(ucUserId).setTarget_user_id("u7").setNick_name("u7")
                .setMerchant_id(UserSessionCache.getInstance().getUser().getMerchant().getId())
                .setSession_id(MediaPaths.buildChatKey(ucUserId, "u7"));
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("im_session", session)).setup().get();
        RecyclerView list = room.findViewById(R.id.messageListView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView text = list.getChildAt(0).findViewById(R.id.im_message_item_text_body);
        assertEquals("hello", text.getText().toString());
        IMUXManager.getInstance().release();
    }

    private static int stored(String id) {
        return ImRepository.getDatabase().getMessageDao().countById(id).subscribeOn(Schedulers.io()).blockingGet();
    }
}
