/*
 * Wraps subclass playback in manager notifications: play reports start, runs playInner unless the
 * manager is already cancelled, and reports end. A cancellation thrown by playInner is logged and
 * swallowed.
 */
package com.brisatix.audio.player.task

import logging.Logger
import java.util.concurrent.CancellationException
import sound.Sound2

abstract class AbsPlayTask(private val messageId: String) : PlayTask {

    var playTaskManager: PlayTaskManager? = null

    override suspend fun play(vararg sounds: Sound2) {
        playTaskManager?.onPlayStart(messageId)
        doInBack(sounds)
        // Reached even after skipping or cancellation, so each start is paired with an end.
        playTaskManager?.onPlayEnd(messageId)
    }

    private suspend fun doInBack(sounds: Array<out Sound2>): Boolean {
        // 是否取消
        if (playTaskManager?.isCancelled() == true) {
            return true
        }
        try {
            playInner(sounds)
        } catch (e: CancellationException) {
            Logger.log("cancel or finish")
        }
        return true
    }

    protected abstract suspend fun playInner(sounds: Array<out Sound2>)
}
