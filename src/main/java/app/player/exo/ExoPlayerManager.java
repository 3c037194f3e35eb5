/*
 * Process-wide player that turns a list of sounds into one background ExoNormalTask and reports
 * the outcome. playSounds splits off a trailing built-in sound. startPlayTask creates the task,
 * routes its onSoundError to the inherited result callbacks and submits it to the shared executor.
 * The sound map is reloaded from the analytics dependence when the singleton is built.
 */
package app.player.exo;

import com.brisatix.service.R;
import com.brisatix.util.dependence.Sound;

import app.analytics.Analytics;
import app.log.LogHelper;
import app.sound.AbstractSoundPlayer;
import app.sound.SoundEventAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExoPlayerManager extends AbstractSoundPlayer {

    public static volatile ExoPlayerManager INSTANCE;

    public ExoPlayerManager() {
        // Reloads soundMap; the returned count is not used here.
        getPlayerType();
    }

    /**
     * Double-checked locking on the class; the volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static ExoPlayerManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ExoPlayerManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExoPlayerManager();
                }
            }
        }
        return INSTANCE;
    }

    public final boolean isBuiltinSound(Sound sound) {
        Object id = sound.getId();
        if (id instanceof Integer) {
            int resourceId = (int) id;
            // Only Integer ids can match, so a Uri id always gives false.
            return resourceId == R.raw.alipay || resourceId == R.raw.wechat || resourceId == R.raw.merchant;
        }
        return false;
    }

    public final void startPlayTask(final Sound sound, final float volume, final Map<String, Object> logMap, Sound... sounds) {
        String messageId = null;
        if (logMap != null && logMap.containsKey("param_message_id")) {
            messageId = (String) logMap.get("param_message_id");
        }
        Map<String, Object> logMap1 = new HashMap<>();
        logMap1.put("taskId", messageId);
        logMap1.put("where", "start to play");

        LogHelper.logSoundImpl("exo", logMap1);

        ExoNormalTask task = new ExoNormalTask(sound, volume, messageId);
        try {
            // The task calls onSoundError both when the config is empty and after playback ends,
            // so either outcome reaches every non-null callback as true with the message id.
            task.setListener(new SoundEventAdapter() {
                @Override
                public void onSoundError(String messageId) {
                    super.onSoundError(messageId);
                    for (ResultCallback cb : resultCallbacks) {
                        if (cb != null) {
                            cb.onResult(true, messageId);
                        }
                    }
                }
            });
            task.executeOnExecutor(EXECUTOR, sounds);

            // Success here means the task was queued, not that it played; only exceptions from
            // setting up or submitting the task reach the catch block.
            reportPlayResult(true, logMap);
        } catch (Exception e) {
            for (ResultCallback cb : resultCallbacks) {
                if (cb != null) {
                    cb.onResult(false, messageId);
                }
            }
            reportPlayResult(false, logMap);
            LogHelper.logException(e);
        }
    }

    @Override
    public int getPlayerType() {
        soundMap.clear();

        Map<String, Sound> sounds = Analytics.getInstance().getDependence().getSounds();
        soundMap.putAll(sounds);

        return sounds.size();
    }

    @Override
    public void setSwitchListener(SwitchListener switchListener) {
        setSwitchListener2(switchListener);
        if (switchListener != null) {
            switchListener.onSwitchChanged(true);
        }
        if (!playStateListeners.isEmpty()) {
            for (PlayStateListener listener : playStateListeners) {
                listener.onPlayState(-1, "exo");
            }
        }
    }

    @Override
    public boolean playSound(String type, String filePath) {
        if (soundMap == null) {
            return false;
        }
        if (filePath == null) {
            return false;
        }
        // This stores rather than plays: the file is put under type with its duration, replacing
        // any earlier entry for that type.
        soundMap.put(type, new Sound(toUri(filePath), getFileDuration(filePath)));
        return true;
    }

    @Override
    public boolean playSounds(List<Sound> sounds, float volume, Map<String, Object> logMap) {
        // 分离需要播放 和 不需要播放配置
        Sound sound = sounds.get(sounds.size() - 1);

        // For the list [A, B, built-in C], A and B go in the array and C becomes the trailing
        // sound, played after them. If the last sound is not built-in, all sounds go in the array
        // and there is no trailing sound. An empty list throws IndexOutOfBoundsException.
        if (isBuiltinSound(sound)) {
            startPlayTask(sound, volume, logMap, sounds.subList(0, sounds.size() - 1).toArray(new Sound[0]));
        } else {
            startPlayTask(null, volume, logMap, sounds.toArray(new Sound[0]));
        }
        return true;
    }

}
