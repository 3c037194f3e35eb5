/*
 * Plays a list of sounds one after another with MediaPlayer from an AsyncTask and reports the play
 * to analytics. doInBackground records the start time and hands the sounds to an RxJava chain that
 * creates players on a cached pool and starts them on the serial executor. It then blocks on lock
 * until the chain's completion or error, or a player error, calls releaseLock. The released flag
 * and lock are the state shared between the waiting background thread and those callbacks; after
 * the wait it reports timing and device audio state.
 */
package sound.media;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.dependence.Sound;

import app.analytics.Analytics;
import app.log.LogHelper;
import app.sound.SoundEventAdapter;
import logging.Logger;
import audio.AudioUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import config.SessionStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.disposables.Disposable;

public class MediaPlayTask extends AsyncTask<Sound, Integer, Boolean> {

    /**
     * Shared by all tasks; because map runs here and onNext on another executor, players for later
     * sounds can be created while earlier ones play.
     */
    public final static Executor CACHED_EXECUTOR = Executors.newCachedThreadPool();
    public SoundEventAdapter listener;
    /**
     * Zero-length array used only as the monitor for awaitLock and releaseLock.
     */
    public final Object[] lock = new Object[0];
    /**
     * Written only under lock, set by releaseLock and never reset, so a task waits for at most one
     * release.
     */
    private boolean released;
    public String messageId;
    /**
     * elapsedRealtime taken in logPlayStart; onError and reportPlayEnd subtract it to get elapsed
     * milliseconds.
     */
    public long startTime;
    public float volume;
    public int totalCount;
    /**
     * Random per task and sent with the end-of-play event, so separate runs can be told apart.
     */
    public String uuid;

    public MediaPlayTask(float volume, String messageId) {
        this.volume = volume;
        this.messageId = messageId;
        this.uuid = UUID.randomUUID().toString();
    }

    public MediaPlayTask setListener(SoundEventAdapter listener){
        this.listener = listener;
        return this;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", messageId);
        map.put("where", "onPreExecute");
        Analytics.getInstance().getProvider().fillCommonParams(map);
        LogHelper.logSoundImpl("media", map);
        Logger.log("ready to play: playType = media, messageId = " + messageId);
    }

    /**
     * Always returns true; the listener gets onSoundStop first and onSoundError last, both when
     * config is empty and after a full play.
     */
    @Override
    public Boolean doInBackground(Sound... sounds) {
        if(listener != null){
            listener.onSoundStop(messageId);
        }
        // 配置为空时不播放，直接回调结束
        if (isConfigEmpty()) {
            if(listener != null){
                listener.onSoundError(messageId);
            }
            return true;
        }
        logPlayStart();
        playSounds(sounds);
        // Blocks this background thread until onComplete, onError or a player error calls
        // releaseLock; an interrupt also ends the wait.
        awaitLock();
        // Runs after the wait so playCost spans the whole sequence rather than just the subscribe
        // call.
        reportPlayEnd(sounds);
        if(listener != null){
            listener.onSoundError(messageId);
        }
        return true;
    }

    /**
     * True when the session config is null or has length zero.
     */
    public final boolean isConfigEmpty() {
        return TextUtils.isEmpty(SessionStore.getInstance().getConfig());
    }

