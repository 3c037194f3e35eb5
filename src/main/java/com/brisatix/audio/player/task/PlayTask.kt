package com.brisatix.audio.player.task

import sound.Sound2

/** One broadcast of the voice player: plays its sounds back to back, suspending until they are done. */
interface PlayTask {
    suspend fun play(vararg sounds: Sound2)
}
