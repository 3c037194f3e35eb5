/*
 * Loads the app's voice clips into a single-stream SoundPool and plays lists of clips through
 * background tasks. init builds a fresh pool, asks the sound loader to load every clip into it,
 * and counts load completions through a BehaviorSubject. Reaching the expected count marks the
 * manager initialized and tells the switch listener true, while a 30 second timer tells it false
 * if the count is not reached first. soundMap, the listener lists and the pool are shared with the
 * playback path, which hands the pool to one SoundPoolTask per message.
 */
package app.sound2;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.SystemClock;

import com.brisatix.util.dependence.Sound;

import app.sound.AbstractSoundPlayer;
import app.sound.SoundEventAdapter;
import app.sound.SoundPoolPlayer;

import app.analytics.Analytics;
import dependency.SoundLoader;

import io.reactivex.disposables.Disposable;

import io.reactivex.observers.ResourceObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import io.reactivex.Observable;

/**
 * SoundPool播放语音播放相关
 */
public class SoundPoolManager extends AbstractSoundPlayer {

    public SoundPool soundPool;
    // 加载次数
    public int loadedCount = 0;
    // 已经加载完成
    public volatile boolean initialized;
    public long startTime;
    public int targetCount;
    public io.reactivex.subjects.BehaviorSubject<Integer> loadSubject;

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully constructed object.
     */
    public static volatile SoundPoolManager instance;