    public final void awaitLock() {
        synchronized (lock) {
            try {
                // Looping on the flag keeps a spurious wakeup from ending the wait early.
                while (!released) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns right after subscribing; playback continues on the executors and signals its end
     * only through releaseLock.
     */
    public final void playSounds(Sound... sounds) {
        try {
            Observable
                    .fromArray(sounds)
                    .observeOn(Schedulers.from(CACHED_EXECUTOR))
                    // 使用mapper.apply把需要播报的声音转为MediaPlayer
                    .map(new Function<Sound, Pair<MediaPlayer, Long>>() {
                        @Override
                        public Pair<MediaPlayer, Long> apply(Sound sound) throws Exception {
                            // Sound ids that are neither Integer nor Uri make createPlayer throw
                            // here, which ends the chain in onError.
                            return new Pair<>(createPlayerOf(MediaPlayTask.this, sound.getId()), sound.getTime());
                        }
                    })
                    .observeOn(Schedulers.from(SERIAL_EXECUTOR))
                    .subscribe(new Observer<Pair<MediaPlayer, Long>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Pair<MediaPlayer, Long> pair) {
                            try {
                                // 播放一段后按该段时长等待，再播放下一段
                                pair.first.start();
                                // The time is treated as milliseconds: a value of 1200 holds the
                                // serial thread 1.2 s before the next player starts.
                                Thread.sleep(pair.second);
                            } catch (Exception e) {
                                // A failed start or interrupted sleep is only printed, and the
                                // sequence goes on with the next sound.
                                e.printStackTrace();
                            }
                        }

                        // Logs the failure with ms elapsed since startTime and releases the
                        // waiting thread, so items after the failure are not played.
                        @Override
                        @SuppressLint("MissingPermission")
                        public void onError(Throwable e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("messageId", MediaPlayTask.this.messageId);
                            long when = SystemClock.elapsedRealtime() - MediaPlayTask.this.startTime;
                            bundle.putString("when", when + "ms");
                            LogHelper.logException(new Exception("MediaPlayer_playSound: " + bundle.toString() + "," + e.toString()));
                            MediaPlayTask.releaseLockOf(MediaPlayTask.this);
                        }

                        // Called after the last onNext has returned, since both run in order on
                        // the serial executor.
                        @Override
                        public void onComplete() {
                            MediaPlayTask.releaseLockOf(MediaPlayTask.this);
                        }
                    });
        } catch (Exception e) {
            // Only failures thrown while building or subscribing the chain reach here; the log
            // lists all known sounds next to the requested ones.
            Map<String, Object> map = new HashMap<>();
            map.put("taskId", messageId);
            //获取当前所有的声音播报
            map.put("soundMap", String.valueOf(MediaSoundPlayer.getInstance().getSounds()));
            map.put("sounds", Arrays.toString(sounds));
            Analytics.getInstance().getProvider().fillCommonParams(map);

            LogHelper.logSoundSuccess("media", map);
            LogHelper.logException(e);
        }
    }

    /**
     * Accepts a raw resource id (Integer) or a Uri and attaches error and completion listeners to
     * each player.
     */
    public final MediaPlayer createPlayer(Object source){
        MediaPlayer player;
        if (source instanceof Integer) {
            player = MediaPlayer.create(BaseApplication.getInstance(), (int) source);
        } else if (source instanceof Uri) {
            player = MediaPlayer.create(BaseApplication.getInstance(), (Uri) source);
        } else {
            throw new IllegalArgumentException("Illegal argument is wrong");
        }
        // Lollipop and later route through AudioAttributes with the legacy music stream; older
        // versions set the stream type directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            player.setAudioAttributes(builder.build());
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        player.setVolume(1f, 1f);
        player.setAuxEffectSendLevel(1f);
        // Returning false makes MediaPlayer also call the completion listener, which then resets
        // and releases the player; releasing the lock here ends the task's wait early.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            @SuppressLint("MissingPermission")
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                Logger.log("MediaPlayer " + i + i1);
                Bundle bundle = new Bundle();
                bundle.putString("messageId", MediaPlayTask.this.messageId);
                bundle.putInt("what", i);
                bundle.putInt("extra", i1);
                LogHelper.logException(new Exception("MediaPlayer_OnErrorListener: " + bundle.toString()));
                MediaPlayTask.releaseLockOf(MediaPlayTask.this);
                return false;
            }
        });
        // Frees each player when its sound ends, so finished players are not kept until the task
        // ends.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
        return player;
    }

    public final void releaseLock() {
        synchronized (lock) {
            // Wakes the single waiting thread; the flag keeps a release that comes before the wait.
            released = true;
            lock.notify();
        }
    }

    /**
     * Static accessors that forward to the instance; the anonymous classes call releaseLockOf and
     * createPlayerOf.
     */
    public static String getMessageId(MediaPlayTask task) {
        return task.messageId;
    }

    public static long getStartTime(MediaPlayTask task) {
        return task.startTime;
    }

    public static void releaseLockOf(MediaPlayTask task) {
        task.releaseLock();
    }

    public static MediaPlayer createPlayerOf(MediaPlayTask task, Object source) {
        return task.createPlayer(source);
    }

    /**
     * Must run before playSounds so onError and reportPlayEnd measure from this moment.
     */
    public final void logPlayStart(){
        Logger.log("play start");
        startTime = SystemClock.elapsedRealtime();
    }

    public final void reportPlayEnd(Sound... sounds){
        Map<String, Object> map = new HashMap<>();
        // 从开始播放到播放结束的耗时
        map.put("playCost", (SystemClock.elapsedRealtime() - startTime) + "ms");
        // 一次请求的messageId标识
        map.put("taskId", messageId);
        // 总共的时间
        map.put("mediaTime", LogHelper.totalTime(sounds));
        // 声音分段播放个数
        map.put("mediaCount", sounds.length);
        map.put("uuid", uuid);
        Analytics.getInstance().getProvider().fillCommonParams(map);
        // Captures the device's current volume and ringer mode at the end of play.
        map.put("curVolume", AudioUtils.getCurrentVolume(BaseApplication.getInstance()));
        map.put("ringerMode", AudioUtils.getRingerMode(BaseApplication.getInstance()));
        LogHelper.logSoundSuccess("media", map);
        Logger.log("play end, messageId = " + messageId + ", mediaTime = " + map.get("mediaTime") + ", playCost = " + map.get("playCost"));
    }
}
