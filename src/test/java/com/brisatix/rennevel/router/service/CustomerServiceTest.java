package com.brisatix.rennevel.router.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.ui.chat.ChatRoomActivity;

import com.brisatix.rennevel.im.ui.conversation.ConversationActivity;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * Customer service (/page/customerservice) for the signed-in owner: the route asks the stand-in
 * for the customer-service configuration and opens its link, the chat list, whose conversation
 * opens its chat when tapped.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomerServiceTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void customerServiceOpensTheConfiguredChat() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        shadowOf(app).clearNextStartedActivities();
        Router.getInstance().build("/page/customerservice").navigate(main);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), list.getComponent().getClassName());

        // a finger's tap on the list's conversation opens its chat
        ConversationActivity chats = Robolectric.buildActivity(ConversationActivity.class, list).setup().get();
        RecyclerView rows = chats.findViewById(R.id.rv_session);
        SignedInStart.await(() -> rows.getChildCount() > 0);
        SignedInStart.tap(rows.getChildAt(0).findViewById(R.id.rl_conversation));
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertNotNull(chat.getSerializableExtra("im_session"));
    }
}
