/*
 * Base for a one-shot background task that plays sounds with ExoPlayer and logs how the playback
 * went. doInBackground runs on the executor thread. It notifies the listener and gives up when the
 * session config is empty. Otherwise it creates the player, lets the subclass start playback, then
 * blocks on lock until a player callback calls release(). After waking it logs the play end and
 * calls the listener's onSoundError. Media sources come from sound ids: Integer ids are raw
 * resources and Uri ids are files.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.dependence.Sound;

import app.analytics.Analytics;
import app.log.LogHelper;
import logging.Logger;
import audio.AudioUtils;
import config.SessionStore;
import app.sound.SoundEventAdapter;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public abstract class SoundPlayTask extends AsyncTask<Sound, Integer, Boolean> {

    /**
     * Shared formatter with exactly three decimals and no grouping, using the default locale's
     * decimal sign; 1234 ms becomes 1.234s where that sign is a period.
     */
    public static final NumberFormat SECONDS_FORMAT = NumberFormat.getInstance(Locale.getDefault());

    static {
        SECONDS_FORMAT.setMinimumFractionDigits(3);
        SECONDS_FORMAT.setMaximumFractionDigits(3);
        SECONDS_FORMAT.setGroupingUsed(false);
    }

    /**
     * Monitor for released; release() sets the flag and notifies, and waitForRelease() waits on
     * it.
     */
    public final Object[] lock = new Object[0];
    /**
     * Never cleared, so once it is set any later waitForRelease returns at once.
     */
    private boolean released;

    public ExoPlayer player;

    public String messageId;
    /**
     * Random per task, so the log entries of two tasks that share a message id can be told apart.
     */
    public String uuid;
    public Sound sound;
    public long startTime;
    public SoundEventAdapter listener;
    public float volume;
    /**
     * Duration of the trailing sound, or 0 when there is none. It stays set after clearSound, so
     * reportPlayEnd still counts that sound.
     */
    public long mediaDuration = 0;

    public int retryCount;

    public SoundPlayTask(Sound sound, float volume, String messageId) {
        this.sound = sound;
        this.volume = volume;
        if (sound != null) {
            this.mediaDuration = sound.getTime();
        }
        this.messageId = messageId;
        this.uuid = UUID.randomUUID().toString();
    }

    /** 将毫秒时长格式化为秒，未知时长返回 "?" */
    public static String formatDuration(long duration) {
        if (duration == -9223372036854775807L) {
            return "?";
        } else {
            // The division is in float, so 1500 gives 1.5 and prints as 1.500s.
            return SECONDS_FORMAT.format(duration / 1000f) + "s";
        }
    }

    public void reportEvent(String key, String value) {

        Map<String, Object> logMap = new HashMap<>();
        logMap.put("taskId", messageId);
        logMap.put(key, value);
        logMap.put("uuid", uuid);
        LogHelper.logSoundImpl(getType(), logMap);
    }

    public final void reportPlayEnd(Sound... sounds) {
        // Two array sounds plus an 800 ms trailing sound give mediaCount 3, and mediaTime is
        // LogHelper.totalTime of the two plus 800. With no trailing sound, mediaDuration is 0 and
        // the count is just the array length.
        long mediaTime = LogHelper.totalTime(sounds) + mediaDuration;
        long playCost = SystemClock.elapsedRealtime() - startTime;
        int count = sounds.length + (mediaDuration == 0 ? 0 : 1);

        HashMap<String, Object> logMap = new HashMap<>();
        logMap.put("playCost" , playCost + "ms");
        logMap.put("taskId", messageId);
        logMap.put("mediaTime", mediaTime);
        logMap.put("mediaCount", count);
        logMap.put("uuid", uuid);
        logMap.put("curVolume", AudioUtils.getCurrentVolume(BaseApplication.getInstance()));
        logMap.put("ringerMode", AudioUtils.getRingerMode(BaseApplication.getInstance()));

        Analytics.getInstance().getDependence().appendLogParams(logMap);
        LogHelper.logSoundSuccess(getType(), logMap);

        Logger.log("play end, messageId = " + messageId + ", mediaTime = " + logMap.get("mediaTime") + ", playCost = " + logMap.get("playCost"));
    }

    public abstract void startPlay(Sound... sounds);

    public abstract String getType();

    /** 构建播放器 */
    public final SimpleExoPlayer createPlayer() {
        com.google.android.exoplayer2.DefaultRenderersFactory renderersFactory = new com.google.android.exoplayer2.DefaultRenderersFactory(BaseApplication.getInstance())
                .setExtensionRendererMode(0);
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(BaseApplication.getInstance(), trackSelectionFactory);
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(BaseApplication.getInstance(), renderersFactory)
                .setTrackSelector(trackSelector)
                .build();
        // The task drives the player on its own thread, which has no Looper; ExoPlayer 2.14 would
        // throw there instead of warning as before.
        player.setThrowsWhenUsingWrongThread(false);
        // With playWhenReady set, each prepare in startPlay or ExoNormalTask starts sound as soon
        // as the source is ready, with no separate play call.
        player.setPlayWhenReady(true);
        player.setVolume(volume);
        return player;
    }

    public void clearSound() {
        this.sound = null;
    }

    /**
     * Each id is mapped by its type: Integer ids become raw resource sources, Uri ids become file
     * sources, and any other type leaves a null slot. For sounds A, B and C where B fails to open,
     * the list holds A and C, and they play as one concatenation.
     */
    public MediaSource buildMediaSource(Sound... sounds) {
        MediaSource[] dataAll = new MediaSource[sounds.length];
        for (int i = 0; i < sounds.length; ++i) {
            Object id = sounds[i].getId();

            if (id instanceof Integer) {
                dataAll[i] = createRawSource(toUri(id));
            } else if (id instanceof Uri) {
                dataAll[i] = createFileSource((Uri) id);
            }
        }
        // Null entries are left out. A single source is used directly. Otherwise the sources play
        // back to back in array order; with none the player ends at once.
        List<MediaSource> opened = new ArrayList<>(Arrays.asList(dataAll));
        opened.removeAll(Collections.singleton(null));
        return opened.size() == 1 ? opened.get(0) : new ConcatenatingMediaSource(opened.toArray(new MediaSource[0]));
    }

    public Sound getSound() {
        return sound;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public String getElapsedText() {
        return formatDuration(SystemClock.elapsedRealtime() - startTime);
    }

    /**
     * Opens and closes the resource once to check that it can be read. On IOException the failure
     * is logged and null is returned, which buildMediaSource drops. The factory hands back this
     * same DataSource instance on every request.
     */
    public MediaSource createRawSource(Uri uri) {
        final DataSource dataSource = new RawResourceDataSource(BaseApplication.getInstance());
        try {
            dataSource.open(new DataSpec(uri));
            dataSource.close();
        } catch (IOException e) {
            LogHelper.logException(e);
            return null;
        }

        ExtractorMediaSource mediaSource = new ExtractorMediaSource(
                uri,
                new DataSource.Factory() {
                    @Override
                    public DataSource createDataSource() {
                        return dataSource;
                    }
                }, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory(),
                null, null);
        return mediaSource;
    }

    /**
     * Same probe-then-wrap steps as createRawSource, but a file Uri is read through
     * FileDataSource.
     */
    public MediaSource createFileSource(Uri uri) {
        final DataSource dataSource = new FileDataSource();
        try {
            dataSource.open(new DataSpec(uri));
            dataSource.close();
        } catch (IOException e) {
            LogHelper.logException(e);
            return null;
        }

        ExtractorMediaSource mediaSource = new ExtractorMediaSource(
                uri,
                new DataSource.Factory() {
                    @Override
                    public DataSource createDataSource() {
                        return dataSource;
                    }
                }, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory(),
                null, null);
        return mediaSource;
    }

    @Override
    public Boolean doInBackground(Sound... sounds) {
        // onSoundStop goes out before the config check, so the listener hears it on every run.
        if (listener != null) {
            listener.onSoundStop(messageId);
        }
        // With a null or empty session config, no player is created and nothing plays. The
        // listener still gets onSoundError and the task returns true.
        if (isConfigEmpty()) {
            if (listener != null) {
                listener.onSoundError(messageId);
            }
            return true;
        }
        // The player and start time must exist before startPlay, because the subclass adds its
        // listener to getPlayer() and prepares the sources on it.
        startPlayback();
        startPlay(sounds);
        // Blocks this background thread until release() notifies lock. A release before this wait
        // begins is kept by the released flag.
        waitForRelease();
        // If the wait was interrupted, this still runs even though release() may not have
        // happened.
        reportPlayEnd(sounds);
        if (listener != null) {
            listener.onSoundError(messageId);
        }
       
        return true;
    }

    public final void startPlayback() {
        Logger.log("play start");
        this.player = createPlayer();
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Runs before doInBackground and only logs, with the dependence's extra parameters added to
     * the map.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("taskId", messageId);
        logMap.put("where", "onPreExecute");
        Analytics.getInstance().getDependence().appendLogParams(logMap);
        LogHelper.logSoundImpl("exo", logMap);

        Logger.log("ready to play: playType = exo, messageId = " + messageId);
    }

    public final boolean isConfigEmpty() {
        return TextUtils.isEmpty(SessionStore.getInstance().getConfig());
    }

    /** 播放器状态值：1 空闲，2 缓冲，3 就绪，4 结束 */
    public static String stateName(int state) {
        String text;
        switch (state) {
            case 3:
                text = "Ready";
                break;
            case 4:
                text = "Ended";
                break;
            case 2:
                text = "Buffering";
                break;
            case 1:
                text = "Idle";
                break;
            default:
                text = "?";
                break;
        }
        return text;
    }

    /**
     * Wraps reason in an exception whose message carries type and the message id, logs it, and
     * then logs an error event keyed by type under this task's getType().
     */
    @SuppressLint("MissingPermission")
    public void reportError(String type, Exception reason) {

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("messageId", messageId);
        LogHelper.logException(new Exception("ExoPlayError: " + bundle.toString(), reason));
        reportEvent("error", type);
    }

    /**
     * Integer ids become raw resource Uris and Uri ids pass through unchanged. Any other object,
     * null included, throws IllegalArgumentException.
     */
    public Uri toUri(Object id) {
        if (id instanceof Integer) {
            return RawResourceDataSource.buildRawResourceUri((Integer) id);
        } else if (id instanceof Uri) {
            return (Uri) id;
        }
        throw new IllegalArgumentException("Illegal argument is wrong");
    }

    /**
     * Needs startPlayback to have set player. It is called from player listener callbacks, not
     * from the thread blocked in waitForRelease.
     */
    public void release() {
        player.release();
        player = null;
        synchronized (lock) {
            released = true;
            lock.notify();
        }
    }

    /**
     * Returns this so calls can be chained. It must be set before the task runs, because
     * doInBackground reads the field from its first step.
     */
    public SoundPlayTask setListener(SoundEventAdapter listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The while loop re-checks released, so a spurious wakeup does not end the wait. An
     * InterruptedException prints its trace and returns with the flag still unset.
     */
    public final void waitForRelease() {
        synchronized (lock) {
            try {
                while (!released) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
