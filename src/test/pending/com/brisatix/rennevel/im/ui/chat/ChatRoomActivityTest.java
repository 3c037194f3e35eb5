package com.brisatix.rennevel.im.ui.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.imservice.model.IMMessageChat;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.service.data.model.UserData;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.media2.MediaPaths;
import collections.MessageConverter;
import config.ConfigManager;
import host.HostApplication;
import im.session.IMUXManager;
import io.reactivex.schedulers.Schedulers;
import server.MqttBroker;
import server.MqttBrokerRunner;

/**
 * Pending: ChatRoomActivity is in the start's import cycle, which does not compile yet.
 * Opening a conversation (ChatRoomActivity with the "im_session" extra, as the conversation list
 * and the IM banner open it) shows the messages that the IM database holds for that session.
 */
@RunWith(MqttBrokerRunner.class)
@Config(application = HostApplication.class)
public class ChatRoomActivityTest {

    @Test
    public void openingAConversationShowsItsStoredMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        MqttBroker.start();
        ConfigManager.getInstance().saveUserData(new UserData().setUserId("u42").setMerchantId("m1"));
        ConfigManager.getInstance().saveToken("token-42");
        IMUXManager.getInstance().init(app);

        IMSession session = new IMSession().setUser_id("u42").setTarget_user_id("u7").setMerchant_id("m1")
                .setSession_id(MediaPaths.buildChatKey("u42", "u7")).setNick_name("Shop 7");
        IMMessageChat chat = new IMMessageChat();
        chat.setId("msg-1");
        chat.setSender("u7");
        chat.setReceiver("u42");
        chat.setType(0);
        chat.setSession_type(0);
        chat.setContent("hello");
        chat.setCreated_at(System.currentTimeMillis() - 60000L);
        IMMessage message = MessageConverter.INSTANCE.fromChat(chat, session);
        IMUXManager.getInstance().insertMessages(Collections.singletonList(message))
                .subscribeOn(Schedulers.io()).blockingGet();

        Intent intent = new Intent(app, ChatRoomActivity.class).putExtra("im_session", session);
        ChatRoomActivity activity = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.messageListView);
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView text = list.getChildAt(0).findViewById(R.id.im_message_item_text_body);
        assertEquals("hello", text.getText().toString());
        IMUXManager.getInstance().release();
    }
}
