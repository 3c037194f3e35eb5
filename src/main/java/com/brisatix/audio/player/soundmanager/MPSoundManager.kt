/*
 * Supplies MPPlayTask as the play task for this manager and forwards each play call's sounds to
 * the current task; when no task is set, play does nothing.
 */
package com.brisatix.audio.player.soundmanager

import android.content.Context
import audiomap.SoundWrapper
import com.brisatix.audio.player.task.AbsPlayTask
import com.brisatix.audio.player.task.MPPlayTask
import sound.Sound2

class MPSoundManager(context: Context, soundWrapper: SoundWrapper) :
    AbsSoundManager(context, soundWrapper) {

    override fun createPlayTask(messageId: String): AbsPlayTask {
        return MPPlayTask(messageId, context)
    }

    override suspend fun play(
        rate: Float,
        map: MutableMap<String, Any>?,
        vararg sounds: Sound2
    ) {
        playTask?.play(*sounds)
    }
}
