/*
 * Media-player backend of the sound player that keeps soundMap filled from the analytics
 * provider's platform sound map and registers single sounds by file path. It plays a list by
 * starting a MediaPlayTask on EXECUTOR, then returns without waiting. Each result callback gets
 * true when a task finishes and false when starting it throws; the play result is reported in both
 * cases.
 */
package sound.media;

import com.brisatix.util.dependence.Sound;

import app.analytics.Analytics;
import app.log.LogHelper;
import app.sound.AbstractSoundPlayer;
import app.sound.SoundEventAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaSoundPlayer extends AbstractSoundPlayer{

    /**
     * volatile so the double-checked getInstance never sees a partly constructed player.
     */
    public static volatile MediaSoundPlayer instance;


    public MediaSoundPlayer() {
        //创建时加载一次声音列表
        getPlayerType();
    }

    public static MediaSoundPlayer getInstance() {
        if (instance == null) {
            synchronized (MediaSoundPlayer.class) {
                if (instance == null) {
                    instance = new MediaSoundPlayer();
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * Returns the number of platform sounds loaded rather than a type constant; the constructor
     * and setSwitchListener call it to reload soundMap.
     */
    @Override
    public int getPlayerType() {
        //清空以前的声音播报
        soundMap.clear();
        //从平台获取新的声音文件
        Map<String, Sound> mapPlatform = Analytics.getInstance().getProvider().getSoundMap();
        soundMap.putAll(mapPlatform);
        return mapPlatform.size();
    }

    /**
     * Stores the listener, reloads the sounds, then reports success and notifies every play-state
     * listener.
     */
    @Override
    public void setSwitchListener(SwitchListener listener) {
        setSwitchListener2(listener);
        getPlayerType();
        if (listener != null) {
            // 切换到MediaPlayer一直都是成功的
            listener.onSwitchChanged(true);
        }
        // 回调对系统播报初始化的状态通知
        if (!playStateListeners.isEmpty()) {
            for (PlayStateListener listener1 : playStateListeners) {
                listener1.onPlayState(-1, "mp");
            }
        }
    }

    /**
     * Only registers the file under key with its Uri and duration; nothing is played, and a null
     * path returns false without changing the map.
     */
    @Override
    public boolean playSound(String key, String sourcePath) {
        if (soundMap == null) {
            return false;
        }
        if (sourcePath == null) {
            return false;
        }
        soundMap.put(key, new Sound(toUri(sourcePath), getFileDuration(sourcePath)));
        return true;
    }

    @Override
    public boolean playSounds(List<Sound> models, float volume, Map<String, Object> data) {
        //设置消息id
        String messageId = null;
        // messageId stays null when data lacks param_message_id, and the task and callbacks then
        // carry null.
        if (data != null && data.containsKey("param_message_id")) {
            messageId = (String) data.get("param_message_id");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", messageId);
        map.put("where", "start to play");
        LogHelper.logSoundImpl("media", map);
        MediaPlayTask task = new MediaPlayTask(volume, messageId);
        // A zero-length array makes toArray allocate one sized to the list.
        final Sound[] sounds = models.toArray(new Sound[0]);
        try {
            // The task calls onSoundError at the end of every run, so callbacks receive true when
            // playback finishes, not only on error.
            task.setListener(new SoundEventAdapter(){
                @Override
                public void onSoundError(String messageId) {
                    super.onSoundError(messageId);
                    for (ResultCallback callback : resultCallbacks) {
                        if (callback != null) {
                            callback.onResult(true,messageId);
                        }
                    }
                }
            }).executeOnExecutor(EXECUTOR, sounds);
            // Reached as soon as the task is queued, so a true result means started, not finished.
            reportPlayResult(true, data);
            return true;
        } catch (Exception e) {
            // If starting the task throws, every non-null callback gets false before the failure
            // is logged and reported.
            for (ResultCallback callback : resultCallbacks) {
                if (callback != null) {
                    callback.onResult(false, messageId);
                }
            }
            LogHelper.logException(e);
            reportPlayResult(false, data);
            return false;
        }
    }
}
