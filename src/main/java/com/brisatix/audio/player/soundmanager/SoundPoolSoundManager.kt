/*
 * Plays sounds through one Android SoundPool that is built on first use and then shared by every
 * play task and load. Each sound is loaded into the pool when added, either singly through
 * putSound or in bulk through loadSounds. The resulting sample id is written back into the Sound2.
 * Bulk loads count completion callbacks and log once all of them have arrived.
 */
package com.brisatix.audio.player.soundmanager

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import logging.Logger
import audiomap.SoundWrapper
import com.brisatix.audio.player.task.AbsPlayTask
import com.brisatix.audio.player.task.PoolPlayTask
import sound.Sound2
import kotlin.jvm.internal.Ref

class SoundPoolSoundManager(context: Context, soundWrapper: SoundWrapper) :
    AbsSoundManager(context, soundWrapper) {

    private var soundPool: SoundPool? = null

    /**
     * Every task receives the same cached pool, so samples already loaded into it can be played.
     */
    override fun createPlayTask(messageId: String): AbsPlayTask {
        return PoolPlayTask(context, messageId, getSoundPool())
    }

    override fun putSound(key: String, sound: Sound2) {
        super.putSound(key, sound)
        loadSound(sound, getSoundPool())
    }

    override suspend fun play(
        rate: Float,
        map: MutableMap<String, Any>?,
        vararg sounds: Sound2,
    ) {
        playTask?.play(*sounds)
    }

    override fun loadSounds(map: MutableMap<String, Sound2>) {
        super.loadSounds(map)
        // Ref.IntRef lets the listener lambda increment a count shared across callbacks. With
        // three sounds, the count reaches 3 on the third callback, and completion is then logged.
        val completedCount = Ref.IntRef()
        val soundCount: Int = map.size
        // The listener is registered before any load starts so that no callback is missed. It
        // replaces any listener set earlier.
        getSoundPool().setOnLoadCompleteListener { soundPool, sampleId, status ->
            onSoundLoaded(completedCount, soundCount, soundPool, sampleId, status)
        }
        val soundPool = getSoundPool()
        for ((key, value) in map) {
            loadSound(value, soundPool)
        }
    }

    private fun getSoundPool(): SoundPool {
        // The pool is built once and cached through also. A maxStreams of 1 allows only one sound
        // to play at a time.
        return soundPool ?: (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) try {
            val sp2Builder = SoundPool.Builder()
            sp2Builder.setMaxStreams(1)
            val attrBuilder = AudioAttributes.Builder()
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC)
            sp2Builder.setAudioAttributes(attrBuilder.build())
            sp2Builder.build()
        } catch (e: Exception) {
            // If the builder path throws, the older constructor is used with the same
            // single-stream limit and music stream.
            SoundPool(1, AudioManager.STREAM_MUSIC, 5)
        }
        else SoundPool(
            1, AudioManager.STREAM_MUSIC, 5
        )).also { soundPool = it }
    }

    // Type 0: raw resource id, 1: asset path, anything else: file path
    private fun loadSound(value: Sound2, soundPool: SoundPool): Int {
        val resource: Any = value.source
        val loadId = when (value.type) {
            0 -> {
                soundPool.load(
                    context, (resource as Int), 1
                )
            }

            1 -> {
                // The asset descriptor is closed in finally, so it is released even when load
                // throws.
                val afd = context.assets.openFd(resource as String)
                try {
                    soundPool.load(afd, 1)
                } finally {
                    afd.close()
                }
            }

            else -> {
                soundPool.load((resource as String), 1)
            }
        }
        value.id = loadId
        return loadId
    }

    companion object {
        private fun onSoundLoaded(
            completedCount: Ref.IntRef,
            soundCount: Int,
            soundPool: SoundPool,
            sampleId: Int,
            status: Int
        ) {
            Logger.log("sampleId:$sampleId  status:$status")
            // Every callback counts toward completion whatever its status, so failed loads still
            // bring the completion message closer.
            completedCount.element++
            if (completedCount.element >= soundCount) {
                Logger.log("sound pool load res completed")
            }
        }
    }

}
