package com.brisatix.audio.player;

import android.content.Context;

import com.brisatix.audio.player.soundmanager.AbsSoundManager;
import com.brisatix.audio.player.soundmanager.ExoSoundManager;
import com.brisatix.audio.player.soundmanager.MPSoundManager;
import com.brisatix.audio.player.soundmanager.SoundPoolSoundManager;
import com.brisatix.audio.player.task.PlayTaskListener;
import com.brisatix.audio.player.task.PlayTaskManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import audiomap.SoundSource;
import audiomap.SoundWrapper;
import logging.Logger;
import sound.Sound2;
import soundconfig.SoundConfig;

/**
 * The voice player: builds the sound manager of the configured player type ("mp" MediaPlayer,
 * "exo" ExoPlayer, "pool" SoundPool) over the sounds of the current language (its SoundConfig,
 * through a SoundWrapper), turns a PlayTask (keys before the amount, the amount, keys after it)
 * into a list of sounds through the language's SoundSource and hands it to the manager, whose play
 * task tells the listener (through a PlayTaskManager) when it starts and completes.
 */
public class SoundPlayerController {
    private static final String TAG = "SoundPlayerController";

    public static final SoundPlayerController instance = new SoundPlayerController();

    private Config config;
    private AbsSoundManager manager;
    private PlayTaskManager taskManager;

    public synchronized void init(Config config) {
        this.config = config;
        taskManager = new PlayTaskManager(config.listener);
        manager = createManager(config.context, config.playerType, new SoundWrapper(config.soundConfig));
        manager.setPlayTaskManager(taskManager);
        Map<String, Sound2> sounds = manager.getSounds();
        for (Map.Entry<String, Sound2> entry : sounds.entrySet()) {
            if (entry.getValue().getName() == null) {
                entry.getValue().setName(entry.getKey());
            }
        }
        manager.loadSounds(sounds);
        if (config.amountSounds != null) {
            config.amountSounds.setSoundMap(sounds);
        }
    }

    private static AbsSoundManager createManager(Context context, String playerType, SoundWrapper wrapper) {
        switch (playerType) {
            case "exo":
                return new ExoSoundManager(context, wrapper);
            case "pool":
                return new SoundPoolSoundManager(context, wrapper);
            default:
                return new MPSoundManager(context, wrapper);
        }
    }

    public synchronized void release() {
        if (taskManager != null) {
            taskManager.cancel();
            taskManager = null;
        }
        if (config != null && config.listener != null) {
            config.listener.onReleased();
        }
        config = null;
        manager = null;
    }

    public synchronized boolean isSoundExist(String key) {
        return manager != null && manager.containsSound(key);
    }

    /** Stores the sound under the key (so later tasks can name it) and plays it at once. */
    public void play(String key, Sound2 sound) {
        sound.setName(key);
        synchronized (this) {
            if (manager != null) {
                manager.putSound(key, sound);
            }
        }
        PlayTask task = new PlayTask().setPreKeys(Collections.singletonList(key)).create(key, "");
        add(task);
    }

    /** Resolves the task's sounds and hands them to the manager, which plays them on its own. */
    public synchronized void add(final PlayTask task) {
        final Config current = config;
        if (current == null || manager == null) {
            Logger.tag(TAG).warn("player not initialised, task %s dropped", task.messageId);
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
        manager.prepare(task.messageId, task.extras, new ArrayList<>(list));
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
