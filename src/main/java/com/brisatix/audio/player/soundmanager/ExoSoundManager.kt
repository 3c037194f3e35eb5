/*
 * Plugs ExoPlayTask into the shared manager, so each prepare call creates one for its message id.
 */
package com.brisatix.audio.player.soundmanager

import android.content.Context
import audiomap.SoundWrapper
import com.brisatix.audio.player.task.AbsPlayTask
import com.brisatix.audio.player.task.ExoPlayTask
import sound.Sound2

class ExoSoundManager(
    context: Context,
    soundWrapper: SoundWrapper
) : AbsSoundManager(context, soundWrapper) {

    override fun createPlayTask(messageId: String): AbsPlayTask {
        return ExoPlayTask(messageId, context)
    }

    /**
     * Ignores rate and map, and does nothing until prepare has stored a playTask.
     */
    override suspend fun play(rate: Float, map: MutableMap<String, Any>?, vararg sounds: Sound2) {
        playTask?.play(*sounds)
    }
}
