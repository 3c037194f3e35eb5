package com.brisatix.audio.player.soundmanager

import android.content.Context
import app.audio2.AudioDurationReader
import logging.Logger
import audiomap.SoundWrapper
import com.brisatix.audio.player.task.AbsPlayTask
import com.brisatix.audio.player.task.PlayTaskManager
import sound.Sound2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AbsSoundManager(
    val context:Context,
    private val soundWrapper: SoundWrapper
) : SoundManagerApi {

    var playTaskManager: PlayTaskManager? = null
    internal var playTask: AbsPlayTask? = null

    /**
     * This map must be created before the init block below, because that block fills it.
     */
    override val sounds: MutableMap<String, Sound2> = mutableMapOf()

    /**
     * This runs before subclass properties are initialized. Overrides of buildSounds or
     * onSoundsLoaded therefore must not rely on subclass state.
     */
    init {
        Logger.log("AbsSoundManager init")
        getSoundCount()
    }


    /**
     * Every call rebuilds the map from scratch, which drops anything added through putSound.
     */
    final override fun getSoundCount(): Int {
        val soundMap = buildSounds()
        sounds.clear()
        sounds.putAll(soundMap)
        return sounds.size
    }

    override fun containsSound(key: String): Boolean {
        return sounds.containsKey(key)
    }

    /**
     * A sound with no positive duration gets one before it is stored. An existing key is
     * overwritten.
     */
    override fun putSound(key: String, sound: Sound2) {
        if (sound.duration <= 0) {
            sound.duration = AudioDurationReader.getDuration(
                this.context,
                sound.source,
                sound.sourceType
            )
        }
        sounds[key] = sound
    }

    /**
     * Each call replaces playTask. The launched coroutine plays the task made here, not a later
     * call's, so this returns before playback starts.
     */
    override fun prepare(messageId: String, map: MutableMap<String, Any>?, sounds: ArrayList<Sound2>) {
        val task = createPlayTask(messageId)
        playTask = task
        this.playTaskManager?.let {
            task.playTaskManager = it
        }
        CoroutineScope(Dispatchers.IO).launch {
            //核心逻辑：传入待播放声音
            task.play(*sounds.toTypedArray())
        }
    }


    protected abstract fun createPlayTask(messageId: String): AbsPlayTask


    /**
     * 创建语音信息
     */
    open fun buildSounds(): MutableMap<String, Sound2> {
        val sounds = mutableMapOf<String, Sound2>()

        // 1. Raw 资源语音
        soundWrapper.addRawSounds(sounds)

        // 2. Assets 语音
        soundWrapper.addAssetSounds(sounds)

        //3.sdcard 语音
        soundWrapper.addFileSounds(sounds)

        //4.cache
        soundWrapper.addCacheSounds(sounds)

        // 5. 本地化语音
        soundWrapper.addLocalSounds(sounds)
        // 设置语音时长
        for ((name, sound) in sounds) {
            if (sound.duration <= 0) {
                sound.duration = AudioDurationReader.getDuration(
                    this.context,
                    sound.source,
                    sound.sourceType
                )
                Logger.log("${sound.name}：${sound.duration}")
            }
        }

        // The hook gets the same map that is returned and stored, so its edits are kept.
        onSoundsLoaded(sounds)
        return sounds
    }

    protected open fun onSoundsLoaded(map: MutableMap<String, Sound2>) {}

    /**
     * Called by the player once the manager is built (not from init, so that a subclass may load
     * the sounds into its own state): a back-end that must load its sounds before playing does so.
     */
    open fun loadSounds(map: MutableMap<String, Sound2>) {
        Logger.log("load ${map.size} sounds")
    }

}
