package voice;

import com.brisatix.audio.player.SoundPlayerController;
import com.brisatix.rennevel.audio.AudioManager;
import com.brisatix.rennevel.audio.SoundCues;
import com.brisatix.service.push.model.PushPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Voice broadcast of a payment notice: the audio block of a push payload (amountKey in fen) becomes
 * the success prefix of the current language followed by the spoken amount, queued to the
 * AudioManager under the message id.
 */
public class VoicePlayer {
    public static final String PARAM_MESSAGE_ID = "param_message_id";
    public static final String PARAM_PAYLOAD = "param_payload";

    private static final VoicePlayer INSTANCE = new VoicePlayer();

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the queued task, or null when the payload has no audio block. A missing amountKey
     * plays the prefix alone.
     */
    public SoundPlayerController.PlayTask play(PushPayload payload, String messageId) {
        Map<String, Object> audio = payload.getAudio();
        if (audio == null) {
            return null;
        }
        Object amountKey = audio.get("amountKey");
        String amount = amountKey instanceof Number ? String.valueOf(((Number) amountKey).longValue())
                : amountKey == null ? "" : amountKey.toString();
        Map<String, Object> extras = new HashMap<>();
        extras.put(PARAM_MESSAGE_ID, messageId);
        extras.put(PARAM_PAYLOAD, payload);
        AudioManager audioManager = AudioManager.Companion.getInstanceLazy();
        // as SoundCues.playSuccess: "en" and "ms" share the SUCCESS key, every other language SQBPRE
        String language = audioManager.getCurrentLanguage();
        List<String> preKeys = new ArrayList<>(Collections.singletonList(
                "en".equals(language) || "ms".equals(language) ? "SUCCESS" : "SQBPRE"));
        return audioManager.enqueueSound(amount, messageId, preKeys, null, extras);
    }

    public void playKeys(List<String> keys) {
        SoundCues.INSTANCE.playKeys(keys);
    }
}
