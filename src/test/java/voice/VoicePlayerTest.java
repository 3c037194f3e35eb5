package voice;

import static org.junit.Assert.assertEquals;


import com.brisatix.audio.player.SoundPlayerController;
import com.brisatix.rennevel.audio.AudioManager;
import com.brisatix.service.push.model.PushPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.notify.SignedInStart;
import kotlin.Unit;
import sound.Sound2;
import util.json.GsonHelper;

/**
 * A payment notice (the audio block of a push payload, as PosServiceAgent.playAmountSound builds
 * it) is turned into the broadcast "收款 两点零贰元" (prefix, then the amount in Chinese: a 2 before
 * the point is read 两, one after it 贰) and queued to the player, which reports the message id
 * when the task has played. A ten after 万 and 零 keeps its one (10011 is 壹万零壹拾壹).
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayerTest {

    @Test
    public void paymentNoticeIsQueuedAsPrefixAndSpokenAmount() throws Exception {
        // the program's start (ShortSnapStartTask3, on a worker) sets the player up in the saved
        // language, Chinese for a new user
        AudioManager audioManager = AudioManager.Companion.getInstance();
        for (int i = 0; i < 200 && !audioManager.isInitialized(); i++) {
            Thread.sleep(20);
        }
        assertEquals("cn", audioManager.getCurrentLanguage());
        final List<String> completed = new CopyOnWriteArrayList<>();
        audioManager.addPlayCompleteListener(id -> {
            completed.add(id);
            return Unit.INSTANCE;
        });

        PushPayload payload = GsonHelper.getInstance().getGson().fromJson(
                "{\"audio\":{\"amountKey\":2,\"text\":\"成功收款0.02元\",\"type\":\"2\",\"events\":[\"AUDIO_EVENT\"]}}",
                PushPayload.class);
        payload.getAudio().put("amountKey", 202L);
        SoundPlayerController.PlayTask task = VoicePlayer.getInstance().play(payload, "msg-202");

        assertEquals("msg-202", task.getMessageId());
        assertEquals("2.02", task.getAmount());
        List<String> spoken = new ArrayList<>();
        for (Sound2 sound : task.getSounds()) {
            spoken.add(sound.getName());
        }
        assertEquals("[SQBPRE, LIANG, DOT, ZERO, TWO, YUAN]", spoken.toString());

        // the player plays the clips for their lengths (3.5 s here) before it reports the task
        SignedInStart.await(() -> completed.contains("msg-202"));

        // a ten of the lower group after 万 and a 零 keeps its one: 10011.00 is 壹万零壹拾壹元
        payload.getAudio().put("amountKey", 1001100L);
        spoken.clear();
        for (Sound2 sound : VoicePlayer.getInstance().play(payload, "msg-10011").getSounds()) {
            spoken.add(sound.getName());
        }
        assertEquals("[SQBPRE, ONE, TEN_THOUSAND, ZERO, ONE, TEN, ONE, YUAN]", spoken.toString());
    }
}
