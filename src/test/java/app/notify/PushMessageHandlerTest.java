package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brisatix.pushservice.pushsdk.model.SnowflakeUUID;
import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;
import com.brisatix.rennevel.push.SoundNotificationService;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.sound.store.subset.StoreSubSetTest;
import com.brisatix.service.cache.service.UserSessionPreferences;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.Map;

import server.BackendServerRunner;

/**
 * The start binds the push client's id to the signed-in owner and uploads it (the stand-in keeps
 * both). A payment notice (AUDIO_EVENT) pushed to the signed-in owner is acknowledged (its push_ack
 * record goes to the push log store); one for another merchant and one older than five minutes
 * are dropped without an ack, as PushMessageHandler says.
 */
@RunWith(BackendServerRunner.class)
public class PushMessageHandlerTest {

    @Test
    public void aPaymentNoticeIsAckedUnlessItIsForAnotherMerchantOrStale() throws Exception {
        // Paho's service, bound (and kept) as Android would for the IM client of the main screen
        MqttService paho = SignedInStart.bind(MqttService.class);
        BrisatixMqttService push = SignedInStart.bind(BrisatixMqttService.class);
        // the voice service that the push client binds while the broadcast is on
        SoundNotificationService voice = SignedInStart.bind(SoundNotificationService.class);
        SignedInStart.openMain();
        // the main screen starts the push client, which learns the signed-in merchant
        SignedInStart.await(() -> PushManager.getPushManager() != null);
        // its client id is bound to the signed-in owner (u1) and uploaded, and the start shows no error
        Object standIn = StoreSubSetTest.soundApi();
        Map<?, ?> bound = (Map<?, ?>) standIn.getClass().getField("pushTargets").get(standIn);
        Map<?, ?> uploaded = (Map<?, ?>) standIn.getClass().getField("pushClientIds").get(standIn);
        SignedInStart.await(() -> uploaded.containsKey("u1"));
        String clientId = UserSessionPreferences.getPushClientId();
        assertFalse(clientId.isEmpty());
        assertEquals(Collections.singleton(clientId), bound.get("u1"));
        assertEquals(clientId, uploaded.get("u1"));
        assertFalse(Screens.toastShown("接口不存在"));
        long now = System.currentTimeMillis();
        String mine = messageId(now);
        String other = messageId(now + 1);
        String stale = messageId(now - 10 * 60 * 1000L);

        PushMessageHandler.handlePushMessage(RuntimeEnvironment.getApplication(), other, payment("m9"), 0);
        PushMessageHandler.handlePushMessage(RuntimeEnvironment.getApplication(), stale, payment("m1"), 0);
        PushMessageHandler.handlePushMessage(RuntimeEnvironment.getApplication(), mine, payment("m1"), 0);

        SignedInStart.await(() -> {
            try {
                return acks(mine) == 1;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        SignedInStart.idleFor(500);
        assertEquals(0, acks(other));
        assertEquals(0, acks(stale));
    }

    private static String payment(String merchantId) {
        return "{\"audio\":{\"amountKey\":2,\"text\":\"成功收款0.02元\",\"type\":\"2\",\"events\":[\"AUDIO_EVENT\"]},"
                + "\"msg\":{\"merchantId\":\"" + merchantId + "\"}}";
    }

    /** A push message id of the given time, as the push server makes it. */
    static String messageId(long time) {
        return String.valueOf((time - SnowflakeUUID.EPOCH) << SnowflakeUUID.TIME_SHIFT);
    }

    /** The push_ack records of the message in the log groups that went to the push log store. */
    public static long acks(String messageId) throws JSONException {
        long n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (!"LOGClient".equals(item.tag) || item.msg == null || !item.msg.contains("{")) {
                continue;
            }
            JSONArray logs = new JSONObject(item.msg.substring(item.msg.indexOf('{'))).getJSONArray("__logs__");
            for (int i = 0; i < logs.length(); i++) {
                JSONObject log = logs.getJSONObject(i);
                if ("push_ack".equals(log.optString("info")) && messageId.equals(log.optString("task_id"))) {
                    n++;
                }
            }
        }
        return n;
    }
}
