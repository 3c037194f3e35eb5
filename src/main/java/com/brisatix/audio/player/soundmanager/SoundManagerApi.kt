/*
 * Contract for a sound manager that keeps Sound2 entries by key, prepares them for a message id
 * and plays them through a suspending call.
 */
package com.brisatix.audio.player.soundmanager

import sound.Sound2

interface SoundManagerApi {
    val sounds: MutableMap<String, Sound2>
    fun getSoundCount(): Int
    fun containsSound(key: String): Boolean
    fun putSound(key: String, sound: Sound2)
    suspend fun play(rate: Float, map: MutableMap<String, Any>?, vararg sounds: Sound2)
    fun prepare(messageId: String, map: MutableMap<String, Any>?, sounds: ArrayList<Sound2>)
}
