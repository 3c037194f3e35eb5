package com.brisatix.audio.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.brisatix.audio.player.task.PlayTaskListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import audiomap.SoundSource;
import logging.Logger2;
import sound.Sound2;
import soundconfig.SoundConfig;

/**
 * The voice player: holds the sounds of the current language (from its SoundConfig), turns a
 * PlayTask (keys before the amount, the amount, keys after it) into a list of sounds through the
 * language's SoundSource, and plays the tasks one after another on its own thread, telling the
 * listener when each starts and completes.
 */
public class SoundPlayerController {
    private static final String TAG = "SoundPlayerController";

    public static final SoundPlayerController instance = new SoundPlayerController();

    private final Map<String, Sound2> sounds = Collections.synchronizedMap(new HashMap<String, Sound2>());
    private Config config;
    private ExecutorService executor;

    public synchronized void init(Config config) {
        this.config = config;
        sounds.clear();
        if (config.soundConfig != null) {
            config.soundConfig.registerSounds(sounds);
        }
        for (Map.Entry<String, Sound2> entry : sounds.entrySet()) {
            if (entry.getValue().getName() == null) {
                entry.getValue().setName(entry.getKey());
            }
        }
        if (config.amountSounds != null) {
            config.amountSounds.setSoundMap(sounds);
        }
        executor = Executors.newSingleThreadExecutor();
    }

    public synchronized void release() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (config != null && config.listener != null) {
            config.listener.onReleased();
        }
        config = null;
        sounds.clear();
    }

    public boolean isSoundExist(String key) {
        return sounds.containsKey(key);
    }

    /** Stores the sound under the key (so later tasks can name it) and plays it at once. */
    public void play(String key, Sound2 sound) {
        sound.setName(key);
        sounds.put(key, sound);
        PlayTask task = new PlayTask().setPreKeys(Collections.singletonList(key)).create(key, "");
        add(task);
    }

    /** Resolves the task's sounds and queues it to be played after the tasks before it. */
    public synchronized void add(final PlayTask task) {
        final Config current = config;
        if (current == null || executor == null) {
            Logger2.tag(TAG).warn("player not initialised, task %s dropped", task.messageId);
            return;
        }
        List<Sound2> list = new ArrayList<>();
        SoundSource source = current.amountSounds;
        if (source != null) {
            list.addAll(source.getPreSounds(task.preKeys));
            list.addAll(source.getAmountSounds(task.amount));
            list.addAll(source.getAfterSounds(task.afterKeys));
        }
        task.sounds = list;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                playTask(current, task);
            }
        });
    }

    private void playTask(Config current, PlayTask task) {
        PlayTaskListener listener = current.listener;
        if (listener != null) {
            listener.onStart(task.messageId);
        }
        for (Sound2 sound : task.sounds) {
            try {
                MediaPlayer player = createPlayer(current.context, sound);
                player.start();
                // start() returns at once: waiting the clip's length keeps the clips in order
                Thread.sleep(Math.max(sound.getDuration(), 0L));
                player.release();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            } catch (Exception e) {
                Logger2.tag(TAG).warn("cannot play %s: %s", sound, e.getMessage());
            }
        }
        if (listener != null) {
            listener.onComplete(task.messageId);
        }
    }

    private static MediaPlayer createPlayer(Context context, Sound2 sound) throws Exception {
        switch (sound.getSourceType()) {
            case Sound2.TYPE_RAW:
                return MediaPlayer.create(context, (Integer) sound.getSource());
            case Sound2.TYPE_ASSET: {
                MediaPlayer player = new MediaPlayer();
                AssetFileDescriptor afd = context.getAssets().openFd((String) sound.getSource());
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                player.prepare();
                return player;
            }
            case Sound2.TYPE_FILE:
                return MediaPlayer.create(context, Uri.fromFile(new File((String) sound.getSource())));
            case Sound2.TYPE_URI:
                return MediaPlayer.create(context, Uri.parse((String) sound.getSource()));
            default:
                throw new IllegalArgumentException("unknown sound type " + sound.getSourceType());
        }
    }

    /** What init takes: made by Builder.build. */
    public static final class Config {
        final Context context;
        final String playerType;
        final SoundConfig soundConfig;
        final SoundSource amountSounds;
        final PlayTaskListener listener;

        Config(Context context, Builder builder) {
            this.context = context.getApplicationContext();
            this.playerType = builder.playerType;
            this.soundConfig = builder.soundConfig;
            this.amountSounds = builder.amountSounds;
            this.listener = builder.listener;
        }
    }

    public static final class Builder {
        private String playerType = "mp";
        private SoundConfig soundConfig;
        private SoundSource amountSounds;
        private PlayTaskListener listener;

        public Builder setPlayerType(String playerType) {
            this.playerType = playerType;
            return this;
        }

        public Builder setSoundConfig(SoundConfig soundConfig) {
            this.soundConfig = soundConfig;
            return this;
        }

        public Builder setAmountSounds(SoundSource amountSounds) {
            this.amountSounds = amountSounds;
            return this;
        }

        public Builder setListener(PlayTaskListener listener) {
            this.listener = listener;
            return this;
        }

        public Config build(Context context) {
            return new Config(context, this);
        }
    }

    /** One broadcast: keys before the amount, the amount (yuan text), keys after it. */
    public static final class PlayTask {
        private List<String> preKeys;
        private List<String> afterKeys;
        private Map<String, Object> extras;
        private String messageId;
        private String amount = "";
        private List<Sound2> sounds = Collections.emptyList();

        public PlayTask setPreKeys(List<String> preKeys) {
            this.preKeys = preKeys;
            return this;
        }

        public PlayTask setAfterKeys(List<String> afterKeys) {
            this.afterKeys = afterKeys;
            return this;
        }

        public PlayTask setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        public PlayTask create(String messageId, String amount) {
            this.messageId = messageId;
            this.amount = amount == null ? "" : amount;
            return this;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getAmount() {
            return amount;
        }

        public List<String> getPreKeys() {
            return preKeys;
        }

        public Map<String, Object> getExtras() {
            return extras;
        }

        /** The sounds the player resolved for this task, in playing order. */
        public List<Sound2> getSounds() {
            return sounds;
        }
    }
}
