/*
 * Plays a sequence of Sound2 items one after another, building a fresh MediaPlayer for each from a
 * raw resource, asset, file path or URI string, chosen by the item's type code. Each player is
 * started and then the coroutine suspends for the item's duration before the next one. The manager
 * hears onPrepare before the first item and onFinish after the last. Each player frees itself when
 * playback completes.
 */
package com.brisatix.audio.player.task

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import java.io.File
import sound.Sound2
import kotlinx.coroutines.delay

class MPPlayTask(messageId:String, private val context:Context) : AbsPlayTask(messageId) {

    // 循环播放语音
    override suspend fun playInner(sounds: Array<out Sound2>) {
        playTaskManager?.onPrepare()
        sounds.forEach { sound ->
            startPlayer(createPlayer(sound)).run {
                // Pacing comes from duration(), not from completion, so the next sound starts on
                // schedule whether or not this one has finished.
                delay(sound.duration())
            }
        }
        playTaskManager?.onFinish()
    }

    private fun createFromAsset(asSound: String): MediaPlayer {
        requireNotNull(context) { "bayarlah MPPlayTask 抛出异常 context 为空啦" }
        return MediaPlayer().apply {
            val afd = context.assets.openFd(asSound)
            // The offset and length are required because an asset descriptor can point into a
            // larger packed file.
            setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            prepare()
        }
    }

    /**
     * Type codes: 0 raw resource Int id, 1 asset path, 2 file path, 3 URI string; id() must hold
     * the matching type or the cast throws.
     */
    private fun createPlayer(sound: Sound2): MediaPlayer = when (sound.type()) {
        1 -> createFromAsset(sound.id() as String)
        2 -> createFromUri(Uri.fromFile(File(sound.id() as String)))
        0 -> createFromResource(sound.id() as Int)
        3 -> createFromUri(Uri.parse(sound.id() as String))
        else -> throw IllegalArgumentException("Illegal argument is wrong")
    }

    private fun createFromResource(resId: Int): MediaPlayer = context?.run {
        // Opening and closing the raw descriptor first turns an unknown id into an
        // IllegalArgumentException.
        require(this.resources?.openRawResourceFd(resId)?.also { it.close() } != null) { "bayarlah MPPlayTask 抛出异常 Invalid resource ID" }
        MediaPlayer.create(this, resId) ?: throw IllegalArgumentException("bayarlah MPPlayTask 抛出异常 mediaPlayer must not be null")
    } ?: throw IllegalArgumentException("bayarlah MPPlayTask 抛出异常 Null context or int")

    private fun createFromUri(uri: Uri?): MediaPlayer = context.run {
        require(uri != null && this != null) { "bayarlah MPPlayTask 抛出异常 Null context or Uri" }
        // A null from create falls through to the elvis throw below.
        MediaPlayer.create(this, uri)

    } ?: throw IllegalArgumentException("bayarlah MPPlayTask 抛出异常 mediaPlayer must not be null")


    private fun startPlayer(mp: MediaPlayer) = mp.apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) setAudioAttributes(
            AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
        )
        setVolume(1F, 1F)
        setAuxEffectSendLevel(1F)
        // The player is referenced nowhere else, so this callback is its only release.
        setOnCompletionListener(::releasePlayer)
        start()
    }

    private fun releasePlayer(mp: MediaPlayer) {
        mp.reset()
        mp.release()
    }
}
