/*
 * Contract shared by the players SoundManager returns: building ordered Sound lists for prompts
 * and amounts, playing them, and registering result and play-state listeners. AbstractSoundPlayer
 * implements all of it except the player type, setSwitchListener and the two play methods.
 */
package app.sound;

import com.brisatix.util.dependence.Sound;

import java.util.List;
import java.util.Map;

public interface SoundService2 {

    int getPlayerType();

    void setSwitchListener(AbstractSoundPlayer.SwitchListener switchListener);

    /**
     * 播放指定语音
     */
    boolean playSound(String msg, String key);

    /**
     * 播放语音
     *
     * @param soundList 语音列表
     * @param params    本次播放携带的其他状态
     */
    boolean playSounds(List<Sound> soundList, float amount, Map<String, Object> params);

    Map<String, Sound> getSounds();

    boolean containsSound(String soundType);

    void removeCallback(AbstractSoundPlayer.ResultCallback callback);

    List<Sound> getSuccessSounds(boolean isSpeaker);

    boolean hasSound(String soundType);

    List<Sound> getKakaSound();

    void removePlayStateListener(AbstractSoundPlayer.PlayStateListener listener);

    List<Sound> getSoundsByNames(List<String> names);

    List<Sound> getSingleSound(String soundType);

    List<Sound> getPrePaySounds(String amount, boolean isSpeaker);

    List<Sound> getCancelOrderSounds(String amount);

    /**
     * In the base implementation a list whose message id was already played is skipped and false
     * is returned.
     */
    boolean playOnce(List<Sound> sounds, Map<String, Object> params);

    /**
     * Returns -1 when the current loader cannot play from a pool.
     */
    int playSoundPooled(String sound, String key);

    Sound getSound(String sound);

    void addCallback(AbstractSoundPlayer.ResultCallback callback);

    void addPlayStateListener(AbstractSoundPlayer.PlayStateListener listener);

    List<Sound> getSoundsForText(String amount, boolean isSpeaker);

}
