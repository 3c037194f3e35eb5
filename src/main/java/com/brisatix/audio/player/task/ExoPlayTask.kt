/*
 * Plays sounds back to back with ExoPlayer and suspends for their combined length. playInner
 * builds a player on the main thread and prepares one concatenated source from the sounds. Its
 * listener reports finish and releases the player on error or end. A cancellation during setup or
 * waiting releases the player before rethrowing.
 */
package com.brisatix.audio.player.task

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import sound.Sound2
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

class ExoPlayTask(id: String, private val context: Context) : AbsPlayTask(id) {

    override suspend fun playInner(sounds: Array<out Sound2>) {
        // Shared by the listener and the cancellation handler, so whichever runs first releases
        // the player and clears the reference.
        var player: SimpleExoPlayer? = null
        try {
        // The player is built and driven on Dispatchers.Main, so its listener callbacks also
        // arrive there.
        withContext(Dispatchers.Main) {
            val exoPlayer: SimpleExoPlayer = createPlayer()
            player = exoPlayer
            exoPlayer.addListener(object : Player.EventListener {

                // Errors and normal completion both report onFinish to the manager and release
                // the player.
                override fun onPlayerError(error: ExoPlaybackException) {
                    // 播放失败
                    playTaskManager?.onFinish()
                    exoPlayer.release()
                    player = null
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    if (playbackState == Player.STATE_ENDED) {
                        // 播放完成
                        playTaskManager?.onFinish()
                        exoPlayer.release()
                        player = null
                    }
                }
            })
            // The manager hears onPrepare before prepare is called; since createPlayer sets
            // playWhenReady, playback starts once preparation completes.
            playTaskManager?.onPrepare()
            exoPlayer.prepare(buildConcatenatedSource(sounds))
            Log.e("ExoPlayTask", "play inner prepare end")
        }
        // Wait time is the sum of each sound's duration: sounds of 1200 and 800 give delay(2000),
        // and an empty array gives delay(0).
        var duration = 0L
        for (sound in sounds) {
            duration += sound.duration
        }
        delay(duration)
        } catch (e: CancellationException) {
            // A cancelled task releases its player at once.
            withContext(NonCancellable + Dispatchers.Main) {
                player?.release()
                player = null
            }
            // Rethrown so the cancellation reaches AbsPlayTask.
            throw e
        }
    }

    /**
     * Type 0 is a raw resource id, 1 an asset path, 2 a file path and 3 a URI string; any other
     * type throws IllegalArgumentException. Returns null when the URI cannot be opened.
     */
    private fun createMediaSource(sound: Sound2): MediaSource? {
        val path = sound.id
        val dataSource: DataSource
        val uri: Uri
        val soundType = sound.type
        if (soundType == 0) {
            dataSource = RawResourceDataSource(context)
            uri = RawResourceDataSource.buildRawResourceUri(path as Int)
        } else if (soundType == 1) {
            dataSource = AssetDataSource(context)
            uri = Uri.parse("file:///android_asset/${path as String}")
        } else if (soundType == 2) {
            dataSource = FileDataSource()
            uri = Uri.fromFile(File(path as String))
        } else if (soundType == 3) {
            dataSource = FileDataSource()
            uri = Uri.parse(path as String)
        } else {
            throw IllegalArgumentException("Illegal argument is wrong")
        }
        // Opening once and closing again checks that the sound is readable; an IOException on open
        // drops the sound, and close failures are ignored.
        try {
            dataSource.open(DataSpec(uri))
        } catch (e: IOException) {
            return null
        } finally {
            try {
                dataSource.close()
            } catch (e: IOException) {
            }
        }
        var mediaSource: MediaSource? = null
        try {
            // The factory lambda returns, for every request, the same data source instance that
            // was probed above.
            mediaSource = ExtractorMediaSource(uri, { dataSource }, DefaultExtractorsFactory(), null, null)
        } catch (e: Exception) {

        }
        return mediaSource
    }

    /**
     * Sounds of unknown type or with a null source are skipped, so the result keeps the order of
     * the rest and may be empty.
     */
    private fun buildConcatenatedSource(sound2s: Array<out Sound2>): MediaSource {
        val concatenatingMediaSource = ConcatenatingMediaSource()
        for (sound2 in sound2s) {
            try {
                val mediaSource = createMediaSource(sound2)
                if (mediaSource != null) {
                    concatenatingMediaSource.addMediaSource(mediaSource)
                }
            } catch (e: IllegalArgumentException) {

            }
        }
        return concatenatingMediaSource
    }

    private fun createPlayer(): SimpleExoPlayer {
        // Extension renderers are off, leaving only the built-in decoders.
        val factory = DefaultRenderersFactory(context).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
        val trackSelector = DefaultTrackSelector(context, com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory())
        val exoPlayer = SimpleExoPlayer.Builder(context, factory).setTrackSelector(trackSelector).build()
        exoPlayer.playWhenReady = true
        exoPlayer.volume = 1f // 默认最大声音
        return exoPlayer
    }
}
