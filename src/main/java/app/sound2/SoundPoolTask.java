/*
 * Plays a list of pooled clips one after another on a background thread and logs timing and error
 * counts. SoundPoolManager creates one task per message, attaches a SoundEventAdapter and runs the
 * task on its executor. The adapter hears onSoundStop at the start and onSoundError as the end
 * signal on every exit, including the early exit when no user is present.
 */
package app.sound2;

import android.annotation.SuppressLint;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.dependence.Sound;

import app.log.LogHelper;

import app.sound.SoundEventAdapter;

import app.analytics.Analytics;

import logging.Logger;

import audio.AudioUtils;

import config.SessionStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SoundPoolTask extends AsyncTask<Sound, Integer, Boolean> {

    public final SoundPool pool;
    public String messageId;
    /**
     * Random per task, so log entries from one run can be grouped.
     */
    public String uuid;
    public float volume;
    public SoundEventAdapter listener;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        Map<String, Object> param = new HashMap<>();
        param.put("taskId", messageId);
        param.put("where", "onPreExecute");
        Analytics.getInstance().getSoundLoader().appendParams(param);
        app.log.LogHelper.logSoundImpl("pool", param);
        Logger.log("ready to play: playType = pool, messageId = " + messageId);
    }

    /**
     * A missing user id makes the task skip playback entirely.
     */
    public final boolean isUserMissing() {
        return TextUtils.isEmpty(SessionStore.getInstance().getUserId());
    }

    @SuppressLint("MissingPermission")
    @Override
    public Boolean doInBackground(Sound... sounds) {
        // Called first, before the user check or any clip.
        if (listener != null) {
            listener.onSoundStop(messageId);
        }
        if (isUserMissing()) {
            if (listener != null) {
                listener.onSoundError(messageId);
            }
            // Returns true although nothing played; the listener has already had its end signal.
            return true;
        }
        int errorCount = 0;
        long start = SystemClock.elapsedRealtime();
        try {
            for (Sound sound : sounds) {
                int id = 0;
                // Only Integer ids are pool sample ids; any other id leaves id at 0 and counts as
                // an error. play uses equal left and right volume, priority 0, no loop and normal
                // rate.
                if (sound.getId() instanceof Integer) {
                    id = pool.play((Integer) sound.getId(), volume, volume, 0, 0, 1.0F);
                }
                // SoundPool.play returns 0 when it could not start a stream.
                if (id == 0) {
                    errorCount++;
                }
                // Sleeping for the clip's length keeps the clips sequential, since the
                // single-stream pool would stop a clip when the next one starts.
                Thread.sleep(sound.getTime());
            }
        } catch (Exception e) {
            // Any exception, such as an interrupt during the sleep, logs the clip lists, signals
            // the end and returns false.
            Map<String, Object> maps = new HashMap<>();
            maps.put("taskId", messageId);
            maps.put("soundMap", String.valueOf(SoundPoolManager.getInstance().getSounds()));
            maps.put("sounds", Arrays.toString(sounds));
            Analytics.getInstance().getSoundLoader().appendParams(maps);
            app.log.LogHelper.logSoundSuccess("pool", maps);
            app.log.LogHelper.logException(e);
            if (listener != null) {
                listener.onSoundError(messageId);
            }
            return false;
        }
        // onSoundError is the end-of-task signal, which SoundPoolManager reports as a finished play.
        if (listener != null) {
            listener.onSoundError(messageId);
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("playCost", SystemClock.elapsedRealtime() - start + "ms");
        maps.put("taskId", messageId);
        maps.put("mediaTime", LogHelper.totalTime(sounds));
        maps.put("mediaCount", sounds.length);
        maps.put("uuid", uuid);
        maps.put("errorCount", errorCount);
        maps.put("curVolume", AudioUtils.getVolume(BaseApplication.getInstance()));
        maps.put("ringerMode", AudioUtils.getRingerMode(BaseApplication.getInstance()));
        Analytics.getInstance().getSoundLoader().appendParams(maps);
        app.log.LogHelper.logSoundSuccess("pool", maps);
        Logger.log("play end, messageId = " + messageId + ", mediaTime = " + maps.get("mediaTime") +
                ", playCost = " + maps.get("playCost"));
        // For example, 4 clips with one failed play log errorCount 1 against mediaCount 4 as a
        // separate exception.
        if (errorCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("messageId", messageId);
            bundle.putInt("mediaCount", sounds.length);
            bundle.putInt("errorCount", errorCount);
            app.log.LogHelper.logException(new Exception("SoundPoolPlayError: " + bundle.toString()));
        }

        return true;
    }

    public SoundPoolTask(SoundPool pool, float volume, String messageId) {
        this.pool = pool;
        this.volume = volume;
        this.messageId = messageId;
        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * Returns this so the manager can chain executeOnExecutor.
     */
    public SoundPoolTask setListener(SoundEventAdapter listener) {
        this.listener = listener;
        return this;
    }
}
