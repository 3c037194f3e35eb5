/*
 * Shared base for the sound players: it keeps loaded clips keyed by name and turns requests such
 * as a payment amount, a success or a cancel notice into ordered Sound lists for playSounds, which
 * subclasses implement. Amounts become Chinese currency text, and each character is looked up as
 * its own clip, with "_res" appended to the key when the speaker variant is wanted. playOnce
 * suppresses repeats by message id, and reportPlayResult passes the outcome to the listener held
 * by SoundManager.
 */
package app.sound;

import android.net.Uri;
import android.text.TextUtils;

import com.brisatix.service.push.model.PushPayload;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.dependence.Sound;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import amount.AmountFormatter;
import audio.AudioUtils;
import app.analytics.Analytics;
import dependency.SoundLoader;
import voice.settings.ChineseAmountConverter;

public abstract class AbstractSoundPlayer implements SoundService2 {
    /**
     * One worker thread shared by all players, so submitted tasks run one at a time in submission
     * order.
     */
    public final static ExecutorService EXECUTOR = Executors.newFixedThreadPool(1);

    public SwitchListener switchListener;
    //唯一ID列表,防止重复处理语音相关的业务逻辑
    public final CopyOnWriteArraySet<String> messageIds = new CopyOnWriteArraySet<>();
    /**
     * A name with no loaded clip makes the lookups below return null, and that null goes into the
     * returned lists rather than being skipped.
     */
    public Map<String, Sound> soundMap = new HashMap<>();
    public List<PlayStateListener> playStateListeners = new ArrayList<>();
    public List<ResultCallback> resultCallbacks = new ArrayList<>();

    @Override
    public Map<String, Sound> getSounds() {
        return soundMap;
    }

    @Override
    public boolean containsSound(String soundType) {
        return soundMap.containsKey(soundType);
    }

    @Override
    public void removeCallback(ResultCallback callback) {
        resultCallbacks.remove(callback);
    }

    @Override
    public List<Sound> getSuccessSounds(boolean isSpeaker) {
        // Speaker mode selects SQBSUCCESS_res, otherwise SQBSUCCESS; if the key is absent the list
        // holds a single null.
        String type = "SQBSUCCESS";
        String type_final = type + getSuffix(isSpeaker);
        if (!getSounds().containsKey(type_final)) {
            type_final = isSpeaker ? type + "_res" : type;
        }
        return Collections.singletonList(getSounds().get(type_final));
    }

    @Override
    public boolean hasSound(String soundType) {
        return soundMap != null && soundMap.containsKey(soundType);
    }

    @Override
    public List<Sound> getKakaSound() {
        return Collections.singletonList(getSounds().get("KAKA"));
    }

    @Override
    public void removePlayStateListener(PlayStateListener listener) {
        playStateListeners.remove(listener);
    }

    @Override
    public List<Sound> getSoundsByNames(List<String> names) {
        // Returns null, not an empty list, for null or empty input; each name yields exactly one
        // entry.
        if (names == null || names.size() <= 0) {
            return null;
        }
        List<Sound> sounds = new ArrayList<>();
        for (String name : names) {
            sounds.add(getSounds().get(name));
        }
        return sounds;
    }

    @Override
    public List<Sound> getSingleSound(String soundType) {
        return Collections.singletonList(getSounds().get(soundType));
    }

    @Override
    public List<Sound> getPrePaySounds(String amount, boolean isSpeaker) {
        // Result is the pre-pay prompt (SQBPRE or SQBPRE_res) followed by the clips spelling out
        // the amount.
        List<Sound> sounds = new ArrayList<>();
        String type = "SQBPRE";
        String type_final = type + getSuffix(isSpeaker);
        Map<String, Sound> names = getSounds();
        if (!names.containsKey(type_final)) {
            type_final = isSpeaker ? type + "_res" : type;
        }
        sounds.add(names.get(type_final));
        sounds.addAll(getSoundsForText(amount, isSpeaker));
        return sounds;
    }

