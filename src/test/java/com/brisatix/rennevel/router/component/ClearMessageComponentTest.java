/*
 * Publishes three chat messages over MQTT to the signed-in user's topic, two from u7 and one from
 * u8, until all three are in the local message database. It then routes the clear-message scheme
 * for u7 and checks the router's answer and the unread count of each chat. The MQTT service is
 * bound and the main screen opened first. Publishing starts only once the IM service's client
 * reports connected, so the app is subscribed before any message is sent. Counts are read through
 * the message DAO on the io scheduler and blocked on, so each assertion sees the rows as they are
 * at that moment.
 */
package com.brisatix.rennevel.router.component;

import static app.notify.SignedInStart.await;
import static app.notify.SignedInStart.idleFor;
import static org.junit.Assert.assertEquals;

import com.brisatix.rennevel.cache.UserSessionCache;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.im.db.ImRepository;
import app.imservice.manager.IMServiceManager;
import app.media2.MediaPaths;
import app.notify.SignedInStart;
import io.reactivex.schedulers.Schedulers;
import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.route.RouteError;

import route.ArrivalCallback;
import router.Router;
import server.MqttBroker;
import server.MqttBrokerRunner;

/**
 * Clearing a chat by scheme (wosaifunc://im/clear/msg, as the IM web pages do): the chats that
 * came in over MQTT from two users are stored; the scheme for one of them clears its messages (the
 * stand-in accepts the clear) and leaves the other's.
 */
@RunWith(MqttBrokerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClearMessageComponentTest {

    @Test
    public void theSchemeClearsTheChatWithOneUser() throws Exception {
        MqttService paho = SignedInStart.bind(MqttService.class);
        SignedInStart.openMain();
        await(() -> IMServiceManager.getInstance().getMqttService() != null
                && IMServiceManager.getInstance().getMqttService().isConnected());
        // The user id is both the topic suffix and every message's receiver. The merchant id is
        // the second key of each unread count.
        String me = UserSessionCache.getInstance().getUcUserId();
        String merchant = UserSessionCache.getInstance().getUser().getMerchant().getId();

        // A separate client with its own id and in-memory persistence, aimed at the broker whose
        // address the runner puts in a system property.
        MqttClient sender = new MqttClient(System.getProperty(MqttBroker.PROPERTY), "im-sender-clear", new MemoryPersistence());
        sender.connect();
        // Each round republishes all three messages and idles 200 ms, for at most 50 rounds (about
        // 10 s of idling). It stops once the stored counts sum to 3; if only c1 and c2 are stored,
        // the sum is 2 and another round is sent.
        for (int i = 0; i < 50 && (stored("c1") + stored("c2") + stored("c3")) < 3; i++) {
            sender.publish("im/user/" + me, new MqttMessage(chat("c1", "u7", me, "hello").getBytes()));
            sender.publish("im/user/" + me, new MqttMessage(chat("c2", "u7", me, "are you there").getBytes()));
            sender.publish("im/user/" + me, new MqttMessage(chat("c3", "u8", me, "invoice").getBytes()));
            idleFor(200);
        }
        sender.disconnect();
        sender.close();
        // Both u7 messages are unread before the clear.
        assertEquals(2, unread(MediaPaths.buildChatKey(me, "u7"), merchant));

        // A thread-safe list, because the callbacks add to it while the test thread reads it.
        List<Object> answers = new CopyOnWriteArrayList<>();
        Router.getInstance().build(ClearMessageComponent.clearMessageScheme).withString("target_uc_user_id", "u7")
                .navigate(null, new ArrivalCallback<Object>() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }

                    @Override
                    public void onResponse(Object result) {
                        answers.add(result);
                    }

                    @Override
                    public void onError(RouteError error) {
                        answers.add(error);
                    }
                });
        // Whichever callback answers first is kept, so an error instead of TRUE fails the next
        // check.
        await(() -> !answers.isEmpty());
        assertEquals(Boolean.TRUE, answers.get(0));
        // The u7 chat drops from 2 unread to 0, while the u8 chat keeps its single message.
        assertEquals(0, unread(MediaPaths.buildChatKey(me, "u7"), merchant));
        assertEquals(1, unread(MediaPaths.buildChatKey(me, "u8"), merchant));
    }

    /**
     * The text is put into the JSON unescaped, so it must contain no quote or backslash.
     */
    private static String chat(String id, String from, String to, String text) {
        return "{\"im_type\":0,\"id\":\"" + id + "\",\"type\":0,\"session_type\":0,\"sender\":\"" + from + "\",\"receiver\":\""
                + to + "\",\"content\":\"" + text + "\",\"created_at\":" + System.currentTimeMillis() + "}";
    }

    private static int stored(String id) {
        return ImRepository.getDatabase().getMessageDao().countById(id).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static long unread(String sessionId, String merchantId) {
        return ImRepository.getDatabase().getMessageDao().countUnreadMessages(sessionId, merchantId).subscribeOn(Schedulers.io()).blockingGet();
    }
}