    public static SoundPoolManager getInstance() {
        if (instance == null) {
            synchronized (SoundPoolManager.class) {
                if (instance == null) {
                    instance = new SoundPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Construction starts loading at once, so the first getInstance call triggers a full load
     * cycle.
     */
    public SoundPoolManager() {
        init();
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Can run more than once (see setSwitchListener): it releases any earlier pool and restarts
     * counting from zero with a new subject.
     */
    public final void init() {
        initialized = false;
        loadedCount = 0;
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = createSoundPool();
        loadSubject = io.reactivex.subjects.BehaviorSubject.create();
        // The listener is attached before getPlayerType starts the loads, so no completion is
        // missed. Each completion raises the count until the cycle has ended, and it is also
        // passed to the play-state listeners with its sample id.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Logger.debug("SoundLoad onLoadComplete>>>sampleId:" + sampleId);
                if (!loadSubject.hasComplete()) {
                    loadSubject.onNext(++loadedCount);
                }

                if (!playStateListeners.isEmpty()) {
                    for (int index = 0; index < playStateListeners.size(); index++) {
                        if (playStateListeners.get(index) != null) {
                            playStateListeners.get(index).onPlayState(sampleId, "pool");
                        }
                    }
                }
            }
        });
        startTime = SystemClock.elapsedRealtime();
        // The target is the number of clips handed to the pool; for example, 12 clips means
        // initialization succeeds on the 12th completion.
        targetCount = getPlayerType();
        // Timeout guard: Observable.timer emits once after 30 s on RxJava's computation scheduler,
        // and if the subject is still open, the cycle ends as failed.
        Disposable disposable = Observable.timer(30, TimeUnit.SECONDS).subscribeWith(new ResourceObserver<Object>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Object o) {
                // 30S超时，通知上层，初始化失败
                if (!loadSubject.hasComplete()) {
                    loadSubject.onComplete();
                    Map<String, Object> map = new HashMap<>();
                    map.put("initSound", "onFail");
                    app.log.LogHelper.logSoundImpl("pool", map);
                    if (switchListener != null) {
                        switchListener.onSwitchChanged(false);
                    }
                }
            }
        });
        // BehaviorSubject replays its latest count, so completions that arrive before this
        // subscription are still seen. If no clips were loaded, no count is emitted, and only a
        // later load or the timeout ends the cycle.
        loadSubject.subscribe(new ResourceObserver<Integer>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Integer integer) {
                Logger.debug("SoundLoad pool sound manager:index-" + integer + "  size:" + soundMap.size() + "   size2:" + targetCount);
                // Success path: it stops the timeout, closes the subject so later completions stop
                // counting, then logs the elapsed load time.
                if (integer >= targetCount) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }

                    if (!loadSubject.hasComplete()) {
                        loadSubject.onComplete();
                        initialized = true;
                        Map<String, Object> map = new HashMap<>();
                        map.put("initCost", SystemClock.elapsedRealtime() - startTime + "ms");
                        app.log.LogHelper.logSoundImpl("pool", map);
                        if (switchListener != null) {
                            switchListener.onSwitchChanged(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * On API 21+ the pool is built through SoundPool.Builder with one stream and the music stream
     * type. Older APIs, or a builder that throws, fall back to the legacy constructor with the
     * same settings. With one stream, starting a play stops whatever is sounding.
     */
    public final SoundPool createSoundPool() {
        SoundPool pool;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setMaxStreams(1);
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(attrBuilder.build());
                pool = builder.build();
            } catch (Exception e) {
                pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            }
        } else {
            pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        }
        return pool;
    }

    @Override
    public int getPlayerType() {
        // Rebuilds soundMap from the sound loader, which loads each clip into the current pool;
        // the returned size becomes init's completion target.
        soundMap.clear();
        Map<String, Sound> soundListMap = Analytics.getInstance().getSoundLoader().loadSounds(soundPool);
        soundMap.putAll(soundListMap);
        return soundListMap.size();
    }

    @Override
    public void setSwitchListener(SwitchListener listener) {
        // Re-running init gives the new listener the outcome of a fresh load cycle, and it also
        // releases the pool and reloads every clip.
        setSwitchListener2(listener);
        init();
    }

    @Override
    public boolean playSound(String key, String soundPath) {
        // Loads rather than plays: the file goes into the pool at priority 1, and its sample id
        // and duration are stored under key. The return value only says whether loading was
        // attempted.
        boolean canPlay = soundMap != null && soundPath != null;
        if (canPlay) {
            soundMap.put(key, new Sound(soundPool.load(soundPath, 1),
                    getFileDuration(soundPath)));
        }
        return canPlay;
    }

    @Override
    public boolean playSounds(final List<Sound> sounds, final float volume, Map<String, Object> extraInfo) {
        // The message id, if present under param_message_id, tags the log entries and result
        // callbacks for this play.
        String messageId = null;
        if (extraInfo != null) {
            if (extraInfo.containsKey("param_message_id")) {
                messageId = (String) extraInfo.get("param_message_id");
            }
        }
        Map<String, Object> param = new HashMap<>();
        param.put("taskId", messageId);
        param.put("where", "ready to play");
        // initialized is only logged; playback goes ahead even if loading has not finished.
        param.put("hasInit", initialized);
        app.log.LogHelper.logSoundImpl("pool", param);
        // The return is always true, because the real outcome arrives through the result
        // callbacks.
        executePlayTask(sounds, volume, messageId, extraInfo);

        return true;
    }

    @Override
    public int playSoundPooled(String key, String path) {
        SoundLoader loader = Analytics.getInstance().getSoundLoader();
        // Pooled playback exists only when the configured loader is a SoundPoolPlayer; otherwise
        // -1 tells the caller nothing played.
        if (loader instanceof SoundPoolPlayer) {
            return ((SoundPoolPlayer) loader).playFromPool(soundMap, key, path, soundPool);
        }
        return -1;
    }

    public final void executePlayTask(final List<Sound> sounds, final float volume, final String messageId,
                                      final Map<String, Object> extraInfo) {
        // Each call gets its own task, and the list becomes an array for AsyncTask's varargs.
        SoundPoolTask soundPoolTask = new SoundPoolTask(soundPool, volume, messageId);
        Sound[] soundArray = sounds.toArray(new Sound[0]);
        try {
            // The task's onSoundError marks the end of playback on every path, so each result
            // callback is told true with the message id.
            soundPoolTask.setListener(new SoundEventAdapter() {
                @Override
                public void onSoundError(String messageId) {
                    super.onSoundError(messageId);
                    // onSoundError is the task's end signal, as in ExoPlayerManager and
                    // MediaSoundPlayer, so it is reported as a finished play.
                    for (ResultCallback callback : resultCallbacks) {
                        if (callback != null) {
                            callback.onResult(true, messageId);
                        }
                    }
                }
            })
                    .executeOnExecutor(EXECUTOR, soundArray);
            // true here means the task was handed to EXECUTOR, not that the clips played.
            reportPlayResult(true, extraInfo);
        } catch (Exception e) {
            // Reached when submission throws, for example when the executor rejects the task; the
            // callbacks then get false.
            for (ResultCallback callback : resultCallbacks) {
                if (callback != null) {
                    callback.onResult(false, messageId);
                }
            }
            reportPlayResult(false, extraInfo);
            app.log.LogHelper.logException(e);
        }
    }

}
