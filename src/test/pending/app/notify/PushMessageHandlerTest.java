package app.notify;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.brisatix.pushservice.pushsdk.model.SnowflakeUUID;
import com.brisatix.rennevel.audio.AudioManager;
import com.brisatix.rennevel.push.PushCallBackImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import host.HostApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

/**
 * Pending until PushMessageHandler compiles (IMUXManager, LogoutUseCase). A notice with an amount
 * that the push SDK delivers (as PushMessageManager.dispatchMessage hands it to the PushCallback
 * that PushManager registers) goes through PushMessageHandler and is queued to the player with its
 * amount; the player reports the message id when the task has played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PushMessageHandlerTest {

    @Test
    public void amountNoticeFromThePushSdkIsQueuedToThePlayer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audioManager = AudioManager.Companion.getInstance();
        audioManager.switchLanguage("cn");
        final List<String> completed = new CopyOnWriteArrayList<>();
        audioManager.addPlayCompleteListener(id -> {
            completed.add(id);
            return Unit.INSTANCE;
        });

        String messageId = String.valueOf((System.currentTimeMillis() - SnowflakeUUID.EPOCH) << SnowflakeUUID.TIME_SHIFT);
        Message message = Message.obtain(null, 3);
        Bundle bundle = new Bundle();
        bundle.putInt("brisatix.push.action", 10001);
        bundle.putString("messageId", messageId);
        bundle.putString("payload", "{\"audio\":{\"amountKey\":202,\"events\":[\"CANCEL_ORDER_EVENT\"]}}");
        bundle.putLong("expiry", 300000L);
        message.setData(bundle);
        new PushCallBackImpl().doSendMessage(app, message);

        for (int i = 0; i < 200 && !completed.contains(messageId); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(completed.contains(messageId));
    }
}
