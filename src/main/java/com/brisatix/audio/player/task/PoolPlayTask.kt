/*
 * Plays SoundPool samples in order, waiting each item's duration before the next, between the
 * manager's onPrepare and onFinish calls.
 */
package com.brisatix.audio.player.task

import android.content.Context
import android.media.SoundPool
import sound.Sound2
import kotlinx.coroutines.delay

class PoolPlayTask(val context: Context, messageId: String, private val soundPool: SoundPool) : AbsPlayTask(messageId) {

    override suspend fun playInner(sounds: Array<out Sound2>) {
        playTaskManager?.onPrepare()
        sounds.forEach { sound ->
            soundPool.play(sound.id() as Int, 1f, 1f, 0, 0, 1f)
            delay(sound.duration())
        }
        playTaskManager?.onFinish()
    }
}
