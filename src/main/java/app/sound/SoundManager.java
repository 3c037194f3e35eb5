/*
 * Static entry point that chooses which SoundService2 implementation plays sounds, from a player
 * type read from VoiceSettings at class load and saved back whenever it changes. It also holds the
 * listener that AbstractSoundPlayer.reportPlayResult sends playback results to.
 */
package app.sound;

import app.player.exo.ExoPlayerManager;
import app.sound2.SoundPoolManager;
import sound.media.MediaSoundPlayer;
import voice.settings.VoiceSettings;

import java.util.Map;

public class SoundManager {

    public static interface SoundEventListener {

        void onSoundEvent(String event, Map<String, Object> extra);
    }

    //默认从配置中获取播放器类型(@PlayerTypes)
    public static volatile String playerType = VoiceSettings.getVoice();
    public static SoundEventListener soundPlayer;

    public static void playSound(String msg, String key) {
        // In pool mode the pool is asked to play first; if it has not finished initializing, the
        // media player plays the same message as well.
        if (PlayerTypes.POOL_TYPE.equals(playerType)) {
            SoundPoolManager.getInstance().playSound(msg, key);
            if (!SoundPoolManager.getInstance().isInitialized()) {
                //语音没有初始化完成,使用mp播放语音
                MediaSoundPlayer.getInstance().playSound(msg, key);
            }
        } else {
            getPlayer().playSound(msg, key);
        }
    }

    public static SoundService2 getPlayer() {
        return getPlayerByType(playerType);
    }

    public static SoundService2 getPlayerByType(String type) {
        // Switching on a null type throws NullPointerException; the pool type and any unknown type
        // fall through to the default player.
        switch (type) {
            case PlayerTypes.MP_TYPE:
                return MediaSoundPlayer.getInstance();
            case PlayerTypes.EXO_TYPE:
                return ExoPlayerManager.getInstance();
            case PlayerTypes.POOL_TYPE:
            default:
                return getDefaultPlayer();
        }
    }

    public static SoundEventListener getSoundPlayer() {
        return soundPlayer;
    }

    public static SoundService2 getDefaultPlayer() {
        // The pool is used only once it reports initialized; until then the media player serves
        // requests.
        return SoundPoolManager.getInstance().isInitialized() ?
                SoundPoolManager.getInstance() : MediaSoundPlayer.getInstance();
    }

    public static String getPlayerType() {
        return playerType;
    }

    public static void setSwitchListener(AbstractSoundPlayer.SwitchListener switchListener) {
        getPlayerByType(playerType).setSwitchListener(switchListener);
    }

    public static void setSoundPlayer(SoundEventListener soundPlayer) {
        SoundManager.soundPlayer = soundPlayer;
    }

    public static void setPlayerType(String type) {
        // The field is volatile, so other threads see the new type on their next getPlayer call.
        SoundManager.playerType = type;
        //保存播放器类型
        VoiceSettings.setVoice(type);
        getPlayerByType(type);
    }
}