    /**
     * Maps each character of soundMsg to the clip named by that character plus suffix, for example
     * 貮拾 in speaker mode to keys 貮_res and 拾_res.
     */
    public final List<Sound> buildSoundList(String soundMsg, boolean isSpeaker) {
        List<Sound> sounds = new ArrayList<>();
        String suffix = getSuffix(isSpeaker);
        Map<String, Sound> loadedSounds = getSounds();
        // When the message has 貮 and a 两 clip exists, 貮 becomes 两 except next to 拾: 貮佰貮拾貮 turns
        // into 两佰两拾两, then 两佰貮拾两, then 两佰貮拾貮.
        StringBuilder builder = new StringBuilder();
        //对两拾做兼容处理
        if (soundMsg.contains("貮") && loadedSounds.containsKey("两" + suffix)) {
            // With a decimal point only the text before the first 点 is rewritten; the text after
            // it is kept as is, and anything past a second 点 is dropped by the split.
            if (soundMsg.contains("点")) {
                String[] str = soundMsg.split("点");
                String firstStr = str[0].replaceAll("貮", "两")
                        .replaceAll("两拾", "貮拾")
                        .replaceAll("拾两", "拾貮");
                builder.append(firstStr).append("点").append(str[1]);
            } else {
                builder.append(soundMsg.replaceAll("貮", "两")
                        .replaceAll("两拾", "貮拾")
                        .replaceAll("拾两", "拾貮"));
            }
        } else {
            builder.append(soundMsg);
        }
        for (int index = 0; index < builder.length(); index++) {
            sounds.add(loadedSounds.get(builder.substring(index, index + 1) + suffix));
        }
        return sounds;
    }

    @Override
    public List<Sound> getCancelOrderSounds(String amount) {
        List<Sound> sounds = new ArrayList<>();
        sounds.add(getSounds().get("CANCEL_ORDER"));
        // The cancel prompt always comes first; amount clips always use the speaker suffix, and an
        // empty or null amount leaves just the prompt.
        if (!TextUtils.isEmpty(amount)) {
            sounds.addAll(getSoundsForText(amount, true));
        }
        return sounds;
    }


    @Override
    public boolean playOnce(List<Sound> sounds, Map<String, Object> params) {
        //避免重复操作
        String msgId = null;
        // Without a message id msgId stays null, which is never added to the set, so such calls
        // always play.
        if (params != null && params.containsKey(SoundConstants.PARAM_MESSAGE_ID)) {
            msgId = (String) params.get(SoundConstants.PARAM_MESSAGE_ID);
        }
        // Ids are never removed in this class, so through playOnce each id plays at most once for
        // this player's lifetime; playback gets 1f as its float argument.
        boolean result = !messageIds.contains(msgId);
        if (result) {
            if (msgId != null) {
                messageIds.add(msgId);
            }
            playSounds(sounds, 1f, params);
        }
        return result;
    }

    @Override
    public int playSoundPooled(String sound, String key) {
        SoundLoader soundLoader = Analytics.getInstance().getSoundLoader();
        // Pool playback happens only when the loader from Analytics implements SoundPoolPlayer;
        // otherwise -1 is returned and nothing plays.
        return soundLoader instanceof SoundPoolPlayer ? ((SoundPoolPlayer) soundLoader).playFromPool(soundMap, sound, key, null) : -1;
    }

    @Override
    public Sound getSound(String sound) {
        return TextUtils.isEmpty(sound) ? null : (getSounds().containsKey(sound) ? getSounds().get(sound) : null);
    }

    @Override
    public void addCallback(ResultCallback callback) {
        resultCallbacks.add(callback);
    }

    @Override
    public void addPlayStateListener(PlayStateListener listener) {
        playStateListeners.add(listener);
    }

    @Override
    public List<Sound> getSoundsForText(String amount, boolean isSpeaker) {
        // The amount is normalized, converted to Chinese currency text, then split into
        // per-character clips by buildSoundList.
        String result = ChineseAmountConverter.toChineseYuan(AmountFormatter.normalizeAmount(amount));
        return buildSoundList(result, isSpeaker);
    }

    //获取语音文件时长
    public long getFileDuration(String path) {
        return AudioUtils.getDuration(BaseApplication.getInstance(), toUri(path));
    }

    public Uri toUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return Uri.fromFile(file);
    }

    public void reportPlayResult(boolean result, Map<String, Object> params) {
        // Reports only when an event listener is set and params carry a payload with business
        // parameters; the result is written into the caller's params map and forced to false when
        // the device volume reads 0.
        if (SoundManager.getSoundPlayer() != null && params != null && !params.isEmpty() &&
                params.containsKey(SoundConstants.PARAM_PAYLOAD)) {
            PushPayload payload = (PushPayload) params.get(SoundConstants.PARAM_PAYLOAD);
            if (payload != null && payload.getBizParam() != null) {
                boolean mute = AudioUtils.getVolume(BaseApplication.getInstance().getApplicationContext()) == 0;
                params.put(SoundConstants.PARAM_SOUND_PLAY_RESULT, !mute && result);
                SoundManager.getSoundPlayer().onSoundEvent("push_sound", params);
            }
        }
    }

    public static String getSuffix(boolean isSpeaker) {
        return isSpeaker ? "_res" : "";
    }

    public interface ResultCallback {
        void onResult(boolean success, String flag);
    }

    public interface SwitchListener {
        void onSwitchChanged(boolean isSpeaker);
    }

    public interface PlayStateListener {
        void onPlayState(int state, String sound);
    }

    public void setSwitchListener2(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }
}
